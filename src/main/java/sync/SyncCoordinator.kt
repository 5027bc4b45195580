package sync

import com.google.android.gms.tasks.Task
import snapshot.SyncSnapshot
import java.util.concurrent.Executor

/** Saves fetched sync snapshots through its store; follow-up work runs on its executor. */
class SyncCoordinator(val snapshotStore: SnapshotStore, val executor: Executor) {
    interface SnapshotStore {
        fun saveSnapshot(snapshot: SyncSnapshot): Task<SyncSnapshot>
    }
}
