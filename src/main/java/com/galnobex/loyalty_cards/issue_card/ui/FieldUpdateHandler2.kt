/*
 * Writes one edited field back into the view model's Content state by copying the items, replacing
 * the entry whose id matches, and publishing a new Content that keeps the consents.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem

class FieldUpdateHandler2(
    private val viewModel: LoyaltyCardIssueViewModel,
) : Function1<FormItem.FormField, Unit> {
    override fun invoke(fieldToUpdate: FormItem.FormField) {
        val value = viewModel.mutableUiState.value
        // Updates that arrive while the state is Initial are dropped.
        if (value !is IssueCardUiState.Content) return
        val mutableField = value.state.items.toMutableList()
        val field = mutableField.find { it.id == fieldToUpdate.id }
        // An unmatched id still republishes the unchanged items.
        if (field != null) {
            mutableField[mutableField.indexOf(field)] = fieldToUpdate
        }
        val newState = IssueLoyaltyCardScreenData(
            items = mutableField,
            consents = value.state.consents,
        )
        viewModel.mutableUiState.value = IssueCardUiState.Content(newState)
    }
}
