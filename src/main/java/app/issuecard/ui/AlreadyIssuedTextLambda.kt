/*
 * Sets the builder's primary message to the loyalty-card-already-issued string, read through the
 * view model's resource manager on each invoke.
 */
package app.issuecard.ui

import com.galnobex.R
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import credit.state.TextValuesBuilder

internal class AlreadyIssuedTextLambda(val viewModel: LoyaltyCardIssueViewModel) :
    Function1<TextValuesBuilder, Unit> {
    override fun invoke(builder: TextValuesBuilder) {
        builder.primaryMessage = viewModel.resourceManager.getString(R.string.loyalty_card_already_issued)
    }
}
