/*
 * Reads a type string and then a name string as UTF, and asks the manager to create a field from
 * them, passing the name twice.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a custom component and has the manager create it.
 */
public final class CustomComponentReader extends BinderBase {
	protected final String getTypeName() {
		return "custom";
	}

	public final Widget readDetail(DataInputStream stream, Object parent, boolean useThis)
			throws IOException {
		// A manager must be set before reading.
		if (getContext() == null)
			throw new IllegalStateException("Null manager!");
		final String componentType = stream.readUTF();
		final String componentName = stream.readUTF();
		try {
			return getContext().createField(this, componentType, componentName, componentName, false);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IOException(e.getMessage());
		}
	}
}
