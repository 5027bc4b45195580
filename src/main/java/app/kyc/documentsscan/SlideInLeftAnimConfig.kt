/*
 * Uses slide_in_left for entering and slide_out_right for exiting on both forward and pop
 * transitions, so both directions look alike.
 */
package app.kyc.documentsscan

import androidx.navigation.AnimBuilder

object SlideInLeftAnimConfig : (AnimBuilder) -> Unit {
    override fun invoke(p1: AnimBuilder) {
        p1.enter = com.galnobex.R.anim.slide_in_left
        p1.exit = com.galnobex.R.anim.slide_out_right
        p1.popEnter = com.galnobex.R.anim.slide_in_left
        p1.popExit = com.galnobex.R.anim.slide_out_right
    }
}
