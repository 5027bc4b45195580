package timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A one-shot countdown that calls its listener when it runs out. restart() starts it again from the
 * full duration; pause() stops it until the next restart().
 */
public final class CountdownTimer {

    /** Called once when the countdown runs out. */
    public interface CountdownListener {
        void onComplete();
    }

    private final long durationMillis;
    private final CountdownListener listener;
    private Timer timer;
    private TimerTask task;

    public CountdownTimer(long durationMillis, CountdownListener listener) {
        this.durationMillis = durationMillis;
        this.listener = listener;
    }

    public synchronized void restart() {
        pause();
        timer = new Timer("CountdownTimer", true);
        task = new TimerTask() {
            @Override
            public void run() {
                synchronized (CountdownTimer.this) {
                    if (task == this) {
                        timer.cancel();
                        timer = null;
                        task = null;
                    }
                }
                listener.onComplete();
            }
        };
        timer.schedule(task, durationMillis);
    }

    public synchronized void pause() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
