/*
 * Forward transitions use slide_in_right and slide_out_left, and pop transitions use slide_in_left
 * and slide_out_right, mirroring them.
 */
package app.kyc.documentsscan

import androidx.navigation.AnimBuilder

object SlideInRightAnimConfig : (AnimBuilder) -> Unit {
    override fun invoke(p1: AnimBuilder) {
        p1.enter = com.galnobex.R.anim.slide_in_right
        p1.exit = com.galnobex.R.anim.slide_out_left
        p1.popEnter = com.galnobex.R.anim.slide_in_left
        p1.popExit = com.galnobex.R.anim.slide_out_right
    }
}
