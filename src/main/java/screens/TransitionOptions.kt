package screens

import com.galnobex.R
import j5.c0_2

internal object TransitionOptions {
    @JvmStatic
    fun createSlideAnimation(): c0_2.a_2 {
        // Builds a new options object on every call, so no caller shares one.
        return c0_2.a_2().apply {
            a = true
            g = R.anim.slide_in_left
            h = R.anim.slide_out_right
        }
    }
}
