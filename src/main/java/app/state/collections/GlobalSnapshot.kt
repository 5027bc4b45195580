package app.state.collections

/**
 * The global snapshot. Its write observer forwards to all registered apply observers, and it cannot be
 * applied directly.
 */
internal class GlobalSnapshot internal constructor(id: Int, invalid: SnapshotIdSet) :
    Snapshot(id, invalid, null, initialWriteObserver()) {
    /**
     * The global snapshot cannot be changed directly by calling apply, only by calling [advanceGlobalSnapshot].
     */
    override fun takeMutableForApply(): MutableSnapshot =
        error("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot")

    /**
     * The snapshot itself stays usable; only its pinned id is released, and -1 makes a repeated
     * dispose release nothing.
     */
    override fun dispose() {
        // Cannot dispose the global snapshot
        synchronized(lock) {
            if (pinnedId >= 0) {
                releasePinnedSnapshot(pinnedId)
                pinnedId = -1
            }
        }
    }

    /**
     * Not supported on the [GlobalSnapshot]; always reports a read-only violation.
     */
    override fun nestedActivate(snapshot: BaseSnapshot) {
        // The global snapshot never hosts nested snapshots, so activation is always rejected.
        reportReadonlyViolation()
    }

    /**
     * Not supported on the [GlobalSnapshot]; always reports a read-only violation.
     */
    override fun nestedDeactivate(snapshot: BaseSnapshot) {
        reportReadonlyViolation()
    }

    /**
     * Calling notifyCommitted() on the [GlobalSnapshot] cleans up unused records.
     */
    override fun notifyCommitted() {
        // Nothing is committed here; the call only triggers cleanup of unused records.
        unusedRecordCleanup()
    }

    /**
     * Creates a read-only snapshot with the given read observer.
     */
    override fun takeNestedReadonly(readObserver: ((Any) -> Unit)?): BaseSnapshot =
        takeNewSnapshot { invalid ->
            val snapshotId = synchronized(lock) { nextSnapshotId++ }
            // Each child takes the next id under lock, so ids stay unique across threads.
            ReadonlySnapshot(
                snapshotId,
                invalid,
                readObserver
            )
        }

    companion object {
        // A single apply observer is used as is; several are called one after another.
        private fun initialWriteObserver(): ((Any) -> Unit)? = synchronized(lock) {
            // The observer list is copied under lock, so observers registered afterwards are not
            // called; with no observers the write observer is null.
            applyObservers
                .let { observers -> if (observers.isNotEmpty()) observers.toMutableList() else null }
                ?.let { observers ->
                    observers.singleOrNull() ?: { state: Any ->
                        for (index in 0 until observers.size) observers[index](state)
                    }
                }
        }
    }

    /**
     * Creates a nested snapshot with the given read and write observers.
     */
    override fun takeNestedMutable(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): Snapshot = takeNewSnapshot { invalid ->
        val snapshotId = synchronized(lock) { nextSnapshotId++ }
        Snapshot(
            snapshotId,
            invalid,
            readObserver,
            writeObserver
        )
    }
}
