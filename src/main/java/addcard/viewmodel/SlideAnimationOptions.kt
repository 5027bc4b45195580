/*
 * Sets the enter, exit, pop-enter and pop-exit animation resources applied by DefaultNavOptions.
 */
package addcard.viewmodel

import androidx.navigation.AnimBuilder
import com.galnobex.R

        val SlideAnimationOptions = fun AnimBuilder.() {
            enter = R.anim.slide_in_right
            exit = R.anim.slide_out_left
            popEnter = R.anim.slide_in_left
            popExit = R.anim.slide_out_right
        }
