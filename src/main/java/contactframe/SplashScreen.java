/*
 * A full-screen startup scene that scrolls two images off the screen, one after the other. start
 * creates a BackgroundTimer that drives run. Each run moves the image by offsetY = 16 - (n - 2)^4.
 * When the loading image has left the screen, the ticker pauses and a SplashTimerTask resumes it
 * 5000 ms later for the logo. After the logo leaves, the splash removes itself from the canvas.
 */
package contactframe;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BackgroundTimer;
import unnamed.Widget;

final class SplashScreen extends Widget implements Runnable {

    private Image loadingImage;
    private Image logoImage;
    private BackgroundTimer ticker;
    private int offsetY;
    private int frameCounter;
    private final ContactFrameMidlet midlet;

    /*
     * (non-Javadoc)
     * @see unnamed.Widget#paintContent
     * (javax.microedition.lcdui.Graphics)
     */
    protected final void paintContent(Graphics g) {
        if (this.loadingImage != null && this.logoImage != null) {
            // While both images exist, the logo stays still in the centre behind the moving
            // loading image.
            g.drawImage(this.logoImage, this.getWidth() >> 1, this.getHeight() >> 1, Graphics.VCENTER
                    | Graphics.HCENTER);
        }
        Image image = (this.loadingImage == null) ? this.logoImage : this.loadingImage;
        // The image is shifted by offsetY and clipped to the height minus offsetY. The old clip
        // and translation are restored afterwards, so later painting on the same Graphics is not
        // shifted.
        g.translate(0, this.offsetY);
        int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
        g.setClip(0, 0, this.getWidth(), this.getHeight() - this.offsetY);
        if (image != null) {
            g.drawImage(image, this.getWidth() >> 1, this.getHeight() >> 1, Graphics.VCENTER
                    | Graphics.HCENTER);
        }
        g.setClip(cx, cy, cw, ch);
        g.translate(0, -this.offsetY);
    }

    /*
     * Creates a new instance of SplashScreen class
     */
    public SplashScreen(ContactFrameMidlet midlet) {
        this.midlet = midlet;
        this.offsetY = 0;
        this.setBgColor(0x000000);
        try {
            Random random = new Random();
            // The logo is picked at random from logo1.png to logo4.png. If the loading image
            // fails, the logo is never loaded either, so nothing is drawn and run goes straight to
            // removal once the offset limit is passed.
            this.loadingImage = Image.createImage("/loading.png");
            this.logoImage = Image.createImage(
                    "/logo" + (random.nextInt(4) + 1) + ".png"
            );
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public final void run() {
        this.frameCounter++;
        // y = 16 - (x - 2)^4
        int base = this.frameCounter - 2;
        int power = 1;
        for (int i = 0; i < 4; i++) {
            power *= base;
        }
        this.offsetY = 16 - power;
        this.repaint();
        if (this.offsetY < -this.getHeight()) {
            if (this.loadingImage != null) {
                this.loadingImage = null;
                this.frameCounter = 0;
                this.offsetY = 0;
                this.ticker.signal(false);
                Timer timer = new Timer();
                timer.schedule(new SplashTimerTask(this, timer), 5000);
            } else {
                this.ticker.signal(false);
                this.ticker = null;
                ContactFrameMidlet.canvasOf(this.midlet).removeScene(this);
            }
        }
    }

    /**
     * Resets the frame counter and offset after the ticker is started, so the first run computes
     * frame 1.
     */
    static void start(SplashScreen splash) {
        splash.ticker = new BackgroundTimer(splash, 100, true);
        splash.ticker.signal(true);
        splash.frameCounter = 0;
        splash.offsetY = 0;
    }

    static BackgroundTimer getTicker(SplashScreen splash) {
        return splash.ticker;
    }
}
