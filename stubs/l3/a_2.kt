// Stand-in for Compose's Constraints under its shortened name: its members on the packed Long handed on to the real androidx.compose.ui.unit.Constraints.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package l3

import androidx.compose.ui.unit.Constraints

object a_2 {
    /** maxHeight. */
    @JvmStatic fun g(constraints: Long): Int = Constraints(constraints).maxHeight

    /** maxWidth. */
    @JvmStatic fun h(constraints: Long): Int = Constraints(constraints).maxWidth

    object a_3 {
        /** Constraints.fixed(width, height), packed. */
        @JvmStatic fun c(width: Int, height: Int): Long = Constraints.fixed(width, height).value
    }
}
