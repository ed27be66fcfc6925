package contactframe;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import unnamed.PagedTextView;
import unnamed.PlayCanvas;
import unnamed.Widget;

/** Starts the MIDlet in MicroEmulator's headless mode, in this JVM, and drives its canvas. */
public final class Emulator {

    /** Starts the MIDlet with empty record stores; one that still runs exits first. */
    public static ContactFrameMidlet start(String jad) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Object old = clearSettings();
        if (old instanceof ContactFrameMidlet) {
            ((ContactFrameMidlet) old).exit();
        }
        String[] stores = old == null ? null : RecordStore.listRecordStores();
        for (int i = 0; stores != null && i < stores.length; i++) {
            RecordStore store = RecordStore.openRecordStore(stores[i], false);
            try {
                while (true) {
                    store.closeRecordStore();
                }
            } catch (RecordStoreNotOpenException e) {
                RecordStore.deleteRecordStore(stores[i]);
            }
        }
        Headless.main(new String[] {"--appclassloader", "system", "--propertiesjad", jad,
                "contactframe.ContactFrameMidlet"});
        return current(old);
    }

    /** Starts the MIDlet and closes the readme message that cf_init shows at start. */
    public static ContactFrameMidlet startPastReadme(String jad) throws Exception {
        ContactFrameMidlet midlet = start(jad);
        press(midlet.getCanvas(), midlet.getCanvas().getKeyCode(Canvas.FIRE));
        return midlet;
    }

    /** Starts the MIDlet again after it exited, with the same properties and record stores. */
    public static ContactFrameMidlet restart() throws Exception {
        Object old = clearSettings();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return current(old);
    }

    /**
     * Clears the settings singleton, as a new start of the program finds it, and answers the
     * MIDlet that ran before.
     */
    private static Object clearSettings() throws Exception {
        Field settings = AppSettings.class.getDeclaredField("instance");
        settings.setAccessible(true);
        settings.set(null, null);
        return MIDletBridge.getCurrentMIDlet();
    }

    private static ContactFrameMidlet current(Object old) throws Exception {
        for (int i = 0; i < 200; i++) {
            Object midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet instanceof ContactFrameMidlet && midlet != old && started((ContactFrameMidlet) midlet)) {
                return (ContactFrameMidlet) midlet;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet did not show its canvas");
    }

    /** Selects an entry of the shown list and chooses it with the select key. */
    public static void open(ContactFrameMidlet midlet, int index) throws InterruptedException {
        midlet.getList().selectItem(index);
        press(midlet.getCanvas(), midlet.getCanvas().getKeyCode(Canvas.FIRE));
    }

    /** Presses and releases a key, then lets the widgets settle. */
    public static void press(PlayCanvas canvas, int keyCode) throws InterruptedException {
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
        Thread.sleep(100);
    }

    /** startApp has ended once the splash plays, or once an error view has replaced it. */
    private static boolean started(ContactFrameMidlet midlet) {
        if (!(Display.getDisplay(midlet).getCurrent() instanceof PlayCanvas) || midlet.getList() == null
                || midlet.getList().getParent() == null) {
            return false;
        }
        Widget scenes = midlet.getList().getParent();
        Widget top = scenes.getChild(scenes.getChildCount() - 1);
        return !(top instanceof SplashScreen) || SplashScreen.getTicker((SplashScreen) top) != null;
    }

    /** What the canvas shows, as pixels. */
    public static int[] snapshot(PlayCanvas canvas) {
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(image.getGraphics());
        int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
        image.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
        return pixels;
    }

    /** The text a text view holds. */
    public static String textOf(PagedTextView view) throws Exception {
        Field text = PagedTextView.class.getDeclaredField("text");
        text.setAccessible(true);
        return (String) text.get(view);
    }

    /** Waits until the splash has scrolled off and removed itself. */
    public static void waitForSplash(ContactFrameMidlet midlet) throws InterruptedException {
        Widget scenes = midlet.getList().getParent();
        for (int i = 0; i < 200 && scenes.getChild(scenes.getChildCount() - 1) instanceof SplashScreen; i++) {
            Thread.sleep(50);
        }
    }

    /** Taps the screen at the centre of a widget. */
    public static void tap(Widget widget) throws InterruptedException {
        tapAt(widget, widget.getWidth() / 2, widget.getHeight() / 2);
    }

    /** Taps the screen at a point of a widget, in the widget's own coordinates. */
    public static void tapAt(Widget widget, int x, int y) throws InterruptedException {
        for (Widget w = widget; w.getParent() != null; w = w.getParent()) {
            x += w.isRightToLeft() && w.getParent().isRightToLeft()
                    ? w.getParent().getWidth() - w.getX() - w.getWidth() : w.getX();
            y += w.getY();
        }
        PlayCanvas canvas = (PlayCanvas) Display.getDisplay((ContactFrameMidlet) MIDletBridge.getCurrentMIDlet()).getCurrent();
        canvas.pointerPressed(x, y);
        canvas.pointerReleased(x, y);
        Thread.sleep(100);
    }
}
