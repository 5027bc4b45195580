package app.navoptions

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

object NavOptionsFactory {
    /** Options holding everything [base] sets, then changed by [block]. */
    fun merge(base: NavOptions, block: NavOptionsBuilder.() -> Unit): NavOptions = navOptions {
        launchSingleTop = base.shouldLaunchSingleTop()
        restoreState = base.shouldRestoreState()
        if (base.popUpToId != -1) {
            popUpTo(base.popUpToId) {
                inclusive = base.isPopUpToInclusive()
                saveState = base.shouldPopUpToSaveState()
            }
        }
        anim {
            enter = base.enterAnim
            exit = base.exitAnim
            popEnter = base.popEnterAnim
            popExit = base.popExitAnim
        }
        block()
    }
}
