/*
 * Holds string settings in a Hashtable. They are filled either from a UTF-8 text stream of
 * key=value lines or from the first record of the "cf_storemanager" record store, and written back
 * out as text by toText or to that record by save. setValue rejects null values and returns the store so calls can be
 * chained. Later loads overwrite existing keys but never remove any.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class PreferenceStore {
    private Hashtable values = new Hashtable();

    /**
     * A null key makes Hashtable.put throw NullPointerException.
     */
    public final PreferenceStore setValue(String key, String value) {
        if (value == null) {
            throw new IllegalArgumentException("null value");
        } else {
            this.values.put(key, value);
            return this;
        }
    }

    public final String getValue(String key) {
        Object value;
        return (value = this.values.get(key)) == null ? null : value.toString();
    }

    /**
     * Writes each pair as key=value plus a newline, the same layout load reads; the order follows
     * the Hashtable's enumeration, not insertion order.
     */
    public final String toText() {
        StringBuffer buffer = new StringBuffer();

        String key;
        String value;
        for(Enumeration keys = this.values.keys(); keys.hasMoreElements(); buffer.append(key).append("=").append(value).append('\n')) {
            key = keys.nextElement().toString();
            value = this.values.get(key).toString();
        }

        return buffer.toString();
    }

    /**
     * Splits each line at its first '=', so "a=b=c" stores "b=c" under "a". A line with no '=' or
     * with an empty key is dropped, and a carriage return before the newline stays in the value. A
     * final line without a trailing newline is still stored. The stream is not closed here.
     */
    public final void load(InputStream in) throws IOException {
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        StringBuffer buffer = new StringBuffer();
        boolean inValue = false;
        String key = null;

        int c;
        while((c = reader.read()) != -1) {
            // 10 is the newline character and 61 is '='.
            if (c == 10) {
                if (key != null && key.length() > 0) {
                    this.values.put(key, buffer.toString());
                }

                buffer = new StringBuffer();
                inValue = false;
                key = null;
            } else if (c == 61) {
                if (!inValue) {
                    key = buffer.toString();
                    inValue = true;
                    buffer = new StringBuffer();
                } else {
                    buffer.append((char)c);
                }
            } else {
                buffer.append((char)c);
            }
        }

        if (key != null && key.length() > 0) {
            this.values.put(key, buffer.toString());
        }

    }

    /**
     * Writes every pair to record 1 of "cf_storemanager" in the layout loadFromStore reads: the
     * pair count as one byte, then each key and value as UTF strings. Errors are printed.
     */
    public final void save() {
        RecordStore store = null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream output = new DataOutputStream(bytes);
            output.write(this.values.size());
            for (Enumeration keys = this.values.keys(); keys.hasMoreElements();) {
                String key = keys.nextElement().toString();
                output.writeUTF(key);
                output.writeUTF(this.values.get(key).toString());
            }
            output.close();
            byte[] data = bytes.toByteArray();
            store = RecordStore.openRecordStore("cf_storemanager", true);
            if (store.getNumRecords() > 0) {
                store.setRecord(1, data, 0, data.length);
            } else {
                store.addRecord(data, 0, data.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                    ;
                }
            }
        }
    }

    /**
     * Returns true when the record was read or the store does not exist. Returns false, after
     * printing the error, on any other record store or read error. The store is opened without
     * being created.
     */
    public final boolean loadFromStore() {
        boolean loaded = false;
        RecordStore store = null;
        ByteArrayInputStream stream = null;
        DataInputStream input = null;
        boolean pending = false;

        done: {
            try {
                pending = true;
                if ((store = RecordStore.openRecordStore("cf_storemanager", false)).getNumRecords() > 0) {
                    stream = new ByteArrayInputStream(store.getRecord(1));
                    input = new DataInputStream(stream);
                    // The pair count is a single unsigned byte, so there can be at most 255 pairs;
                    // read() returns -1 at the end of data, which makes the loop run zero times.
                    int count = input.read();
                    for(int i = 0; i < count; ++i) {
                        String key = input.readUTF();
                        String value = input.readUTF();
                        this.values.put(key, value);
                    }

                    input.close();
                    stream.close();
                }

                loaded = true;
                pending = false;
                break done;
            } catch (RecordStoreNotFoundException e) {
                loaded = true;
                pending = false;
            } catch (RecordStoreException e) {
                e.printStackTrace();
                loaded = false;
                pending = false;
                break done;
            } catch (IOException e) {
                e.printStackTrace();
                loaded = false;
                pending = false;
                break done;
            } finally {
                // pending is still true only for exceptions not caught above, and the cleanup then
                // runs before they propagate.
                if (pending) {
                    if (input != null) {
                        try {
                            input.close();
                            stream.close();
                        } catch (Exception e) {
                            ;
                        }
                    }

                    if (store != null) {
                        try {
                            store.closeRecordStore();
                        } catch (Exception e) {
                            ;
                        }
                    }

                }
            }

            if (input != null) {
                try {
                    input.close();
                    stream.close();
                } catch (Exception e) {
                    ;
                }
            }

            if (store != null) {
                try {
                    store.closeRecordStore();
                } catch (Exception e) {
                    ;
                }
            }

            return true;
        }

        if (input != null) {
            try {
                input.close();
                stream.close();
            } catch (Exception e) {
                ;
            }
        }

        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (Exception e) {
                ;
            }
        }

        return loaded;
    }
}
