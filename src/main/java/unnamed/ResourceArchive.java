/*
 * Reads a bundled resource file into memory and splits it into named byte arrays kept in a
 * Hashtable for lookup by name. The file starts with a 16-bit entry count, then a name and a
 * length for each entry, then all entry bodies back to back in that same order. release clears the
 * table, after which every lookup returns null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class ResourceArchive implements ResourceLoader {
	private Hashtable entries;
	private String[] names;

	public ResourceArchive(String filename) throws IOException {
		this(filename, null);
	}

	private ResourceArchive(String filename, DataSource dSource)
			throws IOException {
		byte[] data = null;
		if (filename == null) {
			System.out.println("Null filename");
		}
		InputStream in = (getClass()).getResourceAsStream(filename);
		if (in == null) {
			throw new IOException("Inputstream not found: " + filename);
		}
		data = new byte[in.available()];
		new DataInputStream(in).readFully(data);
		in.close();
		parse(data, 0, data.length, null);
	}

	private void parse(byte[] data, int index, int len, DataSource ds)
			throws IOException {
		byte[] source = null;
		// With no DataSource, the first len bytes of data are copied and parsed.
		if (ds != null) {
			source = ds.getData();
		} else {
			source = new byte[len];
			System.arraycopy(data, 0, source, 0, len);
		}

		ByteArrayInputStream bais = new ByteArrayInputStream(source);
		DataInputStream dis = new DataInputStream(bais);

		char count = dis.readChar();
		entries = new Hashtable(count);
		names = new String[count];
		int[] lengths = new int[count];
		// All headers are read before any body so that each body's length is already known: a
		// header length of 10 makes the matching body read take 10 bytes.
		for (int i = 0; i < names.length; i++) {
			names[i] = dis.readUTF();
			lengths[i] = dis.readInt();
		}
		for (int i = 0; i < names.length; i++) {
			byte[] bytes = new byte[lengths[i]];
			dis.read(bytes, 0, bytes.length);
			entries.put(names[i], bytes);
		}
		dis.close();
		bais.close();
	}

	/**
	 * Returns null for unknown names and after release, while a null name is rejected with
	 * IllegalArgumentException.
	 */
	public final byte[] loadBytes(String name) {
		byte[] ret = null;
		if (name == null) {
			throw new IllegalArgumentException("null filename");
		}

		Object obj = entries.get(name);
		if (obj != null) {
			ret = (byte[]) obj;
		}
		return ret;
	}

	public final void release() {
		this.entries.clear();
		System.gc();
	}
}
