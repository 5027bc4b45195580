package sync

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import snapshot.SyncSnapshot

/** Runs after a snapshot save: true when the snapshot was stored. */
class SyncContinuation(private val coordinator: SyncCoordinator) : Continuation<SyncSnapshot, Boolean> {
    override fun then(task: Task<SyncSnapshot>): Boolean = task.isSuccessful
}
