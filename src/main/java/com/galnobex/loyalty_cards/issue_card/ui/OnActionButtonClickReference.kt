/*
 * Collects the current form into request fields and consents and submits them to issue a loyalty
 * card. A success action runs first, then the result consumer receives the outcome along with the
 * submitted fields and consents. The subscription is handed to the view model for disposal when it
 * is cleared.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFieldType
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem as Field
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import issuecard.IssueCardSuccessAction
import app.issuecard.ui.IssueCardResultConsumer as IssuedCardResultConsumer

class OnActionButtonClickReference(
    private val viewModel: LoyaltyCardIssueViewModel,
) : Function0<Unit> {

    override fun invoke() {
        val currentState = viewModel.uiState.value
        val fields: List<LoyaltyCardFilledInputField>
        val consents: List<LoyaltyCardSelectedConsentField>
        // Outside the Content state, both lists are empty, and the request still goes out as long
        // as cardName is set.
        when (currentState) {
            is IssueCardUiState.Content -> {
                // Each item keeps its id and value, and its subtype picks the wire type; for
                // example, an email field becomes type EMAIL with the same id and value.
                fields = currentState.state.items.map {
                    LoyaltyCardFilledInputField(
                        id = it.id,
                        type = when (it) {
                            is Field.Consent -> LoyaltyCardFieldType.BOOLEAN
                            is Field.FormField.DropdownField -> LoyaltyCardFieldType.DROPDOWN
                            is Field.FormField.PlainField -> LoyaltyCardFieldType.PLAIN
                            is Field.FormField.PhoneNumberField -> LoyaltyCardFieldType.PHONE_NUMBER
                            is Field.FormField.EmailField -> LoyaltyCardFieldType.EMAIL
                        },
                        value = it.value,
                    )
                }
                // Consents are always sent as BOOLEAN, with the checked flag as the value.
                consents = currentState.state.consents.map {
                    LoyaltyCardSelectedConsentField(id = it.id, type = LoyaltyCardFieldType.BOOLEAN, value = it.checked)
                }
            }
            else -> {
                fields = emptyList()
                consents = emptyList()
            }
        }
        // With no cardName, nothing is submitted and no subscription is created.
        viewModel.cardName?.let { cardName ->
            viewModel.issueLoyaltyCardUseCase(
                loyaltyCardName = cardName,
                fields = fields,
                consents = consents,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(IssueCardSuccessAction(viewModel))
                .subscribe(
                    IssuedCardResultConsumer(viewModel, fields, consents),
                )
                .also(viewModel::disposeInOnCleared)
        }
    }
}
