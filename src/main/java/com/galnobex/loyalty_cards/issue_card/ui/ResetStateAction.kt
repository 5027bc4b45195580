/*
 * Ignores its b_2 argument and resets the view model's UI state to Initial.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import gj0.b_2

class ResetStateAction(
    private val viewModel: LoyaltyCardIssueViewModel
):Function1<b_2,Unit>{
    override fun invoke(p1: b_2) {
        viewModel.mutableUiState.value = IssueCardUiState.Initial

    }
}
