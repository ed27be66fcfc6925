package contactframe;

import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheCanvas() throws Exception {
        ContactFrameMidlet midlet = Emulator.start("jad/fa.jad");
        assertSame(midlet.getCanvas(), Display.getDisplay(midlet).getCurrent());
    }
}
