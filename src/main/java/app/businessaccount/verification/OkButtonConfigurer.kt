/*
 * Sets only the primary button on a ButtonValuesBuilder. Its label comes from R.string.ok through
 * the view model's resources, and its provider is a DismissClickAction that fires cancelTrigger.
 */
package app.businessaccount.verification

import com.galnobex.R
import credit.state.ButtonValuesBuilder

class OkButtonConfigurer(private val viewmodel: BusinessAccountConsentViewModel) :
    (ButtonValuesBuilder) -> Unit {
    override fun invoke(builder: ButtonValuesBuilder) {
        builder.primaryButtonText = viewmodel.getString(R.string.ok)
        builder.primaryEnabledProvider = DismissClickAction(viewmodel)
    }
}
