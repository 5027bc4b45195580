package handler.tasks;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicReference;

/** Callbacks posted to a handler, each marked pending until it runs or is cleared. */
public final class PendingCallbacks {

    public abstract static class PendingCallback implements Runnable {
        public final AtomicReference<Object> pending = new AtomicReference<>();

        /** Clears one callback from the handler it was posted to. */
        public static final class Canceller {
            public final PendingCallback callback;
            public final Handler handler;

            public Canceller(PendingCallback callback, Handler handler) {
                this.callback = callback;
                this.handler = handler;
            }
        }
    }
}
