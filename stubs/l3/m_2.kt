// Stand-in for Compose's TextUnit under its shortened name: its members on the packed Long handed on to the real androidx.compose.ui.unit.TextUnit.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package l3

import androidx.compose.ui.unit.TextUnit

object m_2 {
    /** equals. */
    @JvmStatic fun a(first: Long, second: Long): Boolean = TextUnit(first) == TextUnit(second)

    /** The packed TextUnitType. */
    @JvmStatic fun b(packed: Long): Long = TextUnit(packed).type.type

    /** The value. */
    @JvmStatic fun c(packed: Long): Float = TextUnit(packed).value

    /** toString. */
    @JvmStatic fun d(packed: Long): String = TextUnit(packed).toString()
}
