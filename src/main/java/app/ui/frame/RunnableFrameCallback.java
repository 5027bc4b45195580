package app.ui.frame;

import android.view.Choreographer;

/**
 * Wrap a runnable as a {@link Choreographer.FrameCallback}.
 */
public final class RunnableFrameCallback implements Choreographer.FrameCallback {
    public final Runnable runnable;

    /**
     * Choreographer runs a posted callback once, on the next frame; repeated runs need reposting.
     */
    public RunnableFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * Runs the wrapped runnable; the frame time is ignored.
     */
    @Override
    public void doFrame(long frameTimeNanos) {
        runnable.run();
    }
}
