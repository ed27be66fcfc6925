/*
 * Runs a Runnable on a NotifierThread that the constructor creates and starts. signal records a
 * pending state of -1 (start) or 0 (stop), marks a signal and wakes the worker under the worker's
 * monitor. The static methods expose the interval, state and signal flag, clear the signal and run
 * the task.
 */
package unnamed;

/**
 * A thread which can run an arbitrary task at a given interval.
 */
public final class BackgroundTimer {
	/** The thread in which the scheduling and timing occurs. */
	private Thread worker;

	/** The interval between checks in ms. */
	private int interval;

	/** Pending state set by {@link #signal(boolean)}. */
	private int pendingState;

	/** The pending signal. */
	private boolean signaled;

	/** If the task should run more than once. */
	private boolean repeating;

	/** The task to execute. */
	private Runnable task;

	/**
	 * Creates a thread that the task will run on, in the given interval.
	 * 
	 * @param task the task that will run
	 * @param interval interval in ms, must be greater than zero
	 * @param repeating True if the task should repeat
	 */
	public BackgroundTimer(Runnable task, int interval, boolean repeating) {
		// A null task or an interval of zero or less is rejected before any thread is created.
		if (task == null || interval <= 0) {
			throw new IllegalArgumentException("invalid");
		}
		this.task = task;
		this.interval = interval;
		this.repeating = repeating;
		worker = new NotifierThread(this);
		worker.start();
	}

	/**
	 * Sets the pending state and wakes the worker thread.
	 * 
	 * @param start true to schedule the task, false to stop it
	 */
	public final void signal(boolean start) {
		// notify requires holding the worker's monitor; calling it outside this block throws
		// IllegalMonitorStateException.
		synchronized (worker) {
			pendingState = start ? -1 : 0;
			this.signaled = true;
			worker.notify();
		}
	}

	/** Clears the pending signal; the argument is ignored. */
	static boolean clearSignal(BackgroundTimer timer, boolean ignored) {
		timer.signaled = false;
		return false;
	}

	/** Run the task in the worker thread. */
	static void runTask(BackgroundTimer timer) {
		// A once-only task clears its pending state before running.
		if (!timer.repeating) {
			// Clearing before the run keeps a signal(true) made during the task in effect.
			timer.pendingState = 0;
		}
		// Anything the task throws is swallowed, so it never propagates out of runTask.
		try {
			timer.task.run();
		} catch (Throwable t) {
			// ignore
		}
	}

	static boolean isSignaled(BackgroundTimer timer) {
		return timer.signaled;
	}

	static int getInterval(BackgroundTimer timer) {
		return timer.interval;
	}

	static int getPendingState(BackgroundTimer timer) {
		return timer.pendingState;
	}
}
