// Stand-in for Compose Foundation's ClickableKt under its shortened name: hands on to the real Modifier.clickable.
package t0

import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier

object u_2 {
    /** clickable(enabled, onClick); bit 0 of default leaves enabled out (true). */
    @JvmStatic
    fun d(modifier: Modifier, enabled: Boolean, onClick: () -> Unit, default: Int): Modifier =
        modifier.clickable(enabled = if (default and 1 != 0) true else enabled, onClick = onClick)
}
