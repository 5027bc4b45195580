// Stand-in for Compose's DerivedSnapshotState under its shortened name: a real derivedStateOf state.
package l1

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf

typealias p0_2<T> = State<T>

fun <T> p0_2(policy: SnapshotMutationPolicy<T>?, calculation: () -> T): State<T> =
    if (policy == null) derivedStateOf(calculation) else derivedStateOf(policy, calculation)
