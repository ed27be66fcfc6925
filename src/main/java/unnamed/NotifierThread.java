/*
 * Runs a BackgroundTimer's task in an endless loop. Each pass waits on this thread's own monitor,
 * then either consumes a pending signal or runs the task.
 */
package unnamed;

final class NotifierThread extends Thread {
    private final BackgroundTimer owner;

    NotifierThread(BackgroundTimer owner) {
        this.owner = owner;
    }

    public final void run() {
        synchronized(this) {
            while(true) {
                try {
                    // The timeout is the owner's interval bitwise-ANDed with its pending state; a
                    // result of 0 makes wait block until notified. Interrupts are ignored, so the
                    // loop never exits.
                    this.wait(BackgroundTimer.getInterval(this.owner) & BackgroundTimer.getPendingState(this.owner));
                    if (BackgroundTimer.isSignaled(this.owner)) {
                        BackgroundTimer.clearSignal(this.owner, false);
                    } else {
                        BackgroundTimer.runTask(this.owner);
                    }
                } catch (InterruptedException e) {
                    ;
                }
            }
        }
    }
}
