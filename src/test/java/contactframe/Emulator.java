package contactframe;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.PlayCanvas;

/** Starts the MIDlet in MicroEmulator's headless mode, in this JVM, and reaches its parts. */
final class Emulator {

    static ContactFrameMidlet start(String jad) throws Exception {
        System.setProperty("java.awt.headless", "true");
        System.setProperty("microedition.platform", "MicroEmulator");
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--propertiesjad", jad,
                "contactframe.ContactFrameMidlet"});
        for (int i = 0; i < 200; i++) {
            Object midlet = MIDletBridge.getCurrentMIDlet();
            if (midlet instanceof ContactFrameMidlet
                    && Display.getDisplay((ContactFrameMidlet) midlet).getCurrent() instanceof PlayCanvas) {
                return (ContactFrameMidlet) midlet;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the MIDlet did not show its canvas");
    }
}
