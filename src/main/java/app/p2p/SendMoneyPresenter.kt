/*
 * Drives the send-money screen by tracking the selected balance and currency, checking entered
 * amounts, and reporting finished transfers to analytics. balance and currencyList are both read
 * at selectedIndex, and validateAmount compares the amount with that balance, a minimum and a
 * description rule. onCurrencySelected stores the new balance, loads the KYC limit for its
 * currency, and then re-runs validateAmount and onAmountTextChanged with the amount and
 * description captured before the request. The transaction callbacks save the recipient as a
 * recent contact and send the view to a limit message or the details screen. onDestroy drops the
 * view and clears pending subscriptions.
 */
package app.p2p

import analytics.events.AnalyticsLogger
import analytics.events.EventDate
import analytics.events.FirstTimeP2PLimitsTransferFinishedEvent
import analytics.events.LastTimeP2pLimitsTransferFinishedProperty
import analytics.events.P2PLimitsTransferFinished
import analytics.events.P2PTransferStatus
import android.app.Activity
import app.ui.BasePresenterActivity
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCLimit
import com.galnobex.mpsdk.api.io.Transaction2
import com.galnobex.mpsdk.api.io.TransferDetails
import com.galnobex.mpsdk.api.io.VerificationType2
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment
import contacts2.PhoneContact
import currency.Currency2
import app.either2.Either
import errors.ApiError
import errors.ErrorHolder
import io.EventFactory
import app.currencyexchange.CurrencyConverter
import app.currencyexchange.CurrencyExchangeRepositoryHolder
import currency.MoneyFormatter
import kyc2.KycLimitByCurrencyMapper
import kyc2.KycSubmitUseCase
import app.payment.NoOpLoadingConfigurer
import oj0.f0_2
import oj0.h0_2
import oj0.n0_2
import app.settings2.AppPreferences
import app.presenter.BasePresenter
import app.p2p2.SendMoneyView
import app.wallet.PaymentModuleFactory
import app.p2p2.DaldaLixInitializer
import config.ConfigHolder
import holder.RepositoryHolder
import holder.RepositoryWrapper
import app.wallet.balance.WalletBalanceSource
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Optional

/**
 * The view is cast to SendMoneyActivity or BasePresenterActivity before each UI call, so every UI
 * step is skipped once view is null.
 */
class SendMoneyPresenter(
    var view: SendMoneyView?,
    val recipient: PhoneContact,
    val initialDetails: Transaction2?,
    val sharedPrefs: AppPreferences,
    val serviceLocator: PaymentModuleFactory,
    val analytics: ConfigHolder,
    val walletBalanceSource: WalletBalanceSource,
    val exchangeRatesUseCase: CurrencyExchangeRepositoryHolder,
    val sendMoneyUseCase: RepositoryHolder,
    cancelSendMoneyUseCase: RepositoryWrapper,
    val currencyConverter: CurrencyConverter,
    val kycLimitsUseCase: KycSubmitUseCase,
) : BasePresenter {

    /**
     * Starts as initialDetails and is replaced by the paymentDetails that onTransactionPending
     * receives.
     */
    var currentDetails: Transaction2? = initialDetails
    /**
     * Balance of the selected currency. Its value is what entered amounts are compared with, and
     * its currency is the one inputMoney is built in. It is dereferenced with !! throughout, so it
     * must be set before input or currency events arrive.
     */
    var currentMoney: Money? = null
    /**
     * One Money per selectable currency, indexed by selectedIndex. When empty, validateAmount
     * treats the balance as insufficient, and onCurrencySelected only stores the index.
     */
    var balance = emptyList<Money>()
    /**
     * Read at the same selectedIndex as balance by the description rule in validateAmount.
     */
    val currencyList = ArrayList<Currency2>()
    var selectedIndex: Int = 0
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()
    val logger: bf.f_2 = bf.f_2.a()
    /**
     * Resolved on the first positive amount in onAmountTextChanged, falling back to EUR when the
     * wallet service reports none, and kept afterwards.
     */
    var walletCurrency: Currency2? = null
    /**
     * Latest entered amount in currentMoney's currency; a cleared field gives zero.
     */
    var inputMoney: Money? = null
    /**
     * Filled by LimitResultHandler or by the limit request in onCurrencySelected. While it is
     * null, onBelowMinimumEntered shows nothing.
     */
    var kycLimit: KYCLimit? = null
    /**
     * Only set from a non-blank description in validateAmount, so onCurrencySelected can
     * revalidate only after such a call.
     */
    var pendingDescription: String? = null
    var selectedAmount: BigDecimal? = null
    var activeRequest: EventDate? = null

    /**
     * Set by trackTransferFinished and never reset here.
     */
    var transferFinished = false
    var lastTransactionResult: TransferDetails? = null

    init {
        // Restores the currency last persisted by onCurrencySelected.
        currentMoney = sharedPrefs.selectedCurrency
    }

    fun logError(error: RuntimeException) {
        dp0.a_2.a.d(error)

        logger.c(error)
    }

    /**
     * Every decline saves the recipient as a recent contact. Only KYC and SERVICE declines are
     * tracked and shown with a limit message; any other type just logs.
     */
    fun onTransactionDeclined(
        transferDetails: TransferDetails,
        verificationType: VerificationType2?
    ) {
        logMessage("onTransactionDeclined")
        (view as SendMoneyActivity?)?.saveRecentContact(recipient)
        when (verificationType) {
            VerificationType2.KYC -> {
                trackTransferFinished(transferDetails, P2PTransferStatus.KYC_LIMIT)
                (view as SendMoneyActivity?)?.let { activity ->
                    activity.configureState(
                        DaldaLixInitializer(
                            activity,
                            R.string.msg_recipient_kyc_limit
                        )
                    )
                }
            }
            VerificationType2.SERVICE -> {
                trackTransferFinished(transferDetails, P2PTransferStatus.SERVICE_LIMIT)
                (view as SendMoneyActivity?)?.let { activity ->
                    activity.configureState(
                        DaldaLixInitializer(
                            activity,
                            R.string.msg_recipient_gps_limit
                        )
                    )
                }
            }
            else -> Unit
        }
    }


    /**
     * Tracks the transfer with SUCCESS status and sets RESULT_OK before opening the details
     * screen. It then sends one analytics event chosen by verificationType: the generic success
     * event only when the type is null, and none for a type other than KYC or SERVICE.
     */
    fun onTransactionPending(
        transferDetails: TransferDetails,
        paymentDetails: Transaction2?,
        verificationType: VerificationType2?
    ) {
        logMessage("onTransactionPending")
        val activity = view as SendMoneyActivity?
        activity?.saveRecentContact(recipient)
        trackTransferFinished(transferDetails, P2PTransferStatus.SUCCESS)
        this.currentDetails = paymentDetails
        activity?.hideLoading()
        (activity?.hostFragment as? SendMoneyFragment)?.hideProgress()
        activity?.setResult(Activity.RESULT_OK)
        // currentDetails was just set from paymentDetails, so the details screen shows this
        // transaction.
        activity?.openTransactionDetails(recipient, currentDetails!!, verificationType)
        if (verificationType != null) {
            when (verificationType) {
                VerificationType2.KYC -> analytics.track(EventFactory.create("send_money_recipient_kyc"))
                VerificationType2.SERVICE -> analytics.track(EventFactory.create("send_money_recipient_gps"))
                else -> Unit
            }
        } else analytics.track(EventFactory.create("send_money_success"))
    }

    /**
     * The first call gets the bare message, while logger gets it with a "send money: " prefix.
     */
    fun logMessage(message: String) {

        dp0.a_2.a.b(message)
        logger.b("send money: $message")
    }

    /**
     * Rebuilds inputMoney from the typed number and passes showFragmentProgress a flag that is
     * true only when that amount exceeds currentMoney's value. A converted amount is shown only
     * for a positive amount in a currency other than the wallet's. Example: with a 20 BGN balance,
     * wallet EUR and 25 typed, the flag is true and 25 BGN converted to EUR is shown.
     */
    fun onAmountTextChanged(inputAmount: Double?) {
        logMessage("on amount text changed. inputAmount == null = ${inputAmount == null}")
        // A null amount, or a balance of zero or less, skips conversion and goes to the last
        // branch.
        if (inputAmount != null && currentMoney!!.value > BigDecimal.ZERO) {
            inputMoney =
                Money.create(BigDecimal.valueOf(inputAmount), currentMoney!!.currency)
            if (inputAmount > 0) {
                if (walletCurrency == null) walletCurrency =
                    serviceLocator.walletStateService.walletCurrency ?: Currency2.EUR
                // Input in the wallet's own currency clears the converted amount instead.
                if (currentMoney!!.currency != walletCurrency && walletCurrency != null) {
                    val isProgressVisible =
                        inputMoney?.value?.let { amount -> amount > currentMoney!!.value } == true
                    (view as SendMoneyActivity?)?.showFragmentProgress(isProgressVisible)
                    inputMoney ?: return
                    val value = currencyConverter.convert(
                        inputMoney!!,
                        walletCurrency ?: return
                    )
                    (view as SendMoneyActivity?)?.let {
                        it.findSendMoneyFragment()?.showConvertedAmount(value)
                    }
                } else {
                    val isProgressVisible =
                        inputMoney?.value?.let { amount -> amount > currentMoney!!.value } == true
                    (view as SendMoneyActivity?)?.showFragmentProgress(isProgressVisible)
                    (view as SendMoneyActivity?)?.let {
                        it.findSendMoneyFragment()?.showConvertedAmount(null)
                    }
                }
            } else {
                val isProgressVisible =
                    inputMoney?.value?.let { amount -> amount > currentMoney!!.value } == true
                (view as SendMoneyActivity?)?.showFragmentProgress(isProgressVisible)
                (view as SendMoneyActivity?)?.let {
                    it.findSendMoneyFragment()?.showConvertedAmount(null)
                }
            }
        } else {
            // A cleared field counts as zero. With a 0 balance and 5 typed, this branch still sets
            // the flag to true.
            inputMoney =
                Money.create(
                    if (inputAmount != null) BigDecimal.valueOf(inputAmount) else BigDecimal.ZERO,
                    currentMoney!!.currency
                )
            (view as SendMoneyActivity?)?.let {
                it.findSendMoneyFragment()?.showConvertedAmount(null)
            }
            val isProgressVisible =
                inputMoney?.value?.let { amount -> amount > currentMoney!!.value } == true
            (view as SendMoneyActivity?)?.showFragmentProgress(isProgressVisible)
        }
    }

    /**
     * Shows the KYC floor limit as the minimum, not MIN_AMOUNT. Nothing appears until a kycLimit
     * with a p2p entry has loaded.
     */
    fun onBelowMinimumEntered() {
        logMessage("onBelowMinimumEntered")
        val p2p = kycLimit?.p2p
        if (currentMoney != null && p2p != null) {
            (view as SendMoneyActivity?)?.let { activity ->
                val formatted = MoneyFormatter.amountFormat.format(p2p.floorLimit).toString()
                activity.findSendMoneyFragment()?.showMinimumAmountError(formatted)
            }
        }
    }

    /**
     * Returns true only for a positive amount the balance at selectedIndex covers. A blank
     * description leaves the stored one unchanged.
     */
    fun validateAmount(amount: BigDecimal, description: String): Boolean {
        logMessage("check is input valid")
        if (!description.isBlank())
            this.pendingDescription = description
        // A non-positive amount is never available. A positive one needs balance[selectedIndex] to
        // be at least the amount; for example, 60 against a balance of 100 gives true.
        val available = if (amount.signum() == 1) {
            logMessage("check if balance is sufficient")
            Optional.ofNullable(if (!balance.isNullOrEmpty()) balance[selectedIndex] else null)
                .map { money -> money.value }
                .filter { value -> value >= amount }
                .isPresent
        } else false
        // The minimum check runs first, so an amount under 1 never reaches the description rule.
        // Zero or negative amounts always end there with false.
        when {
            amount < MIN_AMOUNT -> {
                amount.toDouble()
                onBelowMinimumEntered()
                return false
            }

            // currencyList must hold an entry at selectedIndex for the description rule below.
            // The "dms" recipient never reaches that rule.
            recipient.id == "dms" -> return available
            // Larger transfers need a description: above 100 in BGN, above 50 in other currencies
            available && description.isBlank() &&
                    ((currencyList[selectedIndex] == Currency2.BGN && amount > BigDecimal.valueOf(
                        100
                    ))
                            || (currencyList[selectedIndex] != Currency2.BGN && amount > BigDecimal.valueOf(
                        50
                    ))) -> {
                (view as SendMoneyActivity?)?.showMissingDescriptionError(true)
                // Trace: 60 EUR against a 100 EUR balance with a blank description passes the
                // minimum and is available. It is over 50, so the error is shown and false is
                // returned. The rule tests the description argument, not pendingDescription.
                return false
            }
        }
        (view as SendMoneyActivity?)?.showMissingDescriptionError(false)
        // The "dms" recipient returns earlier, so it does not reach this clearing of the
        // description error.
        return available
    }

    /**
     * Each call marks the transfer finished and logs a count of 1 and the amount as values. It
     * also sets both user properties, logs the detailed event with the wallet currency, and sends
     * p2p_finished through the SDK launcher.
     */
    fun trackTransferFinished(
        transferDetails: TransferDetails,
        transferStatus2: P2PTransferStatus
    ) {
        transferFinished = true

        AnalyticsLogger.logValue(
            "P2PLimits Transfer Finished Count",
            1.0
        )
        AnalyticsLogger.logValue(
            "Amount of P2PLimits Transfers Finished",
            transferDetails.amount.value.toDouble()
        )

        AnalyticsLogger.logProperty(
            FirstTimeP2PLimitsTransferFinishedEvent(),
            true
        ) // set to true
        AnalyticsLogger.logProperty(
            LastTimeP2pLimitsTransferFinishedProperty(),
            false
        ) // set to false for last time

        AnalyticsLogger.logEvent(
            P2PLimitsTransferFinished(
                transferStatus2,
                transferDetails.recipient.phoneNumber,
                transferDetails.recipient.isPhyreUser,
                transferDetails.amount.value,
                serviceLocator.walletStateService.walletCurrency
            )
        )

        GalnoBex.instance.sdkLauncher.track(EventFactory.create("p2p_finished"))
    }

    /**
     * selectedIndex is updated even when balance is empty. In that case nothing else changes.
     */
    fun onCurrencySelected(position: Int) {
        selectedIndex = position
        val money = if (!balance.isNullOrEmpty()) balance[selectedIndex] else null
        if (money != null) {
            // Re-selecting the currency already shown only refreshes the balance text. The limit
            // request and revalidation run only on a real change.
            if (currentMoney!!.currency != money.currency) {
                currentMoney = money
                // A null balance value becomes zero, so later comparisons and setBalance get a
                // number.
                if (currentMoney!!.value == null) currentMoney = Money.create(
                    BigDecimal.ZERO,
                    currentMoney!!.currency
                )

                // Captured before the asynchronous limit request, because the callback revalidates
                // with these values after currentMoney has changed.
                val previousAmount = inputMoney
                val previousDescription = pendingDescription

                // Persisted so the init block restores this currency next time.
                sharedPrefs.selectedCurrency = (currentMoney!!)

                val currency = currentMoney!!.currency
                // Limits are requested for the new currency only. The lambda given with the
                // request wraps a throwable into a Left the same way ThrowableToFailureMapper
                // does, so the callback receives failures as values.
                val limits = kycLimitsUseCase.repository.observeKycLimits(false, false)
                // The resulting disposable goes into disposables, so onDestroy cancels a request
                // that is still pending.
                n0_2(
                    h0_2(limits, KycLimitByCurrencyMapper(currency))
                        .x(fj0.a_2.a())
                ) { throwable: Throwable ->
                    Either.Left(PreferencesFlowMapper.logErrorAndWrap(dp0.a_2.a, throwable, throwable, null))
                }
                    .B({ kycLimit2: Either<ApiError<*>, KYCLimit> ->
                        (kycLimit2 as? Either.Left<ApiError<*>>)
                            ?.also {
                                ErrorHolder<Any>()
                                // A failed lookup keeps the previous kycLimit and puts the view
                                // into the NoOpLoadingConfigurer state.
                                logError(RuntimeException("get limit by currency failed: ${it.value}"))
                                (view as BasePresenterActivity<*>?)?.configureState(
                                    NoOpLoadingConfigurer
                                )
                            }

                        (kycLimit2 as? Either.Right<KYCLimit>)?.also { limit ->
                            kycLimit = limit.value
                            // Both branches revalidate the saved amount and description against
                            // the new balance. Only a zero balance with nothing saved resets the
                            // amount display by passing null.
                            if (currentMoney!!.value == BigDecimal.ZERO) {
                                if (previousAmount != null && previousDescription != null) {
                                    try {
                                        validateAmount(
                                            previousAmount.value,
                                            previousDescription
                                        )
                                        // Passing the old number rebuilds inputMoney in the new
                                        // currency. Failures are caught and logged so the result
                                        // callback itself does not throw.
                                        onAmountTextChanged(inputMoney?.value?.toDouble())
                                    } catch (error: Exception) {
                                        logError(RuntimeException("revalidating amount failed", error))
                                    }
                                } else onAmountTextChanged(null)
                            } else {
                                if (previousAmount != null && previousDescription != null) {
                                    try {
                                        validateAmount(
                                            previousAmount.value,
                                            previousDescription
                                        )
                                        onAmountTextChanged(inputMoney?.value?.toDouble())
                                    } catch (error: Exception) {
                                        logError(RuntimeException("revalidating amount failed", error))
                                    }
                                }
                            }
                        }
                    }, f0_2.INSTANCE)
                    .also { disposables.add(it) }

            }
            (view as SendMoneyActivity?)?.findSendMoneyFragment()
                ?.setBalance(currentMoney!!.value.toString())
        }
    }

    /**
     * Nulling view makes late callbacks skip their UI calls. Clearing disposables disposes the
     * limit requests from onCurrencySelected and leaves the container reusable.
     */
    override fun onDestroy() {
        view = null
        disposables.clear()
    }

    companion object {
        /**
         * Amounts below 1 in any currency fail validateAmount before the balance or description
         * result counts.
         */
        val MIN_AMOUNT: BigDecimal = BigDecimal.ONE
    }
}
