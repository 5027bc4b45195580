/*
 * Combines an OnCompleteListener for void tasks with an Executor and exposes a mutable
 * pendingCount counter.
 */
package appindexing;

import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

@VisibleForTesting
public final class CompletionExecutor implements OnCompleteListener<Void>, Executor {
    /**
     * Public and non-final, so any caller may read or change it; no method in this class updates
     * it.
     */
    public int pendingCount;

    @Override
    public final void onComplete(Task<Void> task) {
        throw null;
    }

    @Override
    public final void execute(Runnable runnable) {
        throw null;
    }
}
