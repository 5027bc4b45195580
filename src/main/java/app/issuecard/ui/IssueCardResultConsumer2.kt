/*
 * Handles the outcome of loading the issuing form. A Right carries a Pair of IssuingStatus and a
 * Pair of form fields and consents, and a Left means failure. ALREADY_ISSUED leads to a dialog
 * built with DialogBuilder and passed to screen.mutableCard.m. Any other status sets
 * mutableUiState to Content holding the two lists. A Left always builds an error dialog with its
 * own text and button lambdas.
 */
package app.issuecard.ui

import app.either2.Either
import com.galnobex.loyalty_cards.data.network.contract.IssuingStatus
import com.galnobex.loyalty_cards.issue_card.ui.IssueCardUiState
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import credit.state.DaldaLixBuilder as DialogBuilder

class IssueCardResultConsumer2<T>(
    private val screen: LoyaltyCardIssueViewModel
) : ij0.e_2<T> {
    override fun accept(t: T) {
        val result: Any? = t
        val success = result as? Either.Right<*>
        val screen = screen
        if (success != null) {
            // These casts match the shape IssueCardStateMapper builds, and a payload of any other
            // shape fails with ClassCastException.
            val statusAndItems = success.value as Pair<*, *>
            val status = statusAndItems.first as IssuingStatus
            val formItems = statusAndItems.second as Pair<*, *>

            if (status == IssuingStatus.ALREADY_ISSUED) {
                val card = screen.mutableCard
                val builder = DialogBuilder()
                builder.configureTextValues(AlreadyIssuedTextLambda(screen))
                builder.configureButtonValues(AlreadyIssuedButtonLambda(screen))
                card.m(builder.build())
            } else {
                screen.mutableUiState.value = IssueCardUiState.Content(
                    IssueLoyaltyCardScreenData(
                        formItems.first as List<IssueLoyaltyCardScreenData.FormItem.FormField>,
                        formItems.second as List<IssueLoyaltyCardScreenData.FormItem.Consent>
                    )
                )
            }
        }

        // Right and Left are tested separately, so a value that is neither produces no state
        // change and no dialog.
        val error = result as? Either.Left<*>

        if (error != null) {
            val card = screen.mutableCard
            val builder = DialogBuilder()
            builder.configureTextValues(IssueCardErrorTextLambda(screen))
            builder.configureButtonValues(SelectTemplateButtonLambda(screen))
            card.m(builder.build())
        }
    }
}
