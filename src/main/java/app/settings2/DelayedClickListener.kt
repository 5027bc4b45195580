/*
 * Runs the click action first, then disables the constructor's view and re-enables it delayMillis
 * later through a callback posted to that same view.
 */
package app.settings2

import android.view.View

class DelayedClickListener(
    private val delayMillis: Int,
    private val view: View,
    private val onClickAction: (View) -> Unit
) : View.OnClickListener {
    /**
     * The view passed in here is only handed to the action; enabling and disabling always act on
     * the stored view, which may be a different one.
     */
    override fun onClick(view: View) {
        onClickAction(view)
        // Blocks further clicks until the delay has passed
        this.view.isEnabled = false
        this.view.isClickable = false
        this.view.postDelayed({
            this.view.isEnabled = true
            this.view.isClickable = true
        }, delayMillis.toLong())
    }
}
