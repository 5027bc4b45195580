// Stand-in for Compose's TextUnitType under its shortened name: equals on the packed type, handed on to the real androidx.compose.ui.unit.TextUnitType.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package l3

import androidx.compose.ui.unit.TextUnitType

object n_2 {
    @JvmStatic fun a(first: Long, second: Long): Boolean = TextUnitType(first) == TextUnitType(second)
}
