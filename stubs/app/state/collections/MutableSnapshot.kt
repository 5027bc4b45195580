// Stand-in for Compose runtime's MutableSnapshot as the snapshot that apply commits: in this package that is Snapshot itself.
package app.state.collections

internal typealias MutableSnapshot = Snapshot
