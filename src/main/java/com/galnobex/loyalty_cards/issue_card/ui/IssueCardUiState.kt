/*
 * Screen state is either Initial, before any form is shown, or Content wrapping the form data.
 */
package com.galnobex.loyalty_cards.issue_card.ui

sealed interface IssueCardUiState {
    object Initial : IssueCardUiState
    data class Content(val state: IssueLoyaltyCardScreenData) : IssueCardUiState {
        override fun toString(): String = "Data(data=$state)"
    }
}
