/*
 * Fills the primary message of a text builder with the generic error string from the view model's
 * resource manager and sets no other builder field.
 */
package app.issuecard.ui

import com.galnobex.R
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import credit.state.TextValuesBuilder

internal class IssueCardErrorTextLambda(val viewModel: LoyaltyCardIssueViewModel) :
    Function1<TextValuesBuilder, Unit> {
    override fun invoke(builder: TextValuesBuilder) {
        builder.primaryMessage = viewModel.resourceManager.getString(R.string.msg_generic_error)
    }
}
