/*
 * Keeps a named list of ContactItem entries and stores it as one record in an MIDP RecordStore.
 * The store name is the prefix, or "cmf2_rss_" when the prefix is null, followed by the list name,
 * and both load and save use record 1 only. The record holds a version byte of 1, a 16-bit item
 * count and the save time in milliseconds. After that, each item has a presence flag before each
 * of its name, number and email. load fills items and savedAt from the record, and save writes
 * them back, creating the record on first save.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class SavedList {
	private String prefix = null;
	private Date savedAt;
	private String name;
	private ContactItem[] items;

	public SavedList(String name) {
		this(null, name);
	}

	private SavedList(String prefix, String name) {
		super();
		this.name = name;
	}

	public final ContactItem[] getItems() {
		return items;
	}

	public final void setItems(ContactItem[] items) {
		this.items = items;
	}

	/**
	 * Each add copies the array into one that is one slot longer, so adding n items copies about
	 * n*n/2 references in all; the first add creates a one-element array.
	 */
	public final void addItem(ContactItem item) {
		if (items == null) {
			items = new ContactItem[1];
			items[0] = item;
		} else {
			ContactItem[] new_items = new ContactItem[items.length + 1];
			System.arraycopy(items, 0, new_items, 0, items.length);
			new_items[items.length] = item;
			items = new_items;
		}
	}

	public final void load() {
		RecordStore rs = null;
		try {
			// false means a missing store is not created, and the resulting
			// RecordStoreNotFoundException is treated as nothing saved.
			rs = RecordStore.openRecordStore(((prefix == null) ? "cmf2_rss_"
					: prefix)
					+ name, false);
			if (rs.getNumRecords() > 0) {
				byte[] recdata = rs.getRecord(1);
				ByteArrayInputStream bais = new ByteArrayInputStream(
						recdata);
				DataInputStream dis = new DataInputStream(bais);

				// A record with any version other than 1 is skipped, leaving items and savedAt
				// unchanged.
				int version = dis.read();
				if (version == 1) {
					char count = dis.readChar();
					this.savedAt = new Date(dis.readLong());
					// A count of 0 leaves items as it was rather than setting an empty array.
					if (count > 0) {
						items = new ContactItem[count];
						for (int i = 0; i < count; i++) {
							items[i] = new ContactItem();
							// Each field is read only when its flag is true, mirroring save, so a
							// null field is still null after a round trip.
							if (dis.readBoolean())
								items[i].setName(dis.readUTF());
							if (dis.readBoolean())
								items[i].setNumber(dis.readUTF());
							if (dis.readBoolean())
								items[i].setEmail(dis.readUTF());
						}
					}
				}
				dis.close();
				bais.close();
			}
		} catch (RecordStoreNotFoundException e) {
			// nothing saved yet
		} catch (RecordStoreException e) {
			System.out.println("Error in database.");
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println("Error in database contents");
			e.printStackTrace();
		} finally {
			// The close runs on every path, including the not-found case where rs is still null.
			try {
				if (rs != null)
					rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}

	public final void save() {
		RecordStore rs = null;

		try {
			rs = RecordStore.openRecordStore(((prefix == null) ? "cmf2_rss_"
					: prefix)
					+ name, true);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(baos);

			// These exceptions land in the catch below, which only prints the trace.
			if (name == null)
				throw new IllegalArgumentException("null name");
			if (items == null)
				throw new IllegalArgumentException("null items");

			dos.write(1);
			dos.writeChar(items.length);
			// A savedAt that already exists, such as one read by load, is kept; otherwise the
			// current time is written.
			dos.writeLong((this.savedAt == null) ? new Date().getTime()
					: savedAt.getTime());
			for (int i = 0; i < items.length; i++) {
				dos.writeBoolean(items[i].getName() != null);
				if (items[i].getName() != null)
					dos.writeUTF(items[i].getName());
				dos.writeBoolean(items[i].getNumber() != null);
				if (items[i].getNumber() != null)
					dos.writeUTF(items[i].getNumber());
				dos.writeBoolean(items[i].getEmail() != null);
				if (items[i].getEmail() != null)
					dos.writeUTF(items[i].getEmail());
			}
			dos.flush();
			dos.close();
			baos.close();
			byte[] recordstore = baos.toByteArray();
			// Record 1 is overwritten when present and added otherwise; on a fresh store addRecord
			// assigns ID 1, so later loads find it.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, recordstore, 0, recordstore.length);
			} else {
				rs.addRecord(recordstore, 0, recordstore.length);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
