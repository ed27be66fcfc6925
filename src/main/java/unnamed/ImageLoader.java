/*
 * Binder for "image" responses. It reads one file name from the stream and replaces the midlet
 * container's contents with that image, sized to fill the container.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

public final class ImageLoader extends BinderBase {
    protected final String getTypeName() {
        return "image";
    }

    public final Widget readDetail(DataInputStream in, Object s, boolean secondResponse) throws IOException {
		if (this.getContext() == null) {
			throw new IllegalStateException("Null manager!");
		}
		Widget manager = this.getContext().getMidlet().getContainer();
		this.getContext().getMidlet().getStringResource();
		if (manager == null) {
			throw new IllegalStateException("Null flow");
		}
		// Children are cleared before reading, so an IOException from readUTF leaves the container
		// empty.
		manager.removeAllChildren();
		String filename = in.readUTF();
		// Names without a leading slash get one, so "a.png" becomes "/a.png".
		if (!filename.startsWith("/")) {
			filename = "/" + filename;
		}
		IconView image = new IconView(new ImageView(filename));
		image.setBounds(0, 0, manager.getWidth(), manager.getHeight());
		manager.addChild(image);

		return manager;
	}
}
