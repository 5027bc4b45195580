// Stand-in for Compose's ComposerKt under its shortened name: a_5 hands on to the real isTraceInProgress.
package l1

import androidx.compose.runtime.isTraceInProgress

object e0_2 {
    @JvmStatic
    val a_5: Boolean get() = isTraceInProgress()
}
