/*
 * Opens a view for a randomly chosen entry of a list fetched through the view's callback, keyed by
 * the data object's text. The fetched bytes begin with a string that is skipped, then an entry
 * summary parsed by a throwaway EmptyLoader; the input parameter is not read.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Random;

public final class RandomRestaurantLoader
extends BinderBase {
    protected final String getTypeName() {
        return "randomrestaurant";
    }

    public final Widget readDetail(DataInputStream input, Object data, boolean scroll) {
        try {
            byte[] bytes;
            bytes = this.getContext().getCallback().loadBytes(data.toString());
            ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
            DataInputStream dis = new DataInputStream(bais);
            dis.readUTF();
            BinderBase tempLoader = new EmptyLoader(this);
            tempLoader.readSummary(dis, null, false);
            Random random = new Random();
            // An empty list makes nextInt(0) throw; like any other failure it is printed and null
            // is returned.
            int index = random.nextInt(tempLoader.getEntries().length);
            Item randomItem = tempLoader.getEntries()[index];
            return this.getContext().createFromName(randomItem.getText(), null, false);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
