// Stand-in for Compose's CompositionLocal functions under their shortened name: hands on to androidx.compose.runtime.staticCompositionLocalOf.
package l1

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object l0_2 {
    @JvmStatic
    fun <T> c(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)
}
