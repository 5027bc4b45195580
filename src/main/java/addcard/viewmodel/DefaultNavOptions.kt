/*
 * Shared navigation options: slide animations plus single-top launches.
 */
package addcard.viewmodel

import androidx.navigation.NavOptionsBuilder

        val DefaultNavOptions: NavOptionsBuilder.() -> Unit = {
            anim(SlideAnimationOptions)
            launchSingleTop = true
        }
