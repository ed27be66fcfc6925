/*
 * Binder for "call" records: it reads a phone number and asks the platform to call it. It builds
 * no widget, so the page that opened it stays shown.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class CallCommand extends BinderBase {
    protected final String getTypeName() {
        return "call";
    }

    public final Widget readDetail(DataInputStream input, Object context, boolean flag) throws IOException {
        getContext().getMidlet().platformRequest("tel:" + input.readUTF());
        return null;
    }
}
