/*
 * Turns the outcome of a card issue request into a dialog state for the view model and calls
 * trackIssueCard with the filled input and consent fields. A Right result builds a success state
 * whose dismiss action publishes the card and then tracks it. A Left result builds a generic error
 * state with an OK button and tracks at once, using the view model's last card name.
 */
package app.issuecard.ui

import app.either2.Either
import com.galnobex.R
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel
import credit.state.ErrorValuesBuilder
import credit.state.DaldaLixBuilder2
import app.functional2.e_2
import result.ApiResult

internal class IssueCardResultConsumer<T>(
    val viewModel: LoyaltyCardIssueViewModel,
    val inputFields: List<LoyaltyCardFilledInputField>,
    val consentFields: List<LoyaltyCardSelectedConsentField>
) : e_2<T> {

    override fun accept(result: T) {

        // Both branches are plain ifs on the Either subtype, so a value that is neither Right nor
        // Left is ignored.
        if (result is Either.Right<*>) { // success

            // A Right whose value is not a LoyaltyCard throws ClassCastException before any state
            // is set.
            val card = result.value as LoyaltyCard

            viewModel.mutableCard.m(DaldaLixBuilder2().apply {
                configureTextValues { val builder = this
                    builder.primaryMessage = viewModel.resourceManager.getString(
                        R.string.card_issued_successfully_title
                    )
                }
                // Publishing the card and tracking happen only when onDismiss runs, not when the
                // success state is built.
                onDismiss = {
                    viewModel.mutableCardLive.m(card)
                    viewModel.trackIssueCard(
                        card.cardName,
                        inputFields = inputFields,
                        consentFields = consentFields
                    )
                }
            }.build())

        }

        if (result is Either.Left<*>) { // error
            val apiResult = result.value as ApiResult<*>

            viewModel.mutableCard.m(ErrorValuesBuilder().apply {
                configureTextValues { val builder = this
                    builder.primaryMessage = viewModel.resourceManager.getString(
                        R.string.msg_generic_error
                    )
                }
                configureButtonValues { val builder = this
                    builder.secondaryButtonText = viewModel.resourceManager.getString(
                        R.string.ok
                    )
                }
            }.build())

            // Unlike the success path, tracking here runs immediately and uses lastCardName, since
            // no card came back.
            viewModel.trackIssueCard(
                viewModel.lastCardName,
                inputFields = inputFields,
                consentFields = consentFields
            )
        }
    }
}
