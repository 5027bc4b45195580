/*
 * Runs this screen's payment entry points on top of BasePelleLioViewModel: the Pay button, a
 * forced KYC status refresh, and a QR invoice link kept from app start. Results reach the UI only
 * through single-event LiveData pairs, each a private field with a public view of the same object.
 * checkIxvaZaDeepLink must run before onIxvaZaPaymentAuthorized, because it stores the pending
 * identifier and posts the amount event whose value the payment step reads back.
 * onIxvaZaPaymentAuthorized is reached through PelleLioPaymentLambda; it pays with the PIN and
 * reports success or a mapped error to the PaymentAuthorization it was given.
 */
package com.galnobex.wallet_dashboard.ui

import androidx.datastore.preferences.protobuf.n_2

import com.google.gson.internal.c_2

import com.galnobex.R
import com.galnobex.domain.data_types.union.Union
import com.galnobex.domain.money.Money
import com.galnobex.qr_invoices.data.network.contract.IxvaZaPaymentErrorType
import com.galnobex.qr_invoices.data.network.contract.IxvaZaPaymentSpecificError
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import com.galnobex.ui.payment.digitization.isDigitizeComplete

import credit.state.ErrorValuesBuilder
import state.SuccessValuesBuilder

import features.FeatureFlags

import transactions.TransactionsFormatter
import transactions.TransactionsInteractor
import transactions.TransactionsRepository

import app.livedata2.SingleEventMutableLiveData
import liveevents.setUnitValue

import wallets.WalletsInteractor
import app.wallet.balance.WalletBalanceSource

import app.resources.ResourceProvider

import app.ixvaza.flow.DeepLinkKycFlowMapper
import app.ixvaza.flow.EitherZipper
import app.ixvaza.flow.IxvaZaFlowUseCases
import app.ixvaza.flow.WrapEitherResult
import com.galnobex.qr_invoices.domain.model.IxvaZaDeepLinkData
import com.galnobex.qr_invoices.domain.model.UnverifiedUserError
import errors.AccountErrorSource
import result.ApiResult
import app.ixvaza.flow.ValroLixRepositoryHolder

import app.analytics.events2.PayButtonSourceAnalyticsLog
import app.analytics.events2.PayButtonSource

import kyc2.KycDefaultsUseCase
import app.pellelio.observers.KycStatusObserver

import storage.PreferencesStore

import result.NetworkError

import app.notifications.core.NotificationRouter

import app.reactive2.toBoundedSingle

import kotlinx.coroutines.rx3.await

import authorization.PaymentAuthorization

import analytics3.AnalyticsEvent

import analytics4.LogFactory

import app.either2.Either

import app.settings2.AppPreferences

import app.payment.fab.PaymentFabVisibilityDeps
import app.payment.fab.PaymentFabVisibilityMapper

import app.telemetry.LogSink

import tracking.AnalyticsFactory

import errors.DomainApiError

import app.network.connectivity.ConnectivityStatus

import config.ConfigHolder

import scopes.ScopeProvider

import logger.AppLogger

/**
 * Only the parameters declared as private val stay as fields here; the others are passed on to
 * BasePelleLioViewModel and nothing else.
 */
class PelleLioViewModel internal constructor(
    private val resourceManager: ResourceProvider,
    getSimpleTransactionsUseCase: TransactionsRepository,
    getLatestTransactionsUseCase: TransactionsInteractor,
    getTransactionChangeUpdatesUseCase: TransactionsFormatter,
    balanceFlowProvider: WalletsInteractor,
    walletBalanceSource: WalletBalanceSource,
    profileFlowProvider: FeatureFlags,
    private val kycDefaultsUseCase: KycDefaultsUseCase,
    private val shouldHavePaymentFabButtonUseCase: PaymentFabVisibilityDeps,
    notificationDispatcher: NotificationRouter,
    private val analytics: ConfigHolder,
    private val sharedPrefs: AppPreferences,
    private val paymentModulePreferences: PreferencesStore,
    private val payValroLixForIdentifierUseCase: ValroLixRepositoryHolder,
    private val getIxvaZaAmountFromDeepLinkDataUseCase: IxvaZaFlowUseCases,
    private val phyreAnalyticsLogger: LogSink<AnalyticsEvent, n_2>,
    gsonConstructor: c_2,
    networkManager: ConnectivityStatus,
    scopeProvider: ScopeProvider,
    private val paymentsActivationManager: PaymentsActivationManager,
    logger: AppLogger,
) : BasePelleLioViewModel(
    resourceManager,
    getSimpleTransactionsUseCase,
    getLatestTransactionsUseCase,
    getTransactionChangeUpdatesUseCase,
    balanceFlowProvider,
    walletBalanceSource,
    profileFlowProvider,
    paymentModulePreferences,
    shouldHavePaymentFabButtonUseCase,
    notificationDispatcher,
    networkManager,
    gsonConstructor,
    analytics,
    logger
) {

    // Set by checkIxvaZaDeepLink and read by onIxvaZaPaymentAuthorized; null means no invoice is
    // waiting, and the payment step then does nothing.
    private var pendingQrIdentifier: String? = null

    // Posted by onPayFabClicked when digitization is already complete.
    private val _activatedPaymentEvent: SingleEventMutableLiveData<Unit> =
        SingleEventMutableLiveData()
    val activatedPaymentEventView: SingleEventMutableLiveData<Unit> =
        _activatedPaymentEvent

    // Posted by onPayFabClicked when digitization is incomplete but activation is enabled.
    private val _activationRequiredEvent: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val activationRequiredEventView: SingleEventMutableLiveData<Unit> =
        _activationRequiredEvent

    // Posted by onPayFabClicked when neither digitization nor activation applies.
    private val _startPaymentEvent: SingleEventMutableLiveData<Unit> =
        SingleEventMutableLiveData()
    val startPaymentEventView: SingleEventMutableLiveData<Unit> =
        _startPaymentEvent

    // Holds the amount, merchant name and action of the pending invoice; its current value also
    // serves as the amount source for the payment call.
    private val _paymentAmountEvent: SingleEventMutableLiveData<Triple<Money, String, String>> =
        SingleEventMutableLiveData()
    val paymentAmountEventView: SingleEventMutableLiveData<Triple<Money, String, String>> =
        _paymentAmountEvent

    // Posted for any failure of the invoice link check, with no detail attached.
    private val _errorEvent: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val errorEventView: SingleEventMutableLiveData<Unit> = _errorEvent

    // Subscribes with forceSync set, and the subscription is disposed in onCleared. Each Left is
    // rewrapped as NetworkError before it reaches the observer; only a Right also updates
    // mutableIsBusy through PaymentFabVisibilityMapper.
    override fun checkKycStatus() {
        // The observer is built once per call and shared by every emission of this subscription.
        val observer = KycStatusObserver(this)
        // The use case's ApiError reaches the observer wrapped as the ApiResult it logs.
        // Read on io (the stored KYC info comes from the database first), handled on the main thread.
        disposeInOnCleared(kycDefaultsUseCase.observeStatus(forceSync = true)
            .E(io.reactivex.rxjava3.schedulers.Schedulers.io()).x(fj0.a_2.a()).B({ result ->
            observer.invoke(if (result is Either.Left) Either.Left(NetworkError(result.value)) else result as Either.Right)
            // The Pay FAB shows by its rule: KYC verified or payments activated, on a device with NFC.
            if (result is Either.Right) mutableIsBusy.value = (PaymentFabVisibilityMapper(shouldHavePaymentFabButtonUseCase)(result) as Either.Right).value
        }, oj0.f0_2.INSTANCE))
    }

    // The tap event is tracked first on every path, then exactly one of three events is posted.
    fun onPayFabClicked() {
        analytics.track(
            AnalyticsFactory.event("payment_tab_fab_pay")
        )
        // The order sets priority: a completed digitization wins even when activation is also
        // enabled; with complete false and activationEnabled true, only the activation-required
        // event is posted.
        if (paymentsActivationManager.isDigitizeComplete)
            _activatedPaymentEvent.setUnitValue()
        else if (paymentsActivationManager.activationEnabled)
            _activationRequiredEvent.setUnitValue()
        else {
            // The Pay Button Tapped log, tagged PAY_BUTTON, is written only on this third path.
            phyreAnalyticsLogger.writeLog(
                LogFactory.namedLog(
                    "Pay Button Tapped",
                    PayButtonSourceAnalyticsLog(PayButtonSource.PAY_BUTTON),
                )
            )
            _startPaymentEvent.setUnitValue()
        }
    }

    /**
     * A merchant's invoice link that the start kept ("OPEN_QR_INVOICE"): for a verified user its pending amount is
     * posted for authorization and its billing identifier waits for the PIN; any failure posts the error event.
     */
    fun checkIxvaZaDeepLink() {
        // A missing key reads as null, so both an absent key and any other value return here. The
        // stored start is not cleared, so each call re-reads the same link.
        if (sharedPrefs.preferences.getString("persisted_special_start_key", null) != "OPEN_QR_INVOICE") return
        // A null result ends the check silently, without posting the error event.
        val link = sharedPrefs.getPersistedSpecialStart(IxvaZaDeepLinkData::class.java) ?: return
        val useCases = getIxvaZaAmountFromDeepLinkDataUseCase
        // take(1) keeps only the first status from the forced network sync, so the chain runs one
        // payment lookup and then completes instead of repeating on later status changes.
        disposeInOnCleared(useCases.getKycStatusUseCase.observeDefaultInfo(forceNetworkSync = true).take(1)
            .map { kyc ->
                val info = WrapEitherResult<AccountErrorSource, com.galnobex.kyc.data.network.contract.KYCInfo>()(
                    if (kyc is Either.Left) Either.Left(NetworkError(kyc.value)) else kyc as Either.Right)
                // The link always enters as Right; the KYC Left was first rewrapped as
                // NetworkError, the same way checkKycStatus does it.
                EitherZipper<Either<ApiResult<AccountErrorSource>, UnverifiedUserError>>()(Either.Right(link), info)
            }
            .concatMap { DeepLinkKycFlowMapper(useCases)(it) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result is Either.Right) {
                    // The identifier is held until a payment succeeds, so after a failed attempt
                    // the same invoice can be paid again with another PIN.
                    pendingQrIdentifier = result.value.a.account
                    // A null merchant name or action becomes an empty string; first carries the
                    // Money that onIxvaZaPaymentAuthorized later pays.
                    _paymentAmountEvent.value = Triple(result.value.b, link.merchantName ?: "", link.action ?: "")
                } else {
                    // A Left from the chain and a stream error, handled by the next argument, both
                    // end as this same bare error event.
                    _errorEvent.setUnitValue()
                }
            }, { _errorEvent.setUnitValue() }))
    }

    suspend fun onIxvaZaPaymentAuthorized(
        authorization: PaymentAuthorization,
        paymentPin: String,
    ) {
        // Both guards return without any authorization callback, so the caller gets no result when
        // no invoice is pending or the amount event has no value.
        val identifier = pendingQrIdentifier ?: return
        // The amount is taken from the last posted payment-amount event rather than from a
        // separate field.
        val amount = _paymentAmountEvent.value?.first ?: return
        // await suspends until the Single completes; an error signal is thrown from await to the
        // caller instead of being turned into an authorization result.
        val paymentResult = payValroLixForIdentifierUseCase.repository.payValroLixForIdentifier(
            identifier,
            amount,
            paymentPin
        ).toBoundedSingle()
            .await()

        if (paymentResult is Either.Right) {
            // With the identifier cleared, a repeated authorization for this invoice stops at the
            // first guard.
            pendingQrIdentifier = null
            authorization.onSuccess(
                SuccessValuesBuilder().apply {
                    withDaldaLixTextValues {
                        this.primaryMessage =
                            resourceManager.getString(R.string.generic_payment_successful)
                    }
                }.build()
            )
            return
        }

        if (paymentResult is Either.Left) {
            val error = paymentResult.value
            // Becomes true only for the codes that the second union branch below handles itself,
            // in place of the generic failure result.
            var consumeError = false
            // An error that is not a NetworkError keeps consumeError false and gets the generic
            // failure.
            if (error is NetworkError) {
                // Only QR invoice specific errors are consumed here; all others fall through to the generic failure state.
                val apiError = error.error
                // A NetworkError whose inner error is not a DomainApiError also stays unconsumed.
                consumeError = if (apiError is DomainApiError) {
                    when (val actualError = apiError.error) {
                        is Union.U2.A -> false
                        is Union.U2.B -> {
                            // The second union branch holds an IxvaZaPaymentSpecificError; a
                            // payload of any other type throws here.
                            when (actualError.value.code) {
                                // No ErrorValuesBuilder result is sent for this code;
                                // onNotEnoughFunds with the attempted amount is the only callback.
                                IxvaZaPaymentErrorType.NOT_ENOUGH_FUNDS -> {
                                    authorization.onNotEnoughFunds(amount)
                                    true
                                }

                                // This builder sets neither the closeable flag nor a try-again
                                // button, unlike the generic failure below.
                                IxvaZaPaymentErrorType.BILLING_IDENTIFIER_NOT_FOUND -> {
                                    authorization.onResult(
                                        ErrorValuesBuilder().apply {
                                            withDaldaLixTextValues {
                                                this.primaryMessage =
                                                    resourceManager.getString(R.string.general_error)
                                            }
                                        }.build()
                                    )
                                    true
                                }

                                // Shows the incorrect-PIN message in place of the generic one. The
                                // identifier is still pending, so another PIN can be tried.
                                IxvaZaPaymentErrorType.INCORRECT_PIN -> {
                                    authorization.onResult(
                                        ErrorValuesBuilder().apply {
                                            withDaldaLixTextValues {
                                                this.primaryMessage =
                                                    resourceManager.getString(R.string.incorrect_pin)
                                            }
                                        }.build()
                                    )
                                    true
                                }

                                // Other codes fall through to the generic failure below.
                                else -> false
                            }
                        }
                    }
                } else {
                    false
                }
            }
            if (!consumeError)
                // Covers non-network errors, network errors without a domain API error, first-branch
                // union errors and the codes the second does not handle: a closeable failure with a
                // try-again button.
                authorization.onResult(ErrorValuesBuilder().apply {
                    withDaldaLixTextValues {
                        this.primaryMessage =
                            resourceManager.getString(R.string.generic_payment_unsuccessful)
                    }
                    // Of all the failure results built in this method, only this generic one is
                    // marked closeable.
                    setCloseable(true)
                    withDaldaLixButtonValues {
                        this.secondaryButtonText =
                            resourceManager.getString(R.string.try_again)
                    }
                }.build())
        }
    }
}
