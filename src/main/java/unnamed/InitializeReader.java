/*
 * Reads UTF names until available() reports zero bytes and asks the manager to create each one by
 * name, returning no widget.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a list of names and has the manager create each one.
 */
public final class InitializeReader extends BinderBase {
	protected final String getTypeName() {
		return "initialize";
	}

	public final Widget readDetail(DataInputStream stream, Object parent, boolean useThis) throws IOException {
		if (getContext() == null)
			throw new IllegalStateException("Null manager!");
		while (stream.available() > 0) {
			final String name = stream.readUTF();
			// A failure for one name is printed and the loop goes on with the next.
			try {
				getContext().createFromName(name, null, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
