/*
 * Reads a gzip-compressed HTTP response body as plain bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

final class GzipStream extends GZIPInputStream {
    GzipStream(InputStream in) throws IOException {
        super(in);
    }
}
