/*
 * Loads named binary resources that are packed into chunk resources. The constructor reads an
 * index resource at the given path: a 16-bit entry count, then a UTF name and an int length for
 * each entry. From these it gives every entry a chunk number and a byte offset inside that chunk.
 * loadBytes looks a name up, reads the whole chunk resource (base path followed by the chunk
 * number) unless that chunk is already cached, and copies the entry's bytes out of it. Only one
 * chunk is held at a time, so switching back and forth between chunks rereads them; release drops
 * the index tables and the cached chunk.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class ResourceBundleFile implements ResourceLoader {
    /**
     * Bytes of the last chunk read. It is null until the first load, which is why the starting
     * loadedChunk value of 0 does not count as a cached chunk.
     */
    private byte[] chunkData = null;
    /**
     * Maps each entry name to its Integer position in the parallel arrays lengths, offsets,
     * chunkIndices and names. If a name appears twice, the later position wins.
     */
    private Hashtable indexByName;
    private String basePath;
    private int[] lengths;
    private int[] offsets;
    private int[] chunkIndices;
    private String[] names;
    private int loadedChunk = 0;

    /**
     * The hint parameter is not read. Throws IllegalArgumentException when no resource exists at
     * path.
     */
    public ResourceBundleFile(String path, int hint) throws IOException {
        DataInputStream input = null;
        boolean pending = false;

        InputStream stream = null;
        try {
            pending = true;
            stream = getClass().getResourceAsStream(path);
            if (stream == null) {
                throw new IllegalArgumentException(path + " not found!");
            }

            input = new DataInputStream(stream);
            this.indexByName = new Hashtable();
            // readChar yields an unsigned count from 0 to 65535; a count of 0 leaves all tables
            // empty.
            char count = input.readChar();
            this.offsets = new int[count];
            this.lengths = new int[count];
            this.chunkIndices = new int[count];
            this.names = new String[count];
            int chunkSize = 0;
            int chunk = 0;

            for(int index = 0; index < count; ++index) {
                String name = input.readUTF();
                this.indexByName.put(name, new Integer(index));
                // The offset is first set to the bytes already used in the current chunk and is
                // reset to 0 below if the entry opens a new chunk.
                this.offsets[index] = chunkSize;
                this.names[index] = name;
                int length = input.readInt();
                // an entry that does not fit into the current 10240-byte chunk starts the next chunk
                if (chunkSize + length > 10240) {
                    // Example with lengths 6000, 5000 and 3000: the first entry goes to chunk 0 at
                    // offset 0. Since 6000 + 5000 exceeds 10240, the second opens chunk 1 at
                    // offset 0. The third fits in chunk 1 at offset 5000. An entry longer than
                    // 10240 bytes always gets a chunk to itself.
                    ++chunk;
                    chunkSize = length;
                    this.offsets[index] = 0;
                } else {
                    chunkSize += length;
                }

                this.lengths[index] = length;
                this.chunkIndices[index] = chunk;
            }

            System.out.println(chunk);
            // Chunk resource names are basePath followed by the decimal chunk number, so path
            // "/res" with chunk 2 gives "/res2".
            this.basePath = path;
            pending = false;
        } finally {
            // pending is still true only if parsing threw; the stream is closed here before the
            // exception propagates. A null stream makes close throw, and the empty catch absorbs
            // that.
            if (pending) {
                try {
                    stream.close();
                } catch (Exception e) {
                    ;
                }

            }
        }

        try {
            stream.close();
        } catch (Exception e) {
            ;
        }

    }

    /**
     * Throws IllegalArgumentException for a null name. For an unknown name it prints a message and
     * returns null.
     */
    public final byte[] loadBytes(String name) {
        if (name == null) {
            throw new IllegalArgumentException("null filename");
        } else {
            System.gc();
            byte[] bytes = null;
            InputStream chunkStream = null;
            ByteArrayInputStream stream = null;
            Integer entry;
            if ((entry = (Integer)this.indexByName.get(name)) == null) {
                System.out.println(name + " File not found!");
                return null;
            } else {
                int index;
                chunkReady: {
                    chunkLoad: {
                        index = entry.intValue();
                        // The cached chunk is reused only when one exists and it is the chunk this
                        // entry lives in.
                        if (this.chunkData != null && this.chunkIndices[index] == this.loadedChunk) {
                            break chunkLoad;
                        }

                        int chunk = this.chunkIndices[index];
                        boolean pending = false;

                        readFailed: {
                            readDone: {
                                try {
                                    pending = true;
                                    System.gc();
                                    chunkStream = this.getClass().getResourceAsStream(this.basePath + chunk);
                                    // The buffer is sized from available() and filled whole.
                                    // loadedChunk changes only after both steps succeed; any
                                    // exception is printed and control moves on to the null check
                                    // below.
                                    this.chunkData = new byte[chunkStream.available()];
                                    new DataInputStream(chunkStream).readFully(this.chunkData);
                                    this.loadedChunk = chunk;
                                    pending = false;
                                    break readDone;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    pending = false;
                                } finally {
                                    if (pending) {
                                        try {
                                            chunkStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }

                                try {
                                    chunkStream.close();
                                    break readFailed;
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    break readFailed;
                                }
                            }

                            try {
                                chunkStream.close();
                                break chunkReady;
                            } catch (IOException e) {
                                e.printStackTrace();
                                break chunkReady;
                            }
                        }
                        break chunkReady;
                    }
                }

                // chunkData is null here only when no chunk has ever been loaded.
                if (this.chunkData == null) {
                    return null;
                } else {
                    boolean copying = false;

                    copied: {
                        try {
                            copying = true;
                            stream = new ByteArrayInputStream(this.chunkData);
                            bytes = new byte[this.lengths[index]];
                            // Skips to the entry's offset in the chunk and reads lengths[index]
                            // bytes into a newly allocated array, so the returned array is
                            // separate from chunkData.
                            stream.skip(this.offsets[index]);
                            stream.read(bytes);
                            copying = false;
                            break copied;
                        } catch (Exception e) {
                            e.printStackTrace();
                            copying = false;
                        } finally {
                            if (copying) {
                                try {
                                    stream.close();
                                } catch (Exception e) {
                                    ;
                                }

                            }
                        }

                        try {
                            stream.close();
                        } catch (Exception e) {
                            ;
                        }
                        return bytes;
                    }

                    try {
                        stream.close();
                    } catch (Exception e) {
                        ;
                    }

                    return bytes;
                }
            }
        }
    }

    /**
     * Clears the lookup tables and the cached chunk, then requests a garbage collection; names and
     * basePath are left as they are.
     */
    public final void release() {
        this.lengths = null;
        this.offsets = null;
        this.chunkIndices = null;
        this.indexByName = null;
        this.chunkData = null;
        System.gc();
    }
}
