// Stand-in for Compose runtime's Snapshot base class under a renamed name (the library's is sealed): a snapshot's id and the ids invalid to it.
package app.state.collections

internal abstract class BaseSnapshot(val id: Int, val invalid: SnapshotIdSet)
