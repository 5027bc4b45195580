// Stand-in for Compose runtime's ReadonlySnapshot (its constructor is internal to the library): a snapshot with only a read observer.
package app.state.collections

internal class ReadonlySnapshot(id: Int, invalid: SnapshotIdSet, val readObserver: ((Any) -> Unit)?) : BaseSnapshot(id, invalid)
