/*
 * Backs a screen that lists utility bill subscriptions, shows their outstanding totals, and pays
 * their invoices. loadSubscriptions fetches subscriptions, sorts them, sums each one's outstanding
 * invoices and builds the list rows. It shows placeholder rows while the fetch runs, then
 * publishes rows, totals and flags through LiveData. Row and button clicks post one-shot result or
 * pay events for the host. The pay click reads the `subscriptions` field, so it only works after a
 * real load has stored data. payAllBills sends the payment, reports the outcome through the
 * payment callbacks, and reloads the list after a success.
 */
package com.galnobex.utility_bills.manage_providers.ui

import app.either2.Either
import analytics3.AnalyticsEvent
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.screen.BaseViewModel
import velrenix.subscriptions.SubscriptionFlowFactory
import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.domain.model.UtilityBillSubscriptions
import errors.ConsumableResult
import errors.DomainApiError
import errors.NetworkError
import app.landetro.MyVelreNixScreenOpened
import app.landetro.PayVelreNixFinished as PayAllBillsResultEvent
import app.landetro.VelreNixScreenState
import velrenix.invoices.model.PaidInvoicesUseCase
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.reactive.awaitFirstOrNull
import app.livedata2.SingleEventMutableLiveData
import app.telemetry.LogSink
import money.MoneyUtils
import app.payment.authorize.PaymentCallbacks
import com.galnobex.security.authentication.payment.ui.PaymentAuthorized
import app.resources.ResourceProvider
import credit.state.ErrorDialogFactory
import credit.state.DaldaLix
import credit.state.DaldaLixBuilder2
import errors.AccountErrorSource
import errors.ApiError
import analytics.events.AnalyticsLogger as SharedUtils
import tuples.Quadruple
import io.reactivex.rxjava3.core.BackpressureStrategy

/**
 * resourceManager supplies the strings for empty-state rows and error dialogs; the fetch and the
 * payment go through the repository properties of the factory and the use case.
 */
class MyVelreNixViewModel(
    val resourceManager: ResourceProvider,
    private val subscriptionRepository: SubscriptionFlowFactory,
    private val paymentGateway: PaidInvoicesUseCase,
    @JvmField val analyticsLogger: LogSink<AnalyticsEvent, n_2>,
) : BaseViewModel() {

    /**
     * Holds the rows the list renders: three loading placeholders, subscription rows followed by
     * add rows, or a single error row.
     */
    private val subscriptionItems: MutableLiveData<List<VelreNixListItem>> = MutableLiveData()
    val subscriptionItemsLive: MutableLiveData<List<VelreNixListItem>> = subscriptionItems

    private val totalAmountLiveData: MutableLiveData<Money?> = MutableLiveData()
    val totalAmount: LiveData<Money?> = totalAmountLiveData
    /**
     * True only when a total exists and is positive. Before the first load, and after a load with
     * no subscriptions, the total is null, so this is false; a total of zero is also false.
     */
    val hasOutstandingBalance: LiveData<Boolean> = totalAmountLiveData.map { amount ->
        amount != null && MoneyUtils.signum(amount) > 0
    }

    /**
     * Fields, in order: summed amounts, summed second amounts (fees), the subscriptions to pay,
     * and a "provider - service" title. Each pay click posts one event for the host to authorize.
     */
    private val payAllEvents: SingleEventMutableLiveData<Quadruple<Money, Money, List<UtilityBillSubscription>, String>> = SingleEventMutableLiveData()
    val payAllEventsLive: SingleEventMutableLiveData<Quadruple<Money, Money, List<UtilityBillSubscription>, String>> = payAllEvents

    private val messageEvents: SingleEventMutableLiveData<DaldaLix> = SingleEventMutableLiveData()
    val messageEventsLive: SingleEventMutableLiveData<DaldaLix> = messageEvents

    private val loading: MutableLiveData<Boolean> = MutableLiveData()
    val loadingState: MutableLiveData<Boolean> = loading

    /**
     * Starts false. It becomes true when the rows contain placeholders or subscriptions, and also
     * on an error, which sets it true unconditionally.
     */
    private val hasBills: MutableLiveData<Boolean> = MutableLiveData(false)
    val hasBillsState: MutableLiveData<Boolean> = hasBills

    private val resultEvents: SingleEventMutableLiveData<MyVelreNixResult> = SingleEventMutableLiveData()
    val resultEventsLive: SingleEventMutableLiveData<MyVelreNixResult> = resultEvents

    /**
     * loaded turns true on the first Right result, placeholder rows included. feeAmount receives
     * the second total. subscriptions is null until real data arrives and goes back to null
     * whenever placeholder rows are delivered.
     */
    var loaded: Boolean = false
    @JvmField var feeAmount: Money? = null
    var subscriptions: List<UtilityBillSubscription>? = null

    /**
     * loadOutstandingInvoices is passed straight to fetchSubscriptions. The subscription built
     * here is disposed through disposeInOnCleared, so each call adds another one that lives until
     * the view model is cleared.
     */
    fun loadSubscriptions(loadOutstandingInvoices: Boolean) {
        // A Left passes through unchanged. A Right becomes (rows, first total, second total, the
        // fetched subscriptions), the same shape as the placeholder emission.
        val mapSubscriptions: (Either<ApiError<AccountErrorSource>, UtilityBillSubscriptions>) -> Either<ApiError<AccountErrorSource>, Quadruple<List<VelreNixListItem>, Money?, Money?, UtilityBillSubscriptions?>> = { result ->
            when (result) {
                is Either.Left -> result
                is Either.Right -> {
                    val subscriptions = result.value
                    // Sort key is the lowercased alias, or the lowercased provider name when there
                    // is no alias.
                    val subscriptionToInvoices = subscriptions.subscriptions.asSequence()
                        .sortedBy { it.alias?.lowercase() ?: it.provider.name.lowercase() }
                        .map { subscription ->
                            val (invoicesAmount, invoicesSecondAmount) = subscription.outstandingInvoices.asSequence()
                                .map(InvoiceToAmountPair)
                                .reduceOrNull { (accFirst, accSecond), (first, second) ->
                                    Pair(MoneyUtils.add(accFirst, first), MoneyUtils.add(accSecond, second))
                                }
                                ?: Pair(
                                    Money.of(BigDecimal.ZERO, subscription.invoiceCurrency),
                                    Money.of(BigDecimal.ZERO, subscription.invoiceCurrency),
                                )
                            // The row carries the first sum. The second sum rides alongside only
                            // so it can be totalled below.
                            Pair(VelreNixListItem.SubscriptionItem(subscription, invoicesAmount), invoicesSecondAmount)
                        }
                    // Logged on every successful mapping, reloads after a payment included, with
                    // HAS_BILLS or EMPTY depending on whether any subscription came back.
                    SharedUtils.logEvent(
                        MyVelreNixScreenOpened(
                            if (subscriptions.subscriptions.isNotEmpty()) VelreNixScreenState.HAS_BILLS.value else VelreNixScreenState.EMPTY.value,
                        ),
                    )
                    // subscriptionToInvoices is a lazy sequence, so the sort and the
                    // per-subscription sums run again for each terminal operation, here and again
                    // at the toList below. With no subscriptions, both totals are null rather than
                    // zero.
                    val (totalAmountUsd, totalAmountLbp) = subscriptionToInvoices
                        .map { (item, secondAmount) -> Pair(item.totalDueAmount, secondAmount) }
                        .reduceOrNull { (accFirst, accSecond), (first, second) ->
                            Pair(MoneyUtils.add(accFirst, first), MoneyUtils.add(accSecond, second))
                        }
                        ?: Pair<Money?, Money?>(null, null)
                    val items: List<VelreNixListItem> = subscriptionToInvoices.map { (item, _) -> item }.toList()

                    // A successful result never yields an empty list. With no subscriptions it
                    // gets four prompt rows: water, electricity, telecom, and a last "other" row
                    // with a null query. Otherwise the subscription rows are followed by a single
                    // add-new-bill row.
                    val uiSubscriptions = if (items.isEmpty()) {
                        items + listOf(
                            VelreNixListItem.EmptyStateItem(
                                resourceManager.getString(R.string.empty_state_water_bill_title),
                                R.drawable.ic_ub_subscription_empty_state_water,
                                resourceManager.getString(R.string.choose_utility_provider_query_water),
                            ),
                            VelreNixListItem.EmptyStateItem(
                                resourceManager.getString(R.string.empty_state_electricity_bill_title),
                                R.drawable.ic_ub_subscription_empty_state_electricity,
                                resourceManager.getString(R.string.choose_utility_provider_query_electricity),
                            ),
                            VelreNixListItem.EmptyStateItem(
                                resourceManager.getString(R.string.empty_state_telecom_bill_title),
                                R.drawable.ic_ub_subscription_empty_state_telecom,
                                resourceManager.getString(R.string.choose_utility_provider_query_telecom),
                            ),
                            VelreNixListItem.EmptyStateItem(
                                resourceManager.getString(R.string.empty_state_add_other_utility_title),
                                R.drawable.ic_ub_subscription_empty_state_other,
                                null,
                            ),
                        )
                    } else {
                        items + VelreNixListItem.EmptyStateItem(
                            resourceManager.getString(R.string.add_new_bill_label),
                            R.drawable.ic_ub_subscription_empty_state_other,
                            null,
                        )
                    }

                    Either.Right(Quadruple(uiSubscriptions.toList(), totalAmountUsd, totalAmountLbp, subscriptions))
                }
            }
        }

        val subscriptionsAndOutstandingInvoicesObs = oj0.h0_2(
            subscriptionRepository.repository.fetchSubscriptions(loadOutstandingInvoices),
            mapSubscriptions,
        ).z()
        // Emits nothing and completes after 800 ms.
        val loadingObs = dj0.g_2.m<Either<ApiError<AccountErrorSource>, Quadruple<List<VelreNixListItem>, Money?, Money?, UtilityBillSubscriptions?>>>(
            { emitter ->
                try {
                    // Blocks the thread running the lambda for 800 ms. An interruption ends the
                    // wait early and restores the interrupt flag, and completion is still
                    // signalled.
                    Thread.sleep(800L)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                emitter.onComplete()
            },
            BackpressureStrategy.LATEST,
        )
            .E(bk0.a_2.a)
            .i(subscriptionsAndOutstandingInvoicesObs)
        val delayedSubscriptionsObs = subscriptionsAndOutstandingInvoicesObs.n(500L, TimeUnit.MILLISECONDS).z()
        // Placeholder rows shown while the subscriptions load.
        val emptyCaseSubscriptions: List<VelreNixListItem> = (1..3).map { VelreNixListItem.LoadingItem }
        // The placeholder emission has null totals and null subscriptions, and its last row is a
        // LoadingItem, which keeps loading true when it is handled.
        val emptyCaseSubscriptionsObs = dj0.g_2.v<Either<ApiError<AccountErrorSource>, Quadruple<List<VelreNixListItem>, Money?, Money?, UtilityBillSubscriptions?>>>(Either.Right(Quadruple(emptyCaseSubscriptions, null, null, null)))
        val loadingOrSubscriptionAndInvoicesObs = loadingObs
            .F(oj0.b1_2(emptyCaseSubscriptionsObs, delayedSubscriptionsObs).l(delayedSubscriptionsObs))
            .x(fj0.a_2.a())

        disposeInOnCleared(
            oj0.n0_2(
                oj0.n_2(loadingOrSubscriptionAndInvoicesObs) {
                    // Sets loading to true; the result handler below turns it false once rows that
                    // end in something other than a placeholder arrive.
                    loading.value = true
                },
            ) { throwable ->
                Either.Left(PreferencesFlowMapper.mapThrowable(dp0.a_2.a, throwable, throwable, null))
            }.B(
                { result ->
                    if (result is Either.Right) {
                        val content = result.value
                        val items = content.first
                        val totalAmountUsd = content.second
                        val totalAmountLbp = content.third
                        val loadedSubscriptions = content.fourth
                        loaded = true
                        // Stays true only while the last row is a LoadingItem. Real results always
                        // end with an EmptyStateItem, so they switch loading off.
                        loading.value = items.lastOrNull() is VelreNixListItem.LoadingItem
                        // This is false only when the rows are just the four empty-state prompts.
                        hasBills.value = items.any {
                            it is VelreNixListItem.SubscriptionItem || it is VelreNixListItem.LoadingItem
                        }
                        subscriptionItems.value = items
                        // Placeholder rows carry null here. A pay click while they are shown finds
                        // nothing and does nothing.
                        subscriptions = loadedSubscriptions?.subscriptions
                        feeAmount = totalAmountLbp
                        totalAmountLiveData.value = totalAmountUsd
                    }
                    if (result is Either.Left) {
                        ConsumableResult<NetworkError>()
                        val error = result.value
                        loading.value = false
                        hasBills.value = true
                        // On an error, the whole list becomes one ErrorItem, and a dialog built
                        // from the error is posted once.
                        subscriptionItems.value = listOf(VelreNixListItem.ErrorItem)
                        messageEvents.value = ErrorDialogFactory.dialogForErrorDefault(error, resourceManager)
                    }
                },
                oj0.f0_2.INSTANCE,
            ),
        )
    }

    /** The add buttons: asks the host to choose a provider, with the search text when there is one. */
    fun onAddUtilityBillSubscriptionClick() = onAddUtilityBillSubscriptionClick(null)

    /**
     * The no-argument overload passes a null query.
     */
    fun onAddUtilityBillSubscriptionClick(query: String?) {
        resultEvents.value = MyVelreNixResult.AddUbProvider(query)
    }

    /** A subscription row: asks the host to open that provider's invoices. */
    fun onSubscriptionClick(item: VelreNixListItem.SubscriptionItem) {
        resultEvents.value = MyVelreNixResult.OpenUbProvider(item.subscription.id)
    }

    /** A row's pay button: asks to authorize paying that subscription's outstanding invoices. */
    fun onPaySubscriptionClicked(subscriptionId: String) {
        // An unknown id, or no loaded data, returns without posting anything.
        val subscription = subscriptions?.find { it.id == subscriptionId } ?: return
        val amounts = subscription.outstandingInvoices.map(InvoiceToAmountPair)
        // Amounts and fees are summed separately over the invoice pairs, with zero in
        // invoiceCurrency when there are no invoices. Pairs (20, 2) and (30, 3) give amount 50 and
        // fee 5.
        val amount = amounts.map { it.first }.reduceOrNull(MoneyUtils::add) ?: Money.of(BigDecimal.ZERO, subscription.invoiceCurrency)
        val fee = amounts.map { it.second }.reduceOrNull(MoneyUtils::add) ?: Money.of(BigDecimal.ZERO, subscription.invoiceCurrency)
        payAllEvents.value = Quadruple(amount, fee, listOf(subscription), "${subscription.provider.name} - ${subscription.provider.serviceName}")
    }

    /** Pays the subscriptions' invoices with the authorization's PIN; the dialog is told through its callbacks. */
    suspend fun onPaymentAuthorized(subscriptions: List<UtilityBillSubscription>, authorization: PaymentAuthorized): Boolean {
        // Returns true whatever the payment outcome; the outcome reaches the dialog only through
        // the callbacks.
        payAllBills(authorization.callbacks, authorization.encryptedPin, subscriptions)
        return true
    }

    suspend fun payAllBills(
        paymentCallbacks: PaymentCallbacks,
        tokenId: String,
        subscriptions: List<UtilityBillSubscription>,
    ) {
        // Only the ids go to the gateway; the names and the invoice count feed the analytics
        // event.
        val subscriptionIds = subscriptions.map { it.id }
        val billNames = subscriptions.map {
            "${it.provider.name} - ${it.provider.serviceName}"
        }
        val outstandingInvoices = subscriptions.flatMap { it.outstandingInvoices }
        val outstandingInvoicesCount = outstandingInvoices.size

        // If the gateway completes without a value, the method returns and no callback is invoked.
        val result = paymentGateway.repository.payUtilityInvoices(tokenId, subscriptionIds)
            .awaitFirstOrNull()
            ?: return

        if (result is Either.Right) {
            paymentCallbacks.onSuccess(DaldaLixBuilder2().build())
            // After a success, the list is reloaded with outstanding invoices so the rows and
            // totals reflect the payment, and then the success analytics are logged.
            loadSubscriptions(true)
            SharedUtils.logEvent(
                PayAllBillsResultEvent("success", billNames, outstandingInvoicesCount),
            )
            // Each success logs both timestamps, one with true and one with false, and a count
            // value of 1.0.
            SharedUtils.logTimestamped("First Time Pay All Utility Bills Finished", true)
            SharedUtils.logTimestamped("Last Time Pay All Utility Bills Finished", false)
            SharedUtils.logValue("Pay All Utility Bills Finished Count", 1.0)
        }
        if (result is Either.Left) {
            ConsumableResult<NetworkError>()
            val domainError = result.value
            // Only a DomainApiError whose error is Union.U2.B counts as insufficient funds. In
            // that case onNotEnoughFunds receives the sum of the raw invoice `amount` values
            // across all the given subscriptions, not the pair sums used elsewhere.
            val hasConsumedNotEnoughFunds = if (domainError is DomainApiError) {
                when (domainError.error) {
                    is Union.U2.A -> false
                    is Union.U2.B -> {
                        paymentCallbacks.onNotEnoughFunds(
                            subscriptions.asSequence()
                                .flatMap { it.outstandingInvoices }
                                .map { it.amount }
                                .reduce { acc, amount -> MoneyUtils.add(acc, amount) },
                        )
                        true
                    }
                }
            } else {
                false
            }
            // The consumed flag mirrors the insufficient-funds case; a consumed error shows no
            // further dialog.
            val consumableNetworkError = if (hasConsumedNotEnoughFunds) {
                ConsumableResult.ConsumableNetworkError(domainError, true)
            } else {
                ConsumableResult.ConsumableNetworkError(domainError, false)
            }
            if (!consumableNetworkError.consumed) {
                val networkError = consumableNetworkError.error
                // Unconsumed errors that are NetworkError instances get a dialog through onResult.
                // Any other error type ends without a callback.
                if (networkError is NetworkError) {
                    paymentCallbacks.onResult(ErrorDialogFactory.dialogForUnionError(networkError, resourceManager))
                }
            }
        }
    }
}
