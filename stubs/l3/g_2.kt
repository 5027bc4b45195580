// Stand-in for Compose's DpSize under its shortened name: its members on the packed Long handed on to the real androidx.compose.ui.unit.DpSize.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package l3

import androidx.compose.ui.unit.DpSize

object g_2 {
    /** DpSize.Unspecified, packed. */
    @JvmField val c: Long = DpSize.Unspecified.packedValue

    /** height. */
    @JvmStatic fun a(packed: Long): Float = DpSize(packed).height.value

    /** width. */
    @JvmStatic fun b(packed: Long): Float = DpSize(packed).width.value
}
