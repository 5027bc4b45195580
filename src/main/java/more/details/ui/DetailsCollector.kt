/*
 * Builds the "more details" screen state and publishes it into the view model's detailsState. App
 * configuration, KYC status, consent presence and a one-time details fetch are combined into a
 * single sorted item list, which is wrapped as a Loaded state. A wrapper flow races the first
 * Loaded state against an 800 ms timer, so a Loading state appears only when the data is slow. The
 * call suspends for as long as the upstream flows keep running, so it must be started from a
 * coroutine whose cancellation ends the collection.
 */
package more.details.ui

import app.consents.ConsentsPresenceMapper
import core.coroutines.flowContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.yield
import kyc2.KycDefaultsUseCase
import gpay.migration.toPublisher
import logging.Timber

/**
 * Reads every source, the string resources and the dispatcher provider from the given view model,
 * and writes results back into it. It holds no state of its own.
 */
class DetailsCollector(private val viewModel: MoreDetailsViewModel) {
    /**
     * The opt-in covers produce and mapLatest, which are experimental coroutine APIs.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun collect() {

        // The nullable configuration is passed unchanged to every button's item builder.
        val appConfigFlow: kotlinx.coroutines.flow.Flow<AppConfiguration?> =
            viewModel.appConfigurationUseCase.repository.observeConfig(true)
                .asFlow()

        // The status comes from a reactive publisher and is bridged to a Flow, like the other
        // sources.
        val kycStatusFlow = KycDefaultsUseCase.observeStatus(
            navigator = viewModel.navigator,
            withRefresh = true,
            isRcmKycBlocking = false
        )
            .asFlow()

        // Consents are reduced to a presence value by ConsentsPresenceMapper and then bridged to a
        // Flow through a publisher.
        val hasAdditionalConsentsFlow = viewModel
            .hasAdditionalConsentsUseCase
            .repository
            .observeConsents()
            .map(ConsentsPresenceMapper()::map)
            .toPublisher()
            .asFlow()

        // This flow emits once, and combine keeps its last value. The details use case therefore
        // runs once per collection and its result is reused on every later emission of the other
        // sources.
        val getMoreDetailsFlow = flow {
            emit(viewModel.getMoreDetailsUseCase())
        }

        // combine waits until all four flows have emitted, then rebuilds the whole list on any new
        // value. In the sort, headers come first because true sorts before false when descending.
        // Then come section-header weights and then DW item weights. Items of another type get a
        // null weight, which sorts before real weights, and the stable sort keeps their listed
        // order. For example, a header with DW weights 2 and 1 gives the order: header, weight 1,
        // weight 2.
        val detailsFlow = combine(
            appConfigFlow, kycStatusFlow, hasAdditionalConsentsFlow,
            getMoreDetailsFlow
        ) { appConfig, kycStatus, hasAdditionalConsents, moreDetails ->
            listOf(
                SeekerButton.LINK.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.NZ_ELIGIBILITY.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.NOTES.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.ACCOUNT_INFO.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.DISCLOSE.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.DEEP_LINK.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.KYC.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.CHANGE_PASSWORD.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.BIOMETRIC.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.MANAGE_CONSENTS.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents,
                    stringsResourceManager = viewModel.stringsResourceManager,
                ),
                SeekerButton.SIGN_OUT.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.REWARDS.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.TERMS_AND_CONDITIONS.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.REFERRALS.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.MY_VOUCHERS.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                SeekerButton.GIFTCARD.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),

                SeekerButton.DELETE_ACCOUNT.toMoreDetailsItem(
                    appConfig,
                    hasAdditionalConsents
                ),
                kycStatus.toKycDetailsItem(
                    stringsResourceManager = viewModel.stringsResourceManager
                ),
                *moreDetails.toTypedArray()
            ).sortedWith(
                compareByDescending<MoreDetailsItem> { it is HeaderItem }
                    .thenBy { (it as? SectionHeaderItem)?.weight }
                    .thenBy { (it as? DWDetailsItem)?.weight }
            )
        }
            .mapLatest { MoreDetailsState.Loaded(it) }

        // Emits the loading state only when the first result takes longer than 800 ms,
        // and then keeps it visible for at least 500 ms before forwarding the results.
        flow<MoreDetailsState> {
            // Running inside coroutineScope makes both producers children of this flow, so they
            // are cancelled when the flow's collector goes away.
            coroutineScope {
                val loadingFlow = flow {
                    delay(800L)
                    emit(MoreDetailsState.Loading)
                }
                // The rendezvous channel suspends the details collection until each state is
                // received. yield lets the consumer run between sends.
                val thisChannel = produce {
                    detailsFlow.collect {
                        send(it)
                        yield()
                    }
                }
                val loadingItemChannel = produce {
                    loadingFlow.collect { send(it) }
                }
                // The result is whichever channel delivers first: index 0 for details, 1 for the
                // loading timer.
                val (index, result) = select<Pair<Int, ChannelResult<MoreDetailsState>>> {
                    thisChannel.onReceiveCatching { 0 to it }
                    loadingItemChannel.onReceiveCatching { 1 to it }
                }
                // When the data wins, the timer is cancelled and Loading never shows. If the
                // channel closed with a cause, the cause is logged and rethrown. A normal close
                // ends the flow without emitting anything.
                if (index == 0) {
                    loadingItemChannel.cancel()
                    result
                        .onSuccess {
                            emit(it)
                            emitAll(thisChannel)
                        }
                        .onFailure {
                            Timber.d(it)
                            if (it != null) throw it
                        }
                } else {
                    // When the timer wins, Loading is shown for at least 500 ms. For example, data
                    // ready at 900 ms waits in the channel until 1300 ms (800 + 500).
                    result
                        .onSuccess {
                            emit(it)
                            delay(500L)
                            emitAll(thisChannel)
                            loadingItemChannel.cancel()
                        }
                        .onFailure {
                            // A failure on this branch is only logged and nothing is emitted.
                            Timber.d(it)
                        }
                }
            }
        }
            .distinctUntilChanged()
            .flowOn(flowContext(viewModel.dispatcherProvider))
            .collectLatest {
                // Equal consecutive states were already dropped upstream, so each assignment here
                // is a real change. The upstream work runs on the context from flowContext.
                viewModel.detailsState.value = it
            }
    }
}
