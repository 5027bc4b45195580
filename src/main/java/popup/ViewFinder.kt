package popup

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object ViewFinder {
    /** Navigation options built by the block, as the navOptions builder gives them. */
    @JvmStatic
    fun buildNavOptions(block: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(block)
}
