// Stand-in for Compose runtime's MutableSnapshot under a renamed name (its constructor and the globals below are internal to the library):
// only the members GlobalSnapshot overrides and reads. It keeps no state records and no pin table, so cleanup and release have nothing to do.
package app.state.collections

internal open class Snapshot(
    id: Int,
    invalid: SnapshotIdSet,
    val readObserver: ((Any) -> Unit)?,
    val writeObserver: ((Any) -> Unit)?
) : BaseSnapshot(id, invalid) {
    /** The id this snapshot holds pinned; -1 once released. */
    var pinnedId = id

    open fun takeMutableForApply(): MutableSnapshot = this

    open fun dispose() {
        synchronized(lock) {
            releasePinnedSnapshot(pinnedId)
            pinnedId = -1
        }
    }

    open fun nestedActivate(snapshot: BaseSnapshot) {}

    open fun nestedDeactivate(snapshot: BaseSnapshot) {}

    open fun notifyCommitted() {}

    open fun takeNestedReadonly(readObserver: ((Any) -> Unit)?): BaseSnapshot =
        ReadonlySnapshot(synchronized(lock) { nextSnapshotId++ }, invalid, readObserver)

    open fun takeNestedMutable(readObserver: ((Any) -> Unit)?, writeObserver: ((Any) -> Unit)?): Snapshot =
        Snapshot(synchronized(lock) { nextSnapshotId++ }, invalid, readObserver, writeObserver)
}

/** The lock the snapshot globals are read and written under. */
internal val lock = Any()

/** The id the next snapshot takes. */
internal var nextSnapshotId = 1

/** The observers told of applied changes. */
internal val applyObservers = mutableListOf<(Any) -> Unit>()

internal fun releasePinnedSnapshot(id: Int) {}

internal fun reportReadonlyViolation(): Nothing = error("Cannot modify a state object in a read-only snapshot")

internal fun unusedRecordCleanup() {}

/** Makes a snapshot with the set of ids invalid to it: none, as this stand-in keeps no open snapshots. */
internal fun <T> takeNewSnapshot(block: (invalid: SnapshotIdSet) -> T): T = block(SnapshotIdSet())
