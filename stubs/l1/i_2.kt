// Stand-in for Compose's ComposerImpl under its shortened name: the real Composer, with ComposerImpl's shortened fields and members handed on to the real ones.
package l1

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer

typealias i_2 = Composer

/** The applier field. */
val Composer.a: Applier<*> get() = applier

/** The inserting field. */
val Composer.L: Boolean get() = inserting

/** The reusing field: false is written where disableReusing() runs. */
var Composer.x: Boolean
    get() = throw UnsupportedOperationException()
    set(value) = if (value) enableReusing() else disableReusing()

/** end(isNode): true closes a node, false a replaceable group. */
fun Composer.U(isNode: Boolean) = if (isNode) endNode() else endReplaceableGroup()

fun Composer.e0(): Any? = rememberedValue()
fun Composer.J0(value: Any?) = updateRememberedValue(value)
