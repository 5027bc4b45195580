/*
 * Fans one enabled flag out to every listener in EventRegistry by posting one RunnableTask per
 * listener to the main-thread handler, so listeners run later on that thread, not inside run.
 */
package app.events;

import app.events.listener.EventListener;
import app.events.registry.EventRegistry;
import app.logging.Logger;
import app.support.LogTarget;
import app.threads.MainThread;
import app.util.tasks.RunnableTask;

import java.util.Iterator;

public final class BusPostTask implements Runnable {
    public final boolean enabled;

    public BusPostTask(boolean enabled) {
        this.enabled = enabled;
    }

    public final void run() {
        boolean enabled = this.enabled;
        try {
            Iterator it = EventRegistry.listeners.iterator();
            while (it.hasNext()) {
                EventListener event = (EventListener) it.next();
                MainThread.handler.post(new RunnableTask(1, event, enabled));
            }
        } catch (Throwable throwable) {
            LogTarget target = Logger.current;
            Logger.Default.log(1, throwable, BusPostErrorMessage.INSTANCE);
        }
    }
}
