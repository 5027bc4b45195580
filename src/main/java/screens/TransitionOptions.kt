/*
 * Returns a new NavOptions builder set to single-top with slide_in_left enter and slide_out_right
 * exit animations; callers still call build.
 */
package screens

import com.galnobex.R
import androidx.navigation.NavOptions as c0_2

internal object TransitionOptions {
    @JvmStatic
    fun createSlideAnimation(): c0_2.Builder {
        return c0_2.Builder().apply {
            setLaunchSingleTop(true)
            setEnterAnim(R.anim.slide_in_left)
            setExitAnim(R.anim.slide_out_right)
        }
    }
}
