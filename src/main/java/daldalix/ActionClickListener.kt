package daldalix

import android.view.View

/**
 * Dismisses the fragment on a primary button click unless the primary callback returns true.
 */
class ActionClickListener(
    private val buttons: DaldaLixButtons,
    private val fragment: TemplateStateFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A true result keeps the fragment open. A missing provider counts as false, so the click
        // dismisses.
        val enabled = buttons.daldaLixButtonValues.primaryEnabledProvider?.invoke() ?: false
        if (!enabled) {
            fragment.dismissWithResult()
        }
    }
}
