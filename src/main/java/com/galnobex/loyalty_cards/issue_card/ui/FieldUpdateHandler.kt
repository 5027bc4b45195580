/*
 * Writes one edited consent back into the view model's UI state by replacing the entry with the
 * same id. It then asks the view model to recompute whether the form can be submitted.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem as Field

class FieldUpdateHandler(
    private val fragment: IssueLoyaltyCardFragment,
) : Function1<Field.Consent, Unit> {

    override fun invoke(consentField: Field.Consent) {
        val viewModel = fragment.viewModel
        val state = viewModel.uiState
        val currentState: IssueCardUiState = state.value
        // Only the Content state holds consents; in any other state the value is left as is.
        if (currentState is IssueCardUiState.Content) {
            val oldScreenData = currentState.state
            val mutableConsentList = oldScreenData.consents.toMutableList()
            // If no consent has a matching id, the list is unchanged, but a new Content value is
            // still emitted with the same items.
            mutableConsentList.find { it.id == consentField.id }?.let { oldConsentField ->
                mutableConsentList[mutableConsentList.indexOf(oldConsentField)] = consentField
            }
            state.value = IssueCardUiState.Content(
                state = IssueLoyaltyCardScreenData(
                    items = oldScreenData.items,
                    consents = mutableConsentList,
                ),
            )
        }
        // Runs for every state, not only Content, so the submit flag always tracks the current
        // value.
        viewModel.updateCanSubmit(state.value)
    }
}
