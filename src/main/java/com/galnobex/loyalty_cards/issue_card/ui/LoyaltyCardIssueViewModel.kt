/*
 * Holds the issue-card screen's state: a flow of IssueCardUiState that starts as Initial and is
 * rewritten by handler classes, a canSubmit flag derived from it, n0_2 fields for cards and a
 * close event, and the analytics report for an issued card. canSubmit follows edits only when
 * updateCanSubmit is called with the current state.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import androidx.lifecycle.n0_2

import analytics3.AnalyticsEvent

import analytics4.LogFactory

import kotlinx.coroutines.flow.MutableStateFlow

import com.galnobex.R
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardFilledInputField
import com.galnobex.loyalty_cards.data.network.contract.LoyaltyCardSelectedConsentField
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem

import app.telemetry.LogSink

import app.loyaltycard.LoyaltyCardFinishedAnalyticsLog

import loyalty.cards.RepositoryHolder

import app.resources.ResourceProvider

import credit.state.DaldaLix

import usecase.GetLoyaltyCardIssuingFieldsUseCase
import usecase.IssueLoyaltyCardUseCase

import app.screen.BaseViewModel

import kotlinx.coroutines.flow.v1_2

class LoyaltyCardIssueViewModel(
    val getLoyaltyCardIssuingFieldsUseCase: GetLoyaltyCardIssuingFieldsUseCase,
    val issueLoyaltyCardUseCase: IssueLoyaltyCardUseCase,
    val resourceManager: ResourceProvider,
    val analyticsLogger :
    @JvmSuppressWildcards LogSink<AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>,
    val coordinator: RepositoryHolder?
) : BaseViewModel() {


    /**
     * Title and subtitle both read the same issue_loyalty_card string.
     */
    val title: String = resourceManager.getString(R.string.issue_loyalty_card)
    val subtitle: String = resourceManager.getString(R.string.issue_loyalty_card)

    /**
     * FieldUpdateHandler2 and ResetStateAction write this value directly, and uiState refers to
     * the same flow.
     */
    val mutableUiState: v1_2<IssueCardUiState> = MutableStateFlow(IssueCardUiState.Initial)

    val uiState: v1_2<IssueCardUiState> = mutableUiState

    val mutableCard : n0_2<DaldaLix> = n0_2<DaldaLix>()

    val card : n0_2<DaldaLix> = mutableCard

    val mutableCardLive  : n0_2<LoyaltyCard> = n0_2<LoyaltyCard>()
    val cardLive : n0_2<LoyaltyCard> = mutableCardLive

    val mutableCloseEvent: n0_2<Unit> = n0_2<Unit>()
    val closeEvent: n0_2<Unit> = mutableCloseEvent

    /**
     * Starts false and changes only when updateCanSubmit runs.
     */
    private val mutableCanSubmit: v1_2<Boolean> = MutableStateFlow(false)

    val canSubmit: v1_2<Boolean> = mutableCanSubmit

    /**
     * Each id here must be satisfied, as a checked consent or a non-empty, error-free field,
     * before submission is allowed.
     */
    val selectedFieldIds: LinkedHashSet<String> = LinkedHashSet()


    var cardName: String? = null

    var lastCardName: String? = null

    /**
     * Collects the selected ids that are satisfied and compares that set to selectedFieldIds; for
     * example selected {a, b} with consent a checked and field b = "x" without error gives {a, b}
     * and true, while an empty b gives {a} and false. An empty selection makes any Content state
     * submittable, and Initial always gives false.
     */
    fun updateCanSubmit(state: IssueCardUiState) {
        when (state) {
            is IssueCardUiState.Content -> mutableCanSubmit.value =
                HashSet(state.state.consents
                    .filter { selectedFieldIds.contains(it.id) }
                    .filter(FormItem.Consent::checked)
                    .map(FormItem.Consent::id) +
                        state.state.items
                            .filter { selectedFieldIds.contains(it.id) }
                            .filter { item ->
                                item.value.isNotEmpty() &&
                                    item.error == null
                            }
                            .map(FormItem.FormField::id)
                ) == selectedFieldIds

            else -> mutableCanSubmit.value = false
        }
    }

    /**
     * Delegates to the companion function, passing this view model.
     */
    fun trackIssueCard(cardName: String?, inputFields: List<LoyaltyCardFilledInputField>, consentFields: List<LoyaltyCardSelectedConsentField>) =
        trackIssueCard(this, cardName, inputFields, consentFields)

    companion object {
        val whitespaceRegex: Regex by lazy { Regex("\\s+") }

        @JvmStatic
        fun trackIssueCard(
            viewModel : LoyaltyCardIssueViewModel,
            cardName: String?,
            filledFields: List<LoyaltyCardFilledInputField>,
            selectedConsents: List<LoyaltyCardSelectedConsentField>
        ) {
            // Sends one named event; a null cardName becomes "Card name error", filled fields keep
            // their order and duplicates as id/value pairs, and consent values go into a map in
            // which a repeated id keeps its last value.
            viewModel.analyticsLogger.writeLog(
                LogFactory.namedLog(
                    "Issue New Loyalty Card",
                    LoyaltyCardFinishedAnalyticsLog(
                        cardName = cardName ?: "Card name error",
                        extraProperties = ArrayList(filledFields.map {
                            Pair(
                                it.id,
                                it.value
                            )
                        }),
                        flagProperties = HashMap(selectedConsents.map {
                            Pair(
                                it.id,
                                it.value
                            )
                        }.toMap())
                    )
                )
            )
        }
    }
}
