/*
 * TimerTask that calls fire(3) on its TimedRepeater owner each time the timer runs it.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {

    private final TimedRepeater owner;

    RepaintTask(TimedRepeater owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.fireIndexEvent(3);
    }

}
