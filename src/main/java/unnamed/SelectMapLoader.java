/*
 * Builds an ImageGrid of cells over a base image and shows it in the midlet's shared container,
 * replacing what that container held. The input gives the image path, then records of x, y and a
 * large image name until no bytes remain. Each large name is matched against the loader's entries
 * to find its small image name.
 */
package unnamed;

import contactframe.ContactFrameMidlet;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class SelectMapLoader
extends BinderBase {
    protected final String getTypeName() {
        return "selectmap";
    }

    public final Widget readDetail(DataInputStream input, Object data, boolean scroll) {
        try {
            ContactFrameMidlet midlet = this.getContext().getMidlet();
            Widget panel = midlet.getContainer();
            midlet.getStringResource();
            panel.removeAllChildren();
            String originalPath = input.readUTF();
            System.out.println(new StringBuffer().append("Path: ").append(originalPath).toString());
            ImageGrid grid = new ImageGrid(Image.createImage(originalPath), this.getTitle());
            // Relies on available() reaching zero at the end of the data; a truncated record
            // throws and is rethrown.
            while (input.available() > 0) {
                int x = input.readInt();
                int y = input.readInt();
                String smallImage;
                String largeImage = input.readUTF();
                // Stays null when no entry's title matches the large name.
                smallImage = null;
                int n = 0;
                while (n < this.getEntries().length) {
                    if (largeImage.equals(this.getEntries()[n].getText())) {
                        smallImage = this.getEntries()[n].getTitle();
                        break;
                    }
                    ++n;
                }
                grid.addCell(grid.createCell(x, y, smallImage, largeImage));
            }
            grid.setBounds(0, 0, panel.getWidth(), panel.getHeight());
            grid.addListener(new MenuItemListener(this));
            panel.addChild(grid);
            grid.requestFocus();
            return panel;
        }
        catch (Throwable t) {
            // Checked exceptions pass through unwrapped, keeping their original type.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
