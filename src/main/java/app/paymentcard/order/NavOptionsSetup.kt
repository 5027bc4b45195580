/*
 * Navigation options that apply the slide animations and avoid stacking a second copy of a
 * destination already on top.
 */
package app.paymentcard.order

import androidx.navigation.NavOptionsBuilder

internal val navOptionsSetup: (NavOptionsBuilder) -> Unit = {
    it.anim(slideAnimations)
    it.launchSingleTop = true
}
