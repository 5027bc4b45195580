/*
 * A Runnable picked by kind: 0 runs a captured FailableRunnable through Failable.run; any other
 * kind posts a new Job of the trigger's enclosing WorkQueue to that queue's sink.
 */
package app.functional;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableRunnable;

import work.DefaultWorkSink;
import work.WorkQueue;
import work.WorkSink;

public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object captured;

    public RunnableDispatcher(Object obj, int i) {
        this.kind = i;
        this.captured = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Failable.run((FailableRunnable) this.captured);
                return;
            default:
                WorkQueue queue = ((WorkQueue.Trigger) this.captured).this$0;
                WorkSink sink = queue.sink;
                WorkQueue.Job job = queue.new Job();
                ((DefaultWorkSink) sink).post(job);
                return;
        }
    }
}
