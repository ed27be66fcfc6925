/*
 * Maps keys to archive names when it is built. selectArchive opens the named ResourceArchive, and
 * getString reads a key's bytes from it and decodes them. getString throws until an archive has
 * been selected, and selecting a new archive releases the previous one first.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Provides localized strings loaded from a resource archive, which is
 * chosen by key from the map given to the constructor.
 *
 * Please pay attention on operation order
 *
 * Sample:
 * <PRE>
 * <P>StringResource res = new StringResource(keys, values);
 * <P>res.selectArchive("en");
 * <P>String str = res.getString("about");
 * </PRE>
 */
public final class StringResource {
    private Hashtable items;
    private ResourceLoader archive;

    public StringResource(String[] keys, String[] values) {
        // Keys and values pair up by index, and a repeated key keeps the last value. A null key or
        // value makes Hashtable.put throw NullPointerException.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("number of items does not mach");
        }
        this.items = new Hashtable(keys.length);
        for (int i = 0; i < keys.length; i++) {
            this.items.put(keys[i], values[i]);
        }
    }

	public final void selectArchive(String key) throws IOException {
        if (key == null) {
            throw new IllegalArgumentException("null key");
        }
        Object value = this.items.get(key);
        // A key with no mapping becomes null and is rejected below. Because release happens only
        // after this check, the current archive stays selected in that case.
        String archiveName = value == null ? null : value.toString();
        if (archiveName == null) {
            throw new IllegalArgumentException("Illegal key:"+key);
        }
        if (this.archive != null) {
            this.archive.release();
        }
        this.archive = new ResourceArchive(archiveName);
    }

    public final String getString(String key) {
        if (this.archive == null) {
            throw new IllegalArgumentException("Please select proper archive first!");
        }
        byte[] bytes = this.archive.loadBytes(key);
        // When loadBytes yields null, the caller gets null rather than an exception.
        if (bytes == null) {
            return null;
        }
        try{
            return new String(bytes,"UTF-8");
        }catch(Exception ex){
            return new String(bytes);
        }
    }
}
