// Stand-in for Compose runtime's SnapshotIdSet (internal to the library), as app.state.collections' snapshot code names it: the set of
// snapshot ids invalid to a snapshot; nothing here reads one, so it holds none.
package app.state.collections

internal class SnapshotIdSet
