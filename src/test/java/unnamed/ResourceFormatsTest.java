/*
 * Writes a three-entry bundle index and its two chunk files into the class path root, then reads
 * the entries back through ResourceBundleFile. It also switches string archives through
 * StringResource. The index and chunks are all written before the ResourceBundleFile is built over
 * them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;

public class ResourceFormatsTest {

    /**
     * Writes into the directory that holds the classes, so the file resolves as the class path
     * resource "/" + name.
     */
    private static void write(String name, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(ResourceFormatsTest.class.getResource("/").getPath(), name));
        out.write(data);
        out.close();
    }

    private static byte[] filled(int length, int value) {
        byte[] data = new byte[length];
        java.util.Arrays.fill(data, (byte) value);
        return data;
    }

    @Test
    public void anEntryThatDoesNotFitStartsTheNextChunk() throws IOException {
        // Index layout: a char count, then each entry's UTF name and int length; the chunk files
        // carry only the bytes.
        DataOutputStream index = new DataOutputStream(new FileOutputStream(
                new File(getClass().getResource("/").getPath(), "bundle")));
        index.writeChar(3);
        String[] names = {"a", "b", "c"};
        int[] lengths = {6000, 5000, 3000};
        for (int i = 0; i < 3; i++) {
            index.writeUTF(names[i]);
            index.writeInt(lengths[i]);
        }
        index.close();
        // 6000 + 5000 = 11000 exceeds a 10240-byte chunk, so a fills bundle0 alone and b starts
        // bundle1; c fits after it, since 5000 + 3000 = 8000.
        write("bundle0", filled(6000, 1));
        byte[] second = new byte[8000];
        System.arraycopy(filled(5000, 2), 0, second, 0, 5000);
        System.arraycopy(filled(3000, 3), 0, second, 5000, 3000);
        write("bundle1", second);

        ResourceBundleFile bundle = new ResourceBundleFile("/bundle", 0);
        // c is read first, from offset 5000 of bundle1, before a or b has been loaded.
        byte[] c = bundle.loadBytes("c");
        assertEquals(3000, c.length);
        assertEquals(3, c[0]);
        assertEquals(3, c[2999]);
        byte[] a = bundle.loadBytes("a");
        assertEquals(6000, a.length);
        assertEquals(1, a[5999]);
        assertEquals(2, bundle.loadBytes("b")[4999]);
        // A name that is absent from the index yields null.
        assertNull(bundle.loadBytes("missing"));
    }

    @Test
    public void stringsComeFromTheSelectedArchive() throws IOException {
        StringResource strings = new StringResource(new String[] {"fa", "en"}, new String[] {"/fa.str", "/en.str"});
        strings.selectArchive("en");
        assertEquals("OK", strings.getString("ok"));
        assertNull(strings.getString("no.such.key"));
        // Selecting a language that has no archive throws IllegalArgumentException and leaves the
        // English archive selected, as the lookup in the catch shows.
        try {
            strings.selectArchive("de");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Back", strings.getString("command.back"));
        }
        strings.selectArchive("fa");
        // This is the value that MakeResources writes for command.back in /fa.str.
        assertEquals("\u0628\u0627\u0632\u06af\u0634\u062a", strings.getString("command.back"));
    }
}
