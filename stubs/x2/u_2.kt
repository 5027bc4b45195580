// Stand-in for Compose SpanStyle's defaults under their shortened name, packed: a the font size (14.sp), b the letter spacing (0.sp), c the background (Color.Transparent).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package x2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

object u_2 {
    @JvmField val a: Long = 14.sp.packedValue
    @JvmField val b: Long = 0.sp.packedValue
    @JvmField val c: Long = Color.Transparent.value.toLong()
}
