package timing;

import android.os.Handler;

/**
 * A timeout that, while enabled and armed, runs timeoutRunnable on handler after five minutes; Owner
 * arms or disarms it.
 */
public class AutoStopTimer {
    public final Handler handler;
    public final Runnable timeoutRunnable;
    public boolean enabled;
    public boolean armed;

    public AutoStopTimer(Handler handler, Runnable timeoutRunnable) {
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
    }

    public static class Owner {
        public final AutoStopTimer outer;

        public Owner(AutoStopTimer outer) {
            this.outer = outer;
        }
    }
}
