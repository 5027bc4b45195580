// Stand-in for a shortened class that merges an event posted on the EventBus (its one Int field) and Kotlin's Float.roundToInt (j).
package ae0

import kotlin.math.roundToInt

class c_2(val a: Int) {
    companion object {
        @JvmStatic
        fun j(value: Float): Int = value.roundToInt()
    }
}
