/*
 * Moving forward slides the new screen in from the right and the old one out to the left. Going
 * back reverses both directions.
 */
package app.paymentcard.order

import androidx.navigation.AnimBuilder
import com.galnobex.R

internal val slideAnimations: (AnimBuilder) -> Unit = {
    it.enter = R.anim.slide_in_right
    it.exit = R.anim.slide_out_left
    it.popEnter = R.anim.slide_in_left
    it.popExit = R.anim.slide_out_right
}
