// Stand-in for Compose's StructuralEqualityPolicy under its shortened name: a is the real structuralEqualityPolicy().
package l1

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

object d3_2 {
    @JvmField
    val a: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
