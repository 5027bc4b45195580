/*
 * Validates and submits a bank transfer from the wallet to an IBAN recipient, and records
 * analytics when a transfer finishes. validateTransfer and submitTransfer read public vars
 * (amount, description, address, sourceOfFunds, targetBalance and the two error fields) that other
 * code fills in. The flow runs in two passes. First, validateTransfer calls submitTransfer with
 * forceValidation false, which emits AuthorizeTransactionData on confirmTransfer for the user to
 * confirm. Then a second submitTransfer call with forceValidation true and a recipient name sends
 * the transfer through transferUseCase and hands the result to SendMoneyResultConsumer. One-shot
 * events report a missing source of funds or a missing recipient address.
 */
package com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney

import androidx.lifecycle.n0_2

import analytics.events.AnalyticsLogger as Analytics
import analytics.events.BankAccountTransferFinished
import analytics.events.FirstTimeBankAccountTransferFinished
import analytics.events.LastTimeBankAccountTransferFinished

import app.livedata.trigger
import app.livedata2.SingleEventMutableLiveData
import app.pas.callbacks.PaymentModuleProvider
import app.screen.BaseViewModel
import app.settings2.AppPreferences
import app.settings2.EventTracker
import app.wallet.balance.BalanceFlowProvider
import app.currencyexchange.CurrencyConverter
import app.currencyexchange.CurrencyExchangeRepositoryHolder
import app.reactive2.RxExtensions.toBoundedSingle

import com.galnobex.R
import com.galnobex.address.domain.model.Address
import com.galnobex.domain.money.Money
import com.galnobex.kyc.domain.model.SourceOfFunds
import com.galnobex.mpsdk.api.io.BankAccountDetails
import com.galnobex.mpsdk.api.io.CardStatus

import norvatra.DaldaLixValues

import kyc2.KycSubmitUseCase

import org.iban4j.CountryCode
import org.iban4j.Iban

import p2p.sendmoney.AuthorizeTransactionData
import p2p.sendmoney.FreeBankTransferPromptDependencies
import p2p.sendmoney.SendMoneyResultConsumer
import p2p.sendmoney.ToggleState

import transfer.TransferRepository
import transfer.TransferUseCase

import wallet.WalletManager

import java.math.BigDecimal

/**
 * The walletManager parameter is stored under the PaymentModuleProvider type at the field below,
 * so it must be a subtype of it, and isWalletEnabled reads its card module.
 */
class SendMoneyViewModel(
    walletManager: WalletManager,
    appPreferences: AppPreferences,
    private val bankAccountDetails: BankAccountDetails,
    val paymentArgs: FreeBankTransferPromptDependencies,
    private val disposables: BalanceFlowProvider,
    private val moneyConverter: CurrencyExchangeRepositoryHolder,
    val currencyConverter: CurrencyConverter,
    private val transferRepository: TransferRepository,
    private val transferUseCase: TransferUseCase,
    private val config: KycSubmitUseCase
) : BaseViewModel() {

    private val walletManager: PaymentModuleProvider = walletManager
    val balanceLiveData = n0_2<Money>()

    val selectedCurrency = bankAccountDetails.currency
    /**
     * Its currency is the fallback whenever bankAccountDetails carries no currency, both for the
     * threshold conversion and for the Money that is sent.
     */
    val defaultBalance: Money = appPreferences.selectedCurrency

    /**
     * Starts at 1 when the account details carry no amount.
     */
    var amount: BigDecimal = bankAccountDetails.amount ?: BigDecimal.ONE

    var description: CharSequence? = bankAccountDetails.description

    /**
     * A null address blocks any transfer whose IBAN country is not BG.
     */
    var address: Address? = null
    var balance: Money? = null
    var feeAmount: Money? = null
    var totalAmount: Money? = null
    /**
     * Source-of-funds threshold. While it is null, submitTransfer returns without emitting
     * anything or sending.
     */
    var targetBalance: Money? = null
    /**
     * Must be non-null once amount reaches the converted targetBalance, or balanceExceeded fires
     * instead of a transfer.
     */
    var sourceOfFunds: SourceOfFunds? = null
    // Rate of one unit of the selected currency in the balance currency; null while the rates are unknown.
    var selectedFundsSource: Money? = null

    /**
     * Each event is private, with a public alias that refers to the same object, so observers and
     * trigger() share one stream.
     */
    private val balanceExceededEvent = SingleEventMutableLiveData<Unit>()
    val balanceExceeded = balanceExceededEvent

    private val invalidIbanEvent = SingleEventMutableLiveData<Unit>()
    val invalidIban = invalidIbanEvent

    init {
        n0_2<Any>()
    }

    val navigationEvent = SingleEventMutableLiveData<DaldaLixValues>()
    val navigation = navigationEvent

    enum class DescriptionError {
        EMPTY_DESCRIPTION,
        DESCRIPTION_TOO_LONG,
        DESCRIPTION_INVALID
    }
    /**
     * Any non-null value makes validateTransfer and submitTransfer return silently.
     */
    var descriptionError: DescriptionError? = null

    val descriptionErrorEvent = SingleEventMutableLiveData<Unit>()
    val descriptionErrorSource: SingleEventMutableLiveData<Unit> =
        descriptionErrorEvent

    /**
     * Matches one or more Latin letters, digits, Cyrillic-script characters, whitespace, hyphens,
     * commas or periods. Because of the +, an empty string never matches.
     */
    private val descriptionValidator = Regex("^[a-zA-Z0-9\\p{sc=Cyrillic}\\s\\-,. ]+$")

    enum class AmountError {
        BELOW_MINIMUM,
        BALANCE_EXCEEDED,
        ABOVE_MAXIMUM
    }
    /**
     * Like descriptionError, any non-null value stops both submit paths.
     */
    var amountError: AmountError? = null

    val finishedEvent = n0_2<Unit>()
    val finished = finishedEvent

    var unitRate: BigDecimal = BigDecimal.ONE
    /**
     * Default limits span 0 to 1000, and unitRate defaults to 1.
     */
    var maximumAmount: BigDecimal = BigDecimal(1000)
    var minimumAmount: BigDecimal = BigDecimal.ZERO

    val progressTitle = n0_2<Int>()

    val feeLiveData = n0_2<Money>()

    /** The bank-transfer API that prices the transfer (set by whoever builds the view model). */
    lateinit var paymentInteractor: transfer.PaymentInteractor

    val confirmTransfer = n0_2<AuthorizeTransactionData>()
    val loadingMessage = n0_2<Int>()
    val toggleStateEvent = n0_2<ToggleState>()

    /**
     * True only for the ENABLED and ACTIVATED card states. Any other state blocks submission.
     */
    fun isWalletEnabled(): Boolean {
        val paymentMethod = walletManager.cardModule.walletState
        return paymentMethod == CardStatus.ENABLED || paymentMethod == CardStatus.ACTIVATED
    }

    /**
     * Silently ignored unless both error fields are null and the wallet is enabled. Iban.valueOf
     * throws if the stored IBAN string is not a valid IBAN.
     */
    fun validateTransfer() {
        if (amountError == null && descriptionError == null && isWalletEnabled()) {
            // Transfers to non-Bulgarian IBANs need the recipient's address first
            if (Iban.valueOf(bankAccountDetails.iban).countryCode != CountryCode.BG && address == null) {
                invalidIbanEvent.trigger()
                return
            }
            submitTransfer(name = null, forceValidation = false)
        }
    }

    /**
     * Records the first/last-time properties, adds 1 to the finished count and logs the event.
     * newRecipient is true when the details carry no token. The "bank_account_transfer_finished"
     * tracker event is sent only when recipientVerified is true.
     */
    fun sendBankTransfer(recipientVerified: Boolean) {
        Analytics.logProperty(FirstTimeBankAccountTransferFinished(), true)
        Analytics.logProperty(LastTimeBankAccountTransferFinished(), false)
        Analytics.logValue("Bank Account Transfers Finished Count", 1.0)

        val isFreeBankTransfer = bankAccountDetails.token == null
        Analytics.logEvent(
            BankAccountTransferFinished(
                recipient = bankAccountDetails.name.orEmpty(),
                description = description?.toString().orEmpty(),
                amount = amount,
                recipientAccount = bankAccountDetails.iban,
                newRecipient = isFreeBankTransfer,
                status = recipientVerified
            )
        )
        if (recipientVerified) {
            EventTracker.trackEvent("bank_account_transfer_finished")
        }
    }

    /**
     * Example: amount 150 in EUR, with targetBalance converted to EUR as 100. Since 150 >= 100 and
     * sourceOfFunds is null, balanceExceeded fires. If convert returns null, the method ends with
     * no event at all.
     */
    fun submitTransfer(name: String?, forceValidation: Boolean) {
        if (amountError == null && descriptionError == null && isWalletEnabled()) {
            val currency = selectedCurrency ?: defaultBalance.currency
            var threshold = targetBalance
            if (threshold != null) {
                if (currency != threshold.currency) {
                    threshold = currencyConverter.convert(threshold, currency)
                }
                if (threshold != null) {
                    // Amounts at or above the threshold require a declared source of funds
                    if (amount >= threshold.value && sourceOfFunds == null) {
                        balanceExceededEvent.trigger()
                        return
                    }
                    // Repeated here because the forced second pass calls submitTransfer directly
                    // and never passes through validateTransfer.
                    if (Iban.valueOf(bankAccountDetails.iban).countryCode != CountryCode.BG && address == null) {
                        invalidIbanEvent.trigger()
                        return
                    }
                    val transferMoney = Money.of(amount, selectedCurrency ?: defaultBalance.currency)
                    // The first pass only asks the UI to confirm recipient name, IBAN and Money.
                    // The confirmed pass repeats every check above before sending.
                    if (!forceValidation) {
                        confirmTransfer.m(
                            AuthorizeTransactionData(bankAccountDetails.name, bankAccountDetails.iban, transferMoney)
                        )
                    } else {
                        // Emitted before the checks below, so a null description or name returns
                        // after this message has gone out and no request is made.
                        loadingMessage.m(R.string.payment_loading_message)
                        val transferDescription = description?.toString() ?: return
                        if (name == null) {
                            return
                        }
                        // Copied into locals so the request is built from the values held at this
                        // moment.
                        val fundsSource = sourceOfFunds
                        val recipientAddress = address
                        val single = toBoundedSingle(
                            transferUseCase.transferService.sendBankTransfer(
                                transferMoney,
                                transferDescription,
                                name,
                                bankAccountDetails,
                                fundsSource,
                                recipientAddress
                            )
                        ).f(fj0.a_2.a())
                        // The outcome of the request goes to SendMoneyResultConsumer built with
                        // this view model, and the observer is registered through
                        // disposeInOnCleared.
                        val observer = mj0.f_2<Any?>(SendMoneyResultConsumer(this), kj0.a_2.e)
                        single.a(observer)
                        disposeInOnCleared(observer as gj0.b_2)
                    }
                }
            }
        }
    }

}
