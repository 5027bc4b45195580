/*
 * Sets the secondary button of a credit-state button builder to the close label from the
 * presenter, with HasNoAction as its enabled provider, so that button reports not enabled.
 */
package app.profile.bind

import credit.state.ButtonValuesBuilder as StateButtonValues
import com.galnobex.R

/** Builds button values provider for the profile edit screen. */
class ButtonValuesBuilder(val presenter: ProfileEditViewModel) :
    (StateButtonValues) -> Unit {

    override fun invoke(builder: StateButtonValues) {
        builder.apply {
            secondaryButtonText = presenter.getValue(R.string.close)
            secondaryEnabledProvider = HasNoAction(presenter)
        }
    }

}
