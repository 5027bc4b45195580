package app.navoptions

import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

// Copies launch, pop-up and animation settings from the given options, then applies the builder.
fun navOptions(
    options: NavOptions,
    builder: NavOptionsBuilder.() -> Unit
): NavOptions = navOptions {
    launchSingleTop = options.shouldLaunchSingleTop()
    // The pop-up target and its inclusive flag are both copied from options.
    popUpTo(options.popUpToId) {
        inclusive = options.isPopUpToInclusive()
    }
    anim {
        enter = options.enterAnim
        exit = options.exitAnim
        popEnter = options.popEnterAnim
        popExit = options.popExitAnim
    }
    // The builder runs last, so anything it sets overrides the values copied from options.
    builder()
}

/** [navOptions] under the name its KYC caller uses. */
object NavOptionsFactory {
    fun merge(options: NavOptions, builder: NavOptionsBuilder.() -> Unit): NavOptions = navOptions(options, builder)
}
