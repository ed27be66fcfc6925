/*
 * A button that listens to its own results. When a "State" result finds it active, it schedules a
 * RepaintTask on a shared Timer, after 800 ms and then every 100 ms. When the button is no longer
 * active it cancels that task. Index event 1 is fired on start and 2 on stop.
 */
package unnamed;

import java.util.Timer;
import java.util.TimerTask;

public class TimedRepeater extends ButtonItem implements ConfirmListener {
	private long delay;
	private long interval;
	private static int initialDelay = 800;
	private static int period = 100;
	/**
	 * One Timer thread serves every instance, so tasks from several buttons run one after another.
	 */
	private static Timer timer = new Timer();
	private TimerTask task;

	public TimedRepeater() {
		this(initialDelay, period);
	}

	private TimedRepeater(long delay, long period) {
		super();
		this.delay = delay;
		this.interval = period;
		super.addListener(this);
	}

	public final void onResult(Object source, String message) {
		if (message.equals("State"))
			if (isActive()) {
				task = new RepaintTask(this);
				timer.schedule(task, delay, interval);
				fireIndexEvent(1);
			} else {
				if (task != null)
					task.cancel();
				fireIndexEvent(2);
			}
	}
}
