/*
 * A one-shot task that the splash screen schedules after the loading image has scrolled away. When
 * it runs, it resumes the splash ticker so that the logo animation starts, and ends the timer's
 * thread.
 */
package contactframe;

import java.util.Timer;
import java.util.TimerTask;

final class SplashTimerTask extends TimerTask {

    private final SplashScreen frame;
    private final Timer timer;

    /*
     * (non-Javadoc)
     * @see java.util.TimerTask#run()
     */
    public final void run() {
        SplashScreen.getTicker(this.frame).signal(true);
        this.timer.cancel();
    }

    /*
     * Creates a new instance of SplashTimerTask class
     */
    SplashTimerTask(SplashScreen frame, Timer timer) {
        this.frame = frame;
        this.timer = timer;
    }
}
