// Stand-in for Compose's Color companion helpers under a shortened name, on colours as packed values: i is Color.Unspecified (or a colour's text), d a colour's alpha.
package app.compat2

import androidx.compose.ui.graphics.Color

object e0_2 {
    @JvmStatic
    val i: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    fun i(value: Long): String = Color(value.toULong()).toString()

    @JvmStatic
    fun d(value: Long): Float = Color(value.toULong()).alpha
}
