// Stand-in for Compose's SnapshotMutationPolicy under its shortened name: the real androidx.compose.runtime.SnapshotMutationPolicy.
package l1

typealias u2_2 = androidx.compose.runtime.SnapshotMutationPolicy<Any?>
