/*
 * Applies the slide-in-right animations and launchSingleTop, so a destination already on top isn't
 * pushed again.
 */
package app.kyc.documentsscan

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.anim(SlideInRightAnimConfig)
        p1.launchSingleTop = true
    }
}
