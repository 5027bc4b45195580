/*
 * Removal happens at most once: atomically swapping the callback's pending reference to null
 * decides which caller removes it from the handler.
 */
package handler.tasks;

/** Removes the callback from its handler if it was still pending. */
public final class ClearPendingCallbackTask implements Runnable {
    public final PendingCallbacks.PendingCallback.Canceller pendingTask;

    public ClearPendingCallbackTask(PendingCallbacks.PendingCallback.Canceller canceller) {
        this.pendingTask = canceller;
    }

    @Override
    public final void run() {
        PendingCallbacks.PendingCallback.Canceller task = pendingTask;
        // A repeat run finds null already and leaves the handler untouched.
        if (task.callback.pending.getAndSet(null) != null) {
            task.handler.removeCallbacks(task.callback);
        }
    }
}
