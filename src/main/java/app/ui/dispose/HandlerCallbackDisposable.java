package app.ui.dispose;

import kotlinx.coroutines.DisposableHandle;

/**
 * Cancels a callback posted to the owner's handler when disposed. Removal goes by the given
 * Runnable, so pass the instance that was posted.
 */
public final class HandlerCallbackDisposable implements DisposableHandle{
    /**
     * Constructs a Disposable instance.
     *
     * @param owner
     *          The {@link ActiveCardProcessor} whose handler holds the callback.
     *
     * @param callback
     *          The {@link Runnable} callback to remove on dispose.
     */
    public HandlerCallbackDisposable(final ActiveCardProcessor owner, final Runnable callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * Removes the callback from the owner's handler.
     */
    @Override
    public final void dispose() {
        // Disposing more than once does the same removal again.
        this.owner.handler.removeCallbacks(callback);
    }

    public final ActiveCardProcessor owner;
    public final Runnable callback;
}
