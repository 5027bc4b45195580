/*
 * Loads one utility bill subscription and its invoices, publishes what the screen shows as
 * LiveData, and handles the toolbar actions and the pay-all result. In loadSubscription, the
 * subscription lookup publishes the header fields first. The invoices are then fetched and passed
 * through InvoicesResponseMapper, AttachSubscriptionMapper and SubscriptionSummaryMapper, which
 * produce the fee, the invoice list and the totals. The subscriber stores the subscription,
 * amountTotal and feeTotal, and onPaymentAuthorized later reads them. So a payment does nothing
 * until a load has succeeded, and a successful payment starts a fresh load.
 */
package com.galnobex.utility_bills.invoices.ui

import velrenix.subscriptions.SubscriptionFlowFactory

import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.n0_2
import androidx.lifecycle.viewModelScope

import analytics.events.AnalyticsLogger as Analytics

import app.screen.BaseViewModel

import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.domain.money.moneyOf
import com.galnobex.payment.data.network.contract.PaymentSpecificError
import com.galnobex.transactions.domain.model.toGenericError
import com.galnobex.utility_bills.domain.model.UtilityBillSubscription
import com.galnobex.utility_bills.invoices.data.network.contract.ProviderFee
import com.galnobex.utility_bills.invoices.data.network.contract.ProviderFeeType
import com.galnobex.utility_bills.provider.edit_utility_provider.ui.ManageUbProviderResult

import credit.state.DaldaLix
import credit.state.ErrorDialogFactory
import credit.state.DaldaLixBuilder2

import dialogs.DialogValues
import app.velrenix.invoices.DeleteSubscriptionDialogValues

import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatcherProvider

import errors.AccountErrorSource
import errors.ApiError
import errors.SpecificApiError

import formatting.addAmounts
import formatting.formatAmount

import app.either2.Either
import functional.Quadruple
import functional.Quintuple

import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.awaitFirstOrNull

import livedata.mediatorLiveData

import landetro.SubscriptionsUseCase

import app.payment.authorize.PaymentCallbacks

import reporting.DefaultErrorReporter

import app.resources.ResourceProvider

import app.telemetry.LogSink

import analyticsevents.AnalyticsEvent

import app.livedata3.LatestValueLiveData

import tracking.UtilityBillsPaymentEvent

import velrenix.invoices.model.DueInvoice
import velrenix.invoices.model.DueInvoicesUseCase
import velrenix.invoices.model.InvoicesResponseMapper
import velrenix.invoices.model.PaidInvoicesUseCase
import velrenix.invoices.model.InvoiceItem

/**
 * The subscription, amountTotal and feeTotal fields are the state shared between loading and
 * paying, and each successful load overwrites them.
 */
class DisplayUtilityInvoicesViewModel(
    val resourceManager: ResourceProvider,
    private val subscriptionRepository: DueInvoicesUseCase,
    val paymentRepository: SubscriptionsUseCase,
    private val paymentService: PaidInvoicesUseCase,
    private val subscriptionUseCase: SubscriptionFlowFactory,
    @JvmField val analyticsLogger: LogSink<AnalyticsEvent, n_2>
) : BaseViewModel() {
    val dispatcherProvider: DispatcherProvider = DefaultDispatcherProvider

    /**
     * Set twice per load: once when the lookup succeeds and again when the invoices arrive. The
     * edit action and the payment read it.
     */
    @JvmField var subscription: UtilityBillSubscription? = null
    /**
     * Assigned unconditionally on every successful load, so it goes back to null when the newest
     * invoice list holds no DueInvoice.
     */
    @JvmField var amountTotal: Money? = null
    @JvmField var feeTotal: Money? = null

    private val mutableLogoUrl = n0_2<String>()
    val logoUrl: LiveData<String> = mutableLogoUrl

    private val mutableProviderName = n0_2<String>()
    val providerName: LiveData<String> = mutableProviderName

    private val mutableFields = n0_2<String>()
    val fields: LiveData<String> = mutableFields

    private val mutableFeeText = n0_2<String>()
    val feeText: LiveData<String> = mutableFeeText

    private val mutableHasFee = n0_2(false)
    val hasFee: LiveData<Boolean> = mutableHasFee

    private val mutableDisplayName = n0_2<String>()
    val displayName: LiveData<String> = mutableDisplayName

    val mutableInvoices = n0_2<List<InvoiceItem>>()
    val invoices: LiveData<List<InvoiceItem>> = mutableInvoices

    val mutableIsLoading = n0_2(false)
    val isLoading: LiveData<Boolean> = mutableIsLoading

    val mutableCanPay = n0_2(true)
    val canPay: LiveData<Boolean> = mutableCanPay

    /**
     * True only while nothing is loading and canPay holds. The lambda reads index 0 as isLoading
     * and index 1 as canPay, following the argument order.
     */
    val payAllEnabled: LiveData<Boolean> = mediatorLiveData(
        isLoading, arrayOf(canPay)
    ) { !it[0] && it[1] }

    private val mutablePayAllText = n0_2<String>()
    val payAllText: LiveData<String> = mutablePayAllText

    private val mutableUiEvent = LatestValueLiveData<DialogValues>()
    val uiEvent: LiveData<DialogValues> = mutableUiEvent

    val mutableToast = LatestValueLiveData<String>()
    val toast: LiveData<String> = mutableToast

    val mutableErrorMessage = LatestValueLiveData<DaldaLix>()
    val errorMessage: LiveData<DaldaLix> = mutableErrorMessage

    @JvmField val mutablePaymentConfirmation = LatestValueLiveData<Triple<Money, Money, String>>()
    val paymentConfirmation: LiveData<Triple<Money, Money, String>> = mutablePaymentConfirmation

    val mutableReloadEvent = LatestValueLiveData<DialogValues>()

    val mutableProviderResult = LatestValueLiveData<ManageUbProviderResult>()
    val providerResult: LiveData<ManageUbProviderResult> = mutableProviderResult

    fun loadSubscription(subscriptionId: String) {
        // The header values are published in doOnSuccess, before the invoices are requested, so
        // they stay on screen even if the invoice fetch fails. The display name falls back to the
        // provider name when alias is null. The field values are joined with ", ", so fields "123"
        // and "A" give "123, A".
        val subscriptionObservable = subscriptionUseCase.observeSubscription(subscriptionId)
            .observeOn(fj0.a_2.a())
            .doOnSuccess { either ->
                either.map { subscription ->
                    this.subscription = subscription
                    mutableProviderName.m(subscription.provider.name)
                    mutableDisplayName.m(subscription.alias ?: subscription.provider.name)
                    mutableFields.m(subscription.fields.joinToString(", ") { field -> field.value })
                    mutableLogoUrl.m(subscription.provider.logo)
                }
            }
            .toFlowable()

        // A failed subscription lookup is passed on as is, otherwise its invoices are loaded
        val data = subscriptionObservable
            .flatMap { either ->
                when (either) {
                    is Either.Left -> dj0.g_2.v(either)
                    is Either.Right -> {
                        val sub = either.value
                        // The fetch uses the id passed in, not sub.id. The subscription is only
                        // attached to the mapped result afterwards.
                        subscriptionRepository.repository.fetchInvoices(subscriptionId)
                            .map(InvoicesResponseMapper())
                            .map(AttachSubscriptionMapper(sub))
                    }
                }
            }

        // The totals are computed on a different scheduler from the one the subscriber runs on.
        // onErrorReturn turns a thrown exception into a Left, so the subscriber handles every
        // failure through one branch.
        val processed = data
            .observeOn(bk0.a_2.a)
            .map(SubscriptionSummaryMapper())
            .observeOn(fj0.a_2.a())
            .onErrorReturn { throwable ->
                Either.Left(DefaultErrorReporter.toGenericError(throwable, throwable, null))
            }

        // Each call adds its own subscription, and all of them are disposed when the view model is
        // cleared. A reload after payment therefore adds one more.
        disposeInOnCleared(
            processed.subscribe { either ->
                if (either is Either.Right) {
                    val data = either.value
                    // fourth is the subscription attached by AttachSubscriptionMapper, and fifth
                    // is the pair of totals from SubscriptionSummaryMapper.
                    this.subscription = data.fourth
                    this.amountTotal = data.fifth.first
                    this.feeTotal = data.fifth.second
                    val fee = data.third

                    // Without a fee, hasFee is set to false and feeText keeps its previous value.
                    if (fee != null) {
                        mutableHasFee.m(true)
                        val feeText = when (fee.type) {
                            ProviderFeeType.AMOUNT -> {
                                // A fee without an amount still shows the fee text, but with an
                                // empty amount.
                                val amountStr =
                                    fee.amount?.let { formatAmount(it) } ?: ""
                                resourceManager.getString(
                                    R.string.utility_bills_provider_fee,
                                    *arrayOf(amountStr)
                                )
                            }
                            // The percentage is inserted as written followed by a percent sign, so
                            // a percentage of 2 becomes "2%".
                            ProviderFeeType.PERCENTAGE -> {
                                resourceManager.getString(
                                    R.string.utility_bills_provider_fee,
                                    *arrayOf("${fee.percentage}%")
                                )
                            }
                        }
                        mutableFeeText.m(feeText)
                    } else {
                        mutableHasFee.m(false)
                    }

                    // first is the amount from the mapped response. When it is null, the format
                    // argument passed is null.
                    mutablePayAllText.m(
                        resourceManager.getString(
                            R.string.utility_bills_pay_all_invoices,
                            *arrayOf(data.first?.let { formatAmount(it) })
                        )
                    )

                    val invoices = data.second
                    // postValue is used because this runs on the io dispatcher. The list can
                    // therefore arrive after the other fields set above.
                    viewModelScope.launch(dispatcherProvider.io) {
                        mutableInvoices.postValue(invoices)
                    }
                }
                // A Left can come from the lookup, the fetch or onErrorReturn, and each one
                // reaches the error dialog through this cast.
                if (either is Either.Left) {
                    // Every failure here is an account error; the mappers only widened its type.
                    @Suppress("UNCHECKED_CAST")
                    val error = either.value as ApiError<AccountErrorSource>
                    mutableErrorMessage.emit(
                        ErrorDialogFactory.dialogForErrorDefault(error, resourceManager)
                    )
                }
            }
        )
    }

    /** The toolbar's edit item: hands the shown subscription to the edit screen. */
    fun onEditMenuOptionSelected() {
        // Does nothing until a load has stored a subscription.
        subscription?.id?.let { mutableProviderResult.value = ManageUbProviderResult.EditProvider(it) }
    }

    /** The toolbar's delete item: asks to confirm before the subscription is deleted. */
    fun onDeleteMenuOptionSelected() {
        // The dialog values are built with this view model, so the confirmation can call back into
        // it.
        mutableUiEvent.value = DialogValues.DialogValuesBuilder().apply(DeleteSubscriptionDialogValues(this)).build()
    }

    suspend fun onPaymentAuthorized(callbacks: PaymentCallbacks, encryptedPin: String) {
        // Built before the id check. String templates render a missing provider as "null", giving
        // "null - null".
        val providerDescription =
            "${subscription?.provider?.name} - ${subscription?.provider?.serviceName}"
        // Returns without calling any callback when no subscription is loaded. The same happens
        // when the payment stream completes without a value, since awaitFirstOrNull then yields
        // null.
        val subscriptionId = subscription?.id ?: return
        val result = paymentService.repository
            .payUtilityInvoices(encryptedPin, listOf(subscriptionId))
            .awaitFirstOrNull()
            ?: return

        if (result is Either.Right) {
            // The invoice count comes from the subscription held now, which is the one loaded
            // before this payment.
            Analytics.logEvent(
                UtilityBillsPaymentEvent(
                    "success",
                    listOf(providerDescription),
                    subscription?.outstandingInvoices?.size
                )
            )
            Analytics.logTimestamped("First Time Pay All Utility Bills Finished", true)
            Analytics.logTimestamped("Last Time Pay All Utility Bills Finished", false)
            Analytics.logValue("Pay All Utility Bills Finished Count", 1.0)
            callbacks.onSuccess(DaldaLixBuilder2().build())
            // Reloads so that the paid invoices and the new totals replace the old ones.
            subscription?.id?.let { loadSubscription(it) }
        }

        if (result is Either.Left) {
            val error: ApiError<*> = result.value
            // Insufficient balance is handled by its own callback, any other error is shown
            val handled = if (error is SpecificApiError<*>) {
                // The cast expects a two-way union. Case A falls through to the generic dialog,
                // while every case B value takes the not-enough-funds path and logs its name.
                when (val union = error.error as Union.U2<*, *>) {
                    is Union.U2.A -> false
                    is Union.U2.B -> {
                        val name = (union.value as PaymentSpecificError).name
                        Analytics.logEvent(UtilityBillsPaymentEvent(name, null, null))
                        Analytics.logValue("Pay Utility Bills Not Enough Balance Initiated", 1.0)
                        // Both totals are set only by a successful load whose invoice list held at
                        // least one DueInvoice. The amount passed on is the due amount plus the
                        // fees. Without both totals the generic error dialog is shown.
                        val amount = amountTotal
                        val fee = feeTotal
                        if (amount != null && fee != null) {
                            // For example, a due amount of 100.00 and fees of 2.50 pass 102.50 to
                            // onNotEnoughFunds.
                            callbacks.onNotEnoughFunds(addAmounts(amount, fee))
                            true
                        } else {
                            false
                        }
                    }
                }
            } else {
                false
            }
            if (!handled) {
                // Reached for a plain ApiError, a union case A, or a case B without both totals.
                callbacks.onResult(ErrorDialogFactory.dialogForUnionError(result.value, resourceManager))
            }
        }
    }
}

/**
 * Appends the totals of the due invoices to the mapped result and passes a Left through unchanged.
 * Items that are not DueInvoice are ignored. With due amounts of 10 and 20 and fees of 1 and 2,
 * the pair is (30, 3). Each sum keeps the currency of the first invoice, and a list with no due
 * invoice gives (null, null).
 */
private class SubscriptionSummaryMapper :
    (Either<ApiError<*>, Quadruple<Money?, List<InvoiceItem>, ProviderFee?, UtilityBillSubscription>>) ->
    Either<ApiError<*>, Quintuple<Money?, List<InvoiceItem>, ProviderFee?, UtilityBillSubscription, Pair<Money?, Money?>>> {
    override fun invoke(
        input: Either<ApiError<*>, Quadruple<Money?, List<InvoiceItem>, ProviderFee?, UtilityBillSubscription>>
    ): Either<ApiError<*>, Quintuple<Money?, List<InvoiceItem>, ProviderFee?, UtilityBillSubscription, Pair<Money?, Money?>>> {
        return input.map {
            // Sums the amounts and fees of all due invoices
            val totals: Pair<Money?, Money?> = it.second
                .asSequence()
                .filterIsInstance<DueInvoice>()
                .map { invoice -> invoice.money to invoice.fee }
                .reduceOrNull { result, t ->
                    Pair(
                        moneyOf(result.first.value + t.first.value, result.first.currency),
                        moneyOf(result.second.value + t.second.value, result.second.currency)
                    )
                }
                ?: Pair(null, null)
            // Keeps the first four values in order and adds the totals as fifth, which the
            // subscriber reads as fifth.first and fifth.second.
            Quintuple(
                it.first,
                it.second,
                it.third,
                it.fourth,
                totals
            )
        }
    }
}

/**
 * Appends the subscription given at construction to a Right result, so the values computed later
 * travel with the subscription they belong to. A Left passes through unchanged.
 */
private class AttachSubscriptionMapper(
    private val subscription: UtilityBillSubscription
) : (
    Either<ApiError<*>, Triple<Money?, List<InvoiceItem>, ProviderFee?>>
) -> Either<ApiError<*>, Quadruple<Money?, List<InvoiceItem>, ProviderFee?, UtilityBillSubscription>> {
    override fun invoke(
        input: Either<ApiError<*>, Triple<Money?, List<InvoiceItem>, ProviderFee?>>
    ): Either<ApiError<*>, Quadruple<Money?, List<InvoiceItem>, ProviderFee?, UtilityBillSubscription>> {
        return input.map {
            Quadruple(
                it.first,
                it.second,
                it.third,
                subscription
            )
        }
    }
}
