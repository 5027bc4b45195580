/*
 * Drives an add-payment-card form. It validates the view's card number, expiry, CVC and holder
 * fields, builds a card request from them and submits it through the payment client's account
 * module, turning each listener callback into a dialog configuration on the view. NFC and camera
 * results arrive through handleResult and prefill the form via fillCardDetails. The addingStarted
 * flag makes the start event fire once per presenter, and the submitted flag, set by trackResult,
 * stops hide from logging abandonment. The validity flags written by isLoading are read back by
 * hide, so they reflect the last validation pass.
 */
package app.payment.add

import analytics.events.AddNewPaymentCardAbandonedEvent
import analytics.events.AddPaymentCardFinishedEvent
import analytics.events.AddPaymentCardInitiatedEvent
import analytics.events.AnalyticsLogger
import analytics.events.CardActivationMethod
import analytics.events.FirstTimeAddNewPaymentCardInitiated
import analytics.events.FirstTimePaymentCardAbandoned
import analytics.events.FirstTimePaymentCardAdded
import analytics.events.LastTimeAddNewPaymentCardInitiated
import analytics.events.LastTimePaymentCardAbandoned
import analytics.events.LastTimePaymentCardAdded
import analytics.events.NewPaymentCardAddingStartedEvent
import analytics.events.ResultStatus
import android.content.Intent
import app.core.mvp.BasePresenter
import app.settings2.ViewExtensions
import app.ui.result.FormView
import app.ui.result.ResultView
import app.userdata.CardLogoProvider
import app.wallet.PaymentModuleFactory
import com.galnobex.R
import com.galnobex.core.daldalix.ErrorDialogBuilder
import com.galnobex.mpsdk.api.io.AddCardListener
import com.galnobex.mpsdk.api.io.CreditCard2
import com.galnobex.mpsdk.api.io.InvalidCreditCardException
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.SavedCreditCard
import expiry.ExpiryDate
import io.card.payment.CreditCard
import java.time.LocalDate
import java.util.regex.Matcher
import java.util.regex.Pattern
import payment.cards.PaymentCardSync

class PaymentCardAddPresenter(
    view: FormView,
    private val paymentClient: PaymentModuleFactory,
    private val saveCardEnabled: Boolean,
    private val analytics: CardLogoProvider
) : BasePresenter<FormView>(view), ResultView {
    /**
     * Records how the card details were entered. It stays null for manual entry, and trackResult
     * reports null as MANUALLY.
     */
    private var cardSource: CardActivationMethod? = null
    /**
     * These validity flags are cached by the last isLoading call and reported by hide, so they
     * stay false until a validation pass runs.
     */
    private var cardNumberValid = false
    private var expiryValid = false
    private var cvcValid = false
    private var nameValid = false
    /**
     * Set once any submission result is tracked; after that hide logs no abandonment.
     */
    private var submitted = false
    /**
     * Guards trackAddingStarted so only the first activation method of this presenter is logged.
     */
    private var addingStarted = false

    /**
     * Logs the initiation analytics as soon as the presenter is constructed, before any view
     * interaction.
     */
    init {
        AnalyticsLogger.logValue("New Payment Card Adding Initiated Count", 1.0)
        AnalyticsLogger.logProperty(FirstTimeAddNewPaymentCardInitiated(), true)
        AnalyticsLogger.logProperty(LastTimeAddNewPaymentCardInitiated(), false)
        AnalyticsLogger.logEvent(AddPaymentCardInitiatedEvent())
        AnalyticsLogger.logString("Add New Payment Card Finished")
    }

    /**
     * Later calls are ignored whatever method they pass, so a camera call after a manual one still
     * leaves MANUALLY as the reported start.
     */
    fun trackAddingStarted(activationMethod: CardActivationMethod) {
        if (!addingStarted) {
            AnalyticsLogger.logEvent(NewPaymentCardAddingStartedEvent(activationMethod))
            AnalyticsLogger.logValue("New Payment Card Adding Started Count", 1.0)
            AnalyticsLogger.logTimestamped("First Time New Payment Card Adding Started", true)
            AnalyticsLogger.logTimestamped("Last Time New Payment Card Adding Started", false)
            addingStarted = true
        }
    }

    /**
     * Each argument is optional, and a null one leaves the matching view element untouched.
     * handleResult passes the card number as title and the holder name as toastMessage.
     */
    fun fillCardDetails(title: String?, expiry: ExpiryDate?, toastMessage: String?) {
        viewOf()?.showTitle(title)
        expiry?.let { viewOf()?.bindPresenter(it) }
        toastMessage?.let { viewOf()?.showToast(it) }
    }

    /**
     * Runs the four field checks in sequence, caching each result, and returns true only when all
     * pass. Each check runs on every call, so every check's view side effects fire even when an
     * earlier field is invalid.
     */
    override fun isLoading(): Boolean {
        cardNumberValid = isEnabled()
        expiryValid = canGoBack()
        cvcValid = isVisible()
        // The holder name is invalid when absent, blank, longer than 30 characters, or containing
        // anything other than ASCII letters, digits, space, hyphen or apostrophe. Each rejecting
        // branch makes its own view call, and with no view attached the result is false.
        nameValid = viewOf()?.run {
            val name = cardHolder
            if (name == null) {
                false
            } else if (name.isBlank()) {
                viewOf()?.hideError()
                false
            } else if (name.length > 30) {
                viewOf()?.resetForm()
                false
            } else {
                // Example: "Anne-Marie O'Neil" matches, while "José" fails because the character
                // class is ASCII-only.
                val pattern: Pattern = Pattern.compile("[a-zA-Z \\-'0-9]+")
                // Créer un objet Matcher pour la séquence donnée
                val matcher: Matcher = pattern.matcher(name)
                // Vérifier si la séquence correspond au pattern
                if (matcher.matches()) {
                    viewOf()?.disableInput()
                    true
                } else {
                    viewOf()?.hideHeader()
                    false
                }
            }
        } ?: false
        return cardNumberValid && expiryValid && cvcValid && nameValid
    }

    /**
     * The request is built first, so an InvalidCreditCardException skips the loading message and
     * the account call, and the catch reports an ERROR result. Every listener callback records its
     * result through trackResult before updating the view.
     */
    override fun finish() {
        try {
            val cardRequest = buildCardRequest()
            viewOf()?.showMessage(R.string.add_credit_card_loading_message)
            ViewExtensions.sendEvent("add_cr_card_add")
            paymentClient.accountModule.addCard(cardRequest,
                object : AddCardListener {
                    override fun onAddedCard(creditCard: SavedCreditCard) {
                        analytics.sendEvent("fb_mobile_add_payment_info")
                        AnalyticsLogger.logValue("Payment Cards Added Count", 1.0)
                        AnalyticsLogger.logProperty(FirstTimePaymentCardAdded(), true)
                        AnalyticsLogger.logProperty(LastTimePaymentCardAdded(), false)
                        trackResult(ResultStatus.SUCCESS)
                        ViewExtensions.sendEvent("add_cr_card_add_success")
                        ViewExtensions.sendEvent("add_new_payment_card_finished")
                        // The success dialog is configured only after the card sync completes, and
                        // its primary button is bound to this presenter.
                        PaymentCardSync.syncCards {
                            viewOf()?.configureStateExtended { it.apply {
                                setPrimaryMessageRes(R.string.msg_add_credit_card_success)
                                primaryListener = SuccessDialogListener(this@PaymentCardAddPresenter)
                            } }
                        }
                    }

                    override fun onDuplicateCardNumber() {
                        trackResult(ResultStatus.ERROR)
                        ViewExtensions.sendEvent("add_cr_card_duplicate")
                        viewOf()?.configureState(DuplicateCardErrorAction)
                    }

                    override fun onDuplicateCardNumberDifferentAccount() {
                        trackResult(ResultStatus.ERROR)
                        ViewExtensions.sendEvent("add_cr_card_duplicate")
                        viewOf()?.configureState(DuplicateCardOtherAccountErrorAction)
                    }

                    override fun onError(error: MPSDKError) {
                        trackResult(ResultStatus.ERROR)
                        ViewExtensions.sendEvent("add_cr_card_add_error")
                        // If the view does not handle the error itself, the empty
                        // IgnoreErrorAction configuration is applied. With no view attached, the
                        // comparison is false and nothing is shown.
                        if (viewOf()?.handleError(error) == false) {
                            viewOf()?.configureState(IgnoreErrorAction)
                        }
                    }

                    override fun onInvalidCardNumber() {
                        trackResult(ResultStatus.ERROR)
                        ViewExtensions.sendEvent("add_cr_card_add_error")
                        viewOf()?.setLoading(true)
                        viewOf()?.configureState(InvalidCardNumberErrorAction)
                    }
                })

        } catch (e: InvalidCreditCardException) {
            trackResult(ResultStatus.ERROR)
            viewOf()?.configureState(InvalidCardMessageAction)
        }
    }

    /**
     * The card number is valid when the displayed text has at least 19 characters. That is 16
     * digits with spaces between groups of four: "1234 5678 9012 3456" has 19.
     */
    override fun isEnabled(): Boolean {
        return viewOf()?.run {
            // This return false exits isEnabled directly, so a null text makes no view call.
            if ((subtitle?.length ?: return false) < 19) {
                false.apply {
                    viewOf()?.setLoading(this)
                }
            } else {
                true.apply {
                    viewOf()?.showKeyboard()
                }
            }
        } ?: false
    }

    /**
     * The CVC is valid at three or more characters. A null hint returns false early without
     * calling the view.
     */
    override fun isVisible(): Boolean {
        return viewOf()?.run {
            if ((hint?.length ?: return false) < 3) {
                false.apply {
                    viewOf()?.showEmpty()
                }
            } else {
                true.apply {
                    viewOf()?.clearInput()
                }
            }
        } ?: false
    }

    /**
     * Compares the two-digit expiry year with the current year mod 100. Example: in June 2025,
     * 05/25 fails because its month is before the current one, 06/25 passes, and any year below 25
     * fails. A null view or null expiry returns false.
     */
    override fun canGoBack(): Boolean {
        return viewOf()?.run {
            presenter2?.run {
                if (month !in 1..12) {
                    viewOf()?.showPicker()
                    return false
                }
                val cal = LocalDate.now()
                val currentYear = cal.year % 100 // retrieve last two digits of the year
                if (year == currentYear && month < cal.monthValue) {
                    viewOf()?.showPicker()
                    return false
                } else if (year < currentYear) {
                    viewOf()?.showPicker()
                    return false
                }
                viewOf()?.showList()
                return true
            } ?: return false
        } ?: false
    }

    /**
     * Request code 2 carries NFC extras and code 1 a scan result. Other codes and resultCode are
     * ignored.
     */
    override fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when (requestCode) {
            2 -> {
                if (intent != null) {
                    cardSource = CardActivationMethod.NFC
                    val cardNumber = intent.getStringExtra("cardNumber")
                    val expire = intent.getStringExtra("expireDate")
                    val cardHolder = intent.getStringExtra("cardHolder")
                    var expiryDate: ExpiryDate? = null
                    expire?.let {
                        // Expects a "month/year" text and reduces the year to two digits, so
                        // "09/2027" becomes month 9, year 27. Text without a '/' or with
                        // non-numeric parts throws from get or toInt.
                        with(expire.split('/')) {
                            expiryDate = ExpiryDate(
                                (get(0)).toInt(),
                                (get(1)).toInt().rem(100),
                            )
                        }
                    }
                    fillCardDetails(cardNumber, expiryDate, cardHolder)
                }
            }
            1 -> {
                if (intent != null && intent.hasExtra("io.card.payment.scanResult")) {
                    cardSource = CardActivationMethod.CAMERA
                    intent.getParcelableExtra<CreditCard>("io.card.payment.scanResult")?.run {
                        var expiryDate: ExpiryDate? = null
                        val cardNumber = this.cardNumber
                        // The expiry is prefilled only when the scan reports it valid. expiryYear
                        // is taken mod 100, so 2027 becomes 27.
                        if (isExpiryValid) {
                            expiryDate = ExpiryDate(
                                (expiryMonth),
                                (expiryYear.rem(100)),
                            )
                        }
                        val cardHolder = this.cardholderName
                        fillCardDetails(cardNumber, expiryDate, cardHolder)
                    }
                }
            }
        }
    }

    /**
     * Marks NFC as the start method before calling the view.
     */
    override fun showDialog() {
        ViewExtensions.sendEvent("add_cr_card_nfc_read")
        trackAddingStarted(CardActivationMethod.NFC)
        viewOf()?.hideProgress()
    }

    /**
     * Reports abandonment only when no result was tracked. The empty flags come from null checks
     * on the current view fields. The expiry flag is derived from isEditable not being false, so
     * with no view attached it counts as empty.
     */
    override fun hide() {
        if (!submitted) {
            AnalyticsLogger.logValue("Payment Cards Abandoned Count", 1.0)
            AnalyticsLogger.logProperty(FirstTimePaymentCardAbandoned(), true)
            AnalyticsLogger.logProperty(LastTimePaymentCardAbandoned(), false)
            AnalyticsLogger.logEvent(
                AddNewPaymentCardAbandonedEvent(
                    cardNumberValid = cardNumberValid,
                    cardNumberEmpty = viewOf()?.subtitle == null,
                    cardExpiryValid = expiryValid,
                    cardExpiryEmpty = viewOf()?.isEditable != false,
                    cardCvvValid = cvcValid,
                    cardCvvEmpty = viewOf()?.hint == null,
                    cardHolderValid = nameValid,
                    cardHolderEmpty = viewOf()?.cardHolder == null,
                    aliasEmpty = viewOf()?.value == null,
                    method = cardSource,
                )
            )
        }
    }

    override fun refresh() {
        viewOf()?.setCardLogosVisible(saveCardEnabled)
    }

    /**
     * Marks manual entry as the start method.
     */
    override fun clearState() {
        trackAddingStarted(CardActivationMethod.MANUALLY)
    }

    /**
     * Marks the camera as the start method before calling the view.
     */
    override fun openSettings() {
        ViewExtensions.sendEvent("add_cr_card_scan_card")
        trackAddingStarted(CardActivationMethod.CAMERA)
        viewOf()?.showRetry()
    }

    /**
     * Converts the form into the SDK request. Fields are read from the view, so with no view
     * attached each one is passed as null.
     */
    @Throws(InvalidCreditCardException::class)
    fun buildCardRequest(): CreditCard2 {
        return CreditCard2.Builder().apply {
            var cardNumber: ByteArray? = null
            viewOf()?.subtitle?.run {
                // The number is shown in groups of four separated by spaces
                cardNumber = ByteArray(this@run.length - this@run.length / 4 + 1)
                // Example: "1234 5678 9012 3456" has 19 characters and gives a buffer of 19 - 4 +
                // 1 = 16 bytes, exactly the 16 digits left after the spaces are filtered out.
                filter {
                    it != ' '
                }.forEachIndexed { index, c ->
                    try {
                        cardNumber!![index] = c.code.toByte()
                    } catch (e: ArrayIndexOutOfBoundsException) {
                        // characters beyond the buffer are dropped
                    }
                }
            }
            withCardNumber(cardNumber)
            val expiry = viewOf()?.presenter2
            withExpirationMonth(expiry?.month)
            withExpirationYear(expiry?.year)

            // The holder name is trimmed, so trailing spaces typed in the field are not sent.
            withCardholderNames(viewOf()?.cardHolder?.toString()?.trim())

            withCvc(viewOf()?.hint?.run {
                ViewExtensions.toByteArray(this)
            })

            withAlias(viewOf()?.value)

        }.build()
    }

    /**
     * These dialog configurators are passed to configureState. Each one only sets the primary
     * message.
     */
    object InvalidCardMessageAction : (ErrorDialogBuilder) -> Unit {
        override fun invoke(value: ErrorDialogBuilder) {
            value.setPrimaryMessageRes(R.string.invalid_card_message)
        }
    }

    object InvalidCardNumberErrorAction : (ErrorDialogBuilder) -> Unit {
        override fun invoke(value: ErrorDialogBuilder) {
            value.setPrimaryMessageRes(R.string.err_invalid_card_numer)
        }
    }

    /**
     * Leaves the builder unchanged, for errors the view declined to handle.
     */
    object IgnoreErrorAction : (ErrorDialogBuilder) -> Unit {
        override fun invoke(value: ErrorDialogBuilder) {
        }
    }


    object DuplicateCardOtherAccountErrorAction : (ErrorDialogBuilder) -> Unit {
        override fun invoke(value: ErrorDialogBuilder) {
            value.setPrimaryMessageRes(R.string.err_duplicate_card_number_different_acount)
        }
    }

    object DuplicateCardErrorAction : (ErrorDialogBuilder) -> Unit {
        override fun invoke(value: ErrorDialogBuilder) {
            value.setPrimaryMessageRes(R.string.err_duplicate_card_number)
        }
    }

    override fun onLoaded() {
        viewOf()?.showProgress()
    }

    /**
     * Setting submitted here, for success and error alike, is what stops hide from logging
     * abandonment. A null cardSource is reported as MANUALLY.
     */
    fun trackResult(status: ResultStatus) {
        submitted = true
        AnalyticsLogger.logEvent(
            AddPaymentCardFinishedEvent(
                aliasEmpty = viewOf()?.value == null,
                status = status,
                method = cardSource ?: CardActivationMethod.MANUALLY,
            )
        )
    }

    companion object {
        /**
         * Exposes the attached view to this file and to SuccessDialogListener. It may be null, so
         * callers go through ?. before using it.
         */
        internal fun PaymentCardAddPresenter.viewOf() = attachedView
    }
}
