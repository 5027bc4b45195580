// Stand-in for Compose's Size under its shortened name, on sizes as packed values: c is Size.Unspecified (or a size's height), e a size's width, b equality.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package b2

import androidx.compose.ui.geometry.Size

class f_2(val a: Long) {
    companion object {
        @JvmStatic
        val c: Long = Size.Unspecified.packedValue

        @JvmStatic
        fun c(size: Long): Float = Size(size).height

        @JvmStatic
        fun e(size: Long): Float = Size(size).width

        @JvmStatic
        fun b(a: Long, b: Long): Boolean = a == b
    }
}
