// Stand-in for Compose's ActualAndroid_androidKt under its shortened name: a_5 is the real DefaultMonotonicFrameClock.
package l1

import androidx.compose.runtime.MonotonicFrameClock

object b_2 {
    @Suppress("DEPRECATION")
    @JvmStatic
    val a_5: MonotonicFrameClock get() = androidx.compose.runtime.DefaultMonotonicFrameClock
}
