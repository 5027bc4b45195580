/*
 * Configures a button with the contact-support label and a ContactSupportAction, which starts the
 * support chat user-state subscription when invoked.
 */
package app.support

import com.galnobex.R
import credit.state.ButtonValuesBuilder

internal class ContactSupportButtonConfigurator(private val viewModel: LorviLioCalculatorViewModel): (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        with(builder) {
            primaryButtonText = viewModel.resourceManager.getString(R.string.global_btn_contact_support)
            primaryEnabledProvider = ContactSupportAction(viewModel)
        }
    }
}
