// Stand-in for Compose's RecomposeScopeImpl under its shortened name: the real ScopeUpdateScope; its block field d is handed on to updateScope.
package l1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope

typealias a2_2 = ScopeUpdateScope

/** The restart block: writing it hands the block to updateScope. */
var ScopeUpdateScope.d: (Composer, Int) -> Unit
    get() = throw UnsupportedOperationException()
    set(value) = updateScope(value)
