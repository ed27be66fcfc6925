/*
 * Tests the news feed behind entry 4 against a local HttpServer whose handler counts requests.
 * With found true the first request gets 3 items as plain XML and every later one 25 items
 * gzipped; with found false each gets a 404. update presses -7 and polls every 50 ms until the
 * flow holds the expected rows and the focus is inside it. The first test checks that fetched
 * items are shown, kept over a restart and then replaced by a longer list; the second checks that
 * a failed fetch brings up a dialog that FIRE closes.
 */
package contactframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.zip.GZIPOutputStream;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import unnamed.ConfirmDialog;
import unnamed.IconLabel;
import unnamed.PagedTextView;
import unnamed.Widget;

public class RssTest {
    private HttpServer server;
    private int requests;

    /** Serves the feed the sample record names: first 3 items plain, then 25 gzipped, or 404. */
    private void serve(final boolean found) throws IOException {
        // Binding fails if port 8080 is taken; stop closes the server after each test so the next
        // one can bind it again.
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        this.server.createContext("/feed.xml", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                // requests is a field of the test, so it counts over the whole test, restarts of
                // the midlet included.
                requests++;
                if (!found) {
                    // Length -1 sends the 404 with no body.
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                StringBuffer feed = new StringBuffer("<?xml version=\"1.0\"?><rss><channel><title>t</title>");
                for (int i = 0; i < (requests == 1 ? 3 : 25); i++) {
                    feed.append("<item><title>News " + i + "</title><description>Text " + i + "</description></item>");
                }
                byte[] body = feed.append("</channel></rss>").toString().getBytes("UTF-8");
                // Only requests after the first are gzipped, so the first update reads plain XML
                // and the second has to decompress.
                if (requests > 1) {
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    GZIPOutputStream out = new GZIPOutputStream(zipped);
                    out.write(body);
                    out.close();
                    body = zipped.toByteArray();
                    exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                }
                // The length sent is that of the bytes written, the compressed size when gzipped.
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        this.server.start();
    }

    @After
    public void stop() {
        this.server.stop(0);
    }

    private static Widget openNews(ContactFrameMidlet midlet) throws InterruptedException {
        Emulator.open(midlet, 4);
        return midlet.getMobileFlow();
    }

    private static void update(ContactFrameMidlet midlet, int rows) throws InterruptedException {
        Emulator.press(midlet.getCanvas(), -7);
        Widget flow = midlet.getMobileFlow();
        // The loop ends once the row count matches and the focus owner's parent is the flow, or
        // after about 5 seconds; the assertions after it then report what is there.
        for (int i = 0; i < 100 && !(flow.getChildCount() == rows && Widget.getFocusOwner().getParent() == flow); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void updateAddsSavesAndShowsTheItems() throws Exception {
        serve(true);
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        Widget flow = openNews(midlet);
        // Before any update the flow holds a single text view.
        assertTrue(flow.getChild(0) instanceof PagedTextView);
        update(midlet, 3);
        assertEquals(3, flow.getChildCount());
        assertEquals("News 2", ((IconLabel) flow.getChild(2)).getTitle());
        Emulator.press(midlet.getCanvas(), midlet.getCanvas().getKeyCode(Canvas.FIRE));
        assertEquals(midlet.getTextView(), midlet.getVisibleWidget());
        midlet.exit();

        midlet = Emulator.restart();
        Emulator.press(midlet.getCanvas(), midlet.getCanvas().getKeyCode(Canvas.FIRE));
        flow = openNews(midlet);
        // The 3 items saved by the first update are shown after the restart before any new
        // request.
        assertEquals(3, flow.getChildCount());
        assertEquals("News 0", ((IconLabel) flow.getChild(0)).getTitle());
        // The second response carries 25 items, but the flow ends with 20 rows, News 0 to News 19.
        update(midlet, 20);
        assertEquals(20, flow.getChildCount());
        assertEquals("News 19", ((IconLabel) flow.getChild(19)).getTitle());
    }

    @Test
    public void aFailedUpdateShowsTheErrorDialog() throws Exception {
        serve(false);
        ContactFrameMidlet midlet = Emulator.startPastReadme("jad/en.jad");
        openNews(midlet);
        Emulator.press(midlet.getCanvas(), -7);
        Widget ok = null;
        for (int i = 0; i < 100 && (ok == null || !"OK".equals(((unnamed.ButtonItem) ok).getText())); i++) {
            Thread.sleep(50);
            ok = Widget.getFocusOwner();
        }
        // Exactly one request reached the server before the OK button took the focus.
        assertEquals(1, this.requests);
        Widget dialog = ok.getParent().getParent();
        assertTrue(dialog instanceof ConfirmDialog);
        Emulator.press(midlet.getCanvas(), midlet.getCanvas().getKeyCode(Canvas.FIRE));
        // FIRE on OK disables the dialog, which is how a closed dialog shows here.
        assertFalse(dialog.isEnabled());
    }
}
