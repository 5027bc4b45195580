/*
 * Sets the already-issued state's secondary button: it is labelled OK, and its provider sets a
 * Unit value on the view model's close event and then returns true.
 */
package app.issuecard.ui

import app.livedata.ConversionUtils
import com.galnobex.R
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import credit.state.ButtonValuesBuilder

internal class AlreadyIssuedButtonLambda(val viewModel: LoyaltyCardIssueViewModel) :
    Function1<ButtonValuesBuilder, Unit> {
    override fun invoke(builder: ButtonValuesBuilder) {
        builder.secondaryButtonText = viewModel.resourceManager.getString(R.string.ok)
        // The value is set on each call of the provider, not while the builder is filled.
        builder.secondaryEnabledProvider = {
            ConversionUtils.setUnitValue(viewModel.mutableCloseEvent)
            true
        }
    }
}
