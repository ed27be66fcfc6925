/*
 * A one-shot task that the splash screen schedules after the loading image has scrolled away. When
 * it runs, it resumes the splash ticker so that the logo animation starts.
 */
package contactframe;

import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

    private final SplashScreen frame;

    /*
     * (non-Javadoc)
     * @see java.util.TimerTask#run()
     */
    public final void run() {
        SplashScreen.getTicker(this.frame).signal(true);
    }

    /*
     * Creates a new instance of SplashTimerTask class
     */
    SplashTimerTask(SplashScreen frame) {
        this.frame = frame;
    }
}
