package daldalix

import android.view.View

/**
 * Dismisses the fragment on a secondary button click unless the secondary callback returns true.
 */
class ResetClickListener(
    private val buttons: DaldaLixButtons,
    private val fragment: TemplateStateFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A true result keeps the fragment open. A missing provider counts as false, so the click
        // dismisses.
        val enabled = buttons.daldaLixButtonValues.secondaryEnabledProvider?.invoke() ?: false
        if (!enabled) {
            fragment.dismissWithResult()
        }
    }
}
