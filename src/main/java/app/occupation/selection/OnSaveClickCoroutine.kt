/*
 * Handles a save tap: logs the current selections on the io dispatcher, sends the selected keys to
 * acceptConsents, then on the main dispatcher either shows an error dialog or fires clickEvent.
 * The logging block finishes before the request starts, and the coroutine suspends until the
 * request's first emission arrives.
 */
package app.occupation.selection

import analytics.events.AnalyticsLogger
import com.galnobex.R
import com.galnobex.marketing_consents.data.network.contract.AcceptedConsentsBody
import consentevents.ConsentSelectionEvent
import consentevents.ConsentsSavedEvent
import app.either2.Either
import errors.AccountErrorSource
import errors.ConsumableResult
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.withContext
import credit.state.ErrorValuesBuilder
import app.livedata.ConversionUtils

class OnSaveClickCoroutine(
    private val viewModel: MarketingConsentsViewModel
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the consents binding launches as a coroutine block; the continuation slot is unused. */
    constructor(viewModel: MarketingConsentsViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Analytics work runs on the io dispatcher; map entries follow the same null-code and
        // duplicate-code rules as the other handlers.
        withContext(viewModel.dispatchers.io) {
            viewModel.occupationList.forEach {
                AnalyticsLogger.logProperty(ConsentSelectionEvent(it.code, it.selected), false)
            }
            val map = viewModel.occupationList.associate {
                Pair(it.code.orEmpty(), it.selected)
            }
            AnalyticsLogger.logEvent(
                ConsentsSavedEvent(map)
            )
        }
        val repository = viewModel.occupationRepository.marketingConsentsRepository
        // toList copies the keys at this moment, so changes to selectedOccupationKeys after this
        // line are not sent.
        val body = AcceptedConsentsBody(viewModel.selectedOccupationKeys.toList())
        val result = repository.remoteDataSource.marketingConsentsService
            .acceptConsents(body)
            .toFlowable()
            .awaitFirst()
        withContext(viewModel.dispatchers.main) {
            when (result) {
                is Either.Left -> {
                    ConsumableResult<AccountErrorSource>()
                    // Only the failure branch resets enabledFlag to true; the success branch
                    // leaves it untouched.
                    viewModel.enabledFlag.value = true
                    viewModel.navigationEvent.value =
                        ErrorValuesBuilder().apply {
                            withDaldaLixTextValues {
                                title = viewModel.getString(R.string.msg_generic_error)
                            }
                            withDaldaLixButtonValues {
                                primaryButtonText = viewModel.getString(R.string.ok)
                            }
                        }.build()
                    // Yielding null makes the trailing let skip the click trigger on failure.
                    null
                }
                is Either.Right -> {
                    // A non-null success value reaches let and triggers clickEvent; a null value
                    // would skip the trigger as well.
                    result.value
                }
            }?.let { ConversionUtils.trigger(viewModel.clickEvent) }
        }
    }
}
