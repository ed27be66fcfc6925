/*
 * Contract for fetching a named resource as bytes, plus a release call.
 */
package unnamed;

public interface ResourceLoader {
    public byte[] loadBytes(String name);
    public void release();
}
