/*
 * Runs when the user confirms card activation. It takes the card from the view model's
 * selectedInactiveItem, logs the activation analytics and requests activation by the card token.
 * The result goes through ActivationConfigMapper into a ResultObserver, whose loading, success,
 * failure and result actions update the view model and the selected state. If the selected state,
 * its live data value or its card is null, nothing is logged or sent.
 */
package app.physicalcard.viewmodel

import analytics.events.AnalyticsLogger
import app.resource.flow.switchMapResource
import app.rx.result.ResultObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ActivateCardAction(private val viewModel: PhysicalCardViewModel) : Function0<Unit> {
    override fun invoke() {
            viewModel.apply {
                // The state is read once here, so the callbacks keep working on it even if
                // selectedInactiveItem changes during the request.
                val state = selectedInactiveItem
                if (state != null) {
                    val card = state.cardLiveData.value
                    if (card != null) {
                        card.card?.let {
                            AnalyticsLogger.logValue("Physical Card Activated Count", 1.0)
                            AnalyticsLogger.logTimestamped("First Time Physical Card Activated", true)
                            AnalyticsLogger.logTimestamped("Last Time Physical Card Activated", false)
                            cardUseCase.paymentCardsRepository.activateCard(it.token)
                                .switchMapResource(null, ActivationConfigMapper(this))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ResultObserver(
                                        ActivationResultAction(state),
                                        loadingAction = ActivationLoadingAction(this),
                                        onSuccess = ActivationSuccessAction(state, this),
                                        onFailure = ActivationFailureAction(state, this)
                                    )
                                )
                                .apply { disposeInOnCleared(this) }
                        }
                    }
                }
            }
        }
    }
