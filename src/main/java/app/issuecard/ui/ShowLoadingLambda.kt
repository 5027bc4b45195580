/*
 * When handed a b_2, replaces the card state of the view model with a newly built loading state.
 */
package app.issuecard.ui

import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import credit.state.LoadingValuesBuilder
import gj0.b_2

internal class ShowLoadingLambda(val viewModel: LoyaltyCardIssueViewModel) :
    Function1<b_2, Unit> {
    override fun invoke(disposable: b_2) {
        viewModel.mutableCard.m(LoadingValuesBuilder().build())
    }
}
