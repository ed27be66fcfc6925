/*
 * Reads a fixed sequence of seventeen values, UTF strings and single signed bytes boxed as
 * Integer, into values and returns no widget.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads a fixed record of strings and bytes and keeps the values.
 */
final class FieldsReader extends BinderBase {
	/** Values read by the last call to readDetail. */
	private Object[] values;

	FieldsReader(BinderBase host) {
	}

	protected final String getTypeName() {
		return null;
	}

	public final Widget readDetail(DataInputStream stream, Object parent, boolean useThis)
			throws IOException {
		// Array elements are evaluated left to right, so the stream order is the element order.
		// Bytes range from -128 to 127, and a short stream throws EOFException before values is
		// reassigned.
		values = new Object[] { stream.readUTF(),
				stream.readUTF(),
				new Integer(stream.readByte()),
				stream.readUTF(),
				new Integer(stream.readByte()),
				new Integer(stream.readByte()),
				stream.readUTF(),
				new Integer(stream.readByte()),
				new Integer(stream.readByte()),
				new Integer(stream.readByte()),
				new Integer(stream.readByte()),
				stream.readUTF(),
				new Integer(stream.readByte()),
				new Integer(stream.readByte()),
				stream.readUTF(),
				stream.readUTF(),
				stream.readUTF(),
		};
		return null;
	}

	/**
	 * @return Returns the values.
	 */
	static Object[] getValues(FieldsReader reader) {
		// Returns the array itself, or null before the first read.
		return reader.values;
	}
}
