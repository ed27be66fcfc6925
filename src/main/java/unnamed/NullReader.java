/*
 * Reader that ignores its host, has a null type name and reads nothing, returning null.
 */
package unnamed;

import java.io.DataInputStream;

/**
 * Reader that reads nothing and creates nothing.
 */
final class NullReader extends BinderBase {
	NullReader(BinderBase host) {
	}

	protected final String getTypeName() {
		return null;
	}

	public final Widget readDetail(DataInputStream stream, Object parent, boolean useThis) {
		return null;
	}
}
