// Stand-in for Kotlin's Float.roundToInt under a shortened name.
package app.livedata

import kotlin.math.roundToInt

object c_2 {
    @JvmStatic
    fun j(value: Float): Int = value.roundToInt()
}
