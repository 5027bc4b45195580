/*
 * Shows the add-card form (card number, expiry, holder name, CVV, alias) and is the FormView that
 * the presenter calls back into to read values, show or clear field errors, and finish. Each field
 * can exist as a TextInputLayout/EditText pair or as a CardInputView. The getters read the
 * EditText when it exists and fall back to the CardInputView, and the error methods update both.
 * createContentBinding checks the required children. onViewReady attaches click, text and focus
 * listeners, and onPresenterReady sets the toolbar, the NFC button and the input formatters.
 * Results from the card scanner (request 1) and the NFC screen (request 2) come back through
 * onActivityResult to the presenter's handleResult.
 */
package com.galnobex.ui.payment.add_credit_card.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.payment.hilt.CardFieldFocusListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.customview.toolbar.TransparentToolbar
import com.galnobex.ui.payment.scancardnfc.view.ScanNfcActivity
import io.card.payment.CardIOActivity
import app.payment.hilt.AddCreditCardActivityBase
import app.payment.hilt.ButtonEnableWatcher
import app.payment.hilt.ChangeNotifyWatcher
import app.payment.hilt.ChangeNotifyWatcherAlt
import app.payment.hilt.CvcFocusWatcher
import app.payment.hilt.CvcFocusWatcherAlt
import app.payment.hilt.ExpiryFocusWatcher
import app.payment.hilt.ExpiryFocusWatcherAlt
import app.payment.hilt.NumberFocusWatcher
import app.payment.hilt.NumberFocusWatcherAlt
import app.settings2.AppPreferences
import app.settings2.ViewUtils
import apputil.lazyActivityView
import app.settings2.sendEvent
import binding.ContentBinding
import app.ui.result.FormView
import app.ui.result.ResultView
import cardinput.CardInputView
import expiry.ExpiryDate
import app.payment.add.PaymentCardAddPresenter
import app.ui.click.ClickDispatcher
import app.ui.click.IndexedClickListenerAlt
import app.ui.click.ScreenClickDispatcher
import app.ui.click.ViewClickListener
import app.databinding.ScrollBinding
import app.userdata.CardLogoProvider
import app.core.mvp.Presenter
import app.topup2.CardNumberFormatter
import viewfinder.ViewFinder
import windowutils.setSecureFlag

class AddCreditCardActivity : AddCreditCardActivityBase<Presenter, ContentBinding>(), FormView {

    /**
     * Each lazyActivityView field is read through .value, which can be null. Callers cast it with
     * a nullable cast, so an absent view only skips the call.
     */
    private val cardLogosView = lazyActivityView(R.id.ivCardLogos)

    /**
     * Set in onPresenterReady from AppPreferences. A null preference counts as false.
     */
    var nfcCapable = false

    private val toolbar = lazyActivityView(R.id.toolbar)
    private val tvAddYour = lazyActivityView(R.id.tvAboveCard)
    private val tvCanWithdraw = lazyActivityView(R.id.tvCanWithdraw)
    private val clCard = lazyActivityView(R.id.clCard)
    private val btnScanCard = lazyActivityView(R.id.btnScanCard)
    private val btnNFC = lazyActivityView(R.id.btnNfc)
    private val btnAddCard = lazyActivityView(R.id.btnAddCard)
    private val tvSecurity = lazyActivityView(R.id.tvSecurity)
    private val btnBankTransfer = lazyActivityView(R.id.btnBankTransfer)
    private val tvOr = lazyActivityView(R.id.tvOr)

    private val tilCardNumber = lazyActivityView(R.id.tilCardNumber)
    private val etCardNumber = lazyActivityView(R.id.etCardNumber)
    private val tillExpDate = lazyActivityView(R.id.tillExpDate)
    private val etExpDate = lazyActivityView(R.id.etExpDate)
    private val tillCardHolder = lazyActivityView(R.id.tillCardHolder)
    private val etCardHolder = lazyActivityView(R.id.etCardHolder)
    private val tillCVV = lazyActivityView(R.id.tillCVV)
    private val etCVV = lazyActivityView(R.id.etCVV)
    private val tillAlias = lazyActivityView(R.id.tillAlias)
    private val etAlias = lazyActivityView(R.id.etAlias)

    /**
     * These are the CardInputView versions of the fields. They are always cast with as?
     * CardInputView, so if the view is missing or has another type, only the CardInputView path is
     * skipped.
     */
    private val cardNumberInput = lazyActivityView(R.id.cardNumberInput)
    private val expDateInput = lazyActivityView(R.id.expDateInput)
    private val cardHolderInput = lazyActivityView(R.id.cardHolderInput)
    private val cvvInput = lazyActivityView(R.id.cvvInput)
    private val аliasInput = lazyActivityView(R.id.аliasInput)

    /**
     * Each accessor returns null when the view is absent, and the callers use that to pick the
     * EditText path or the CardInputView path.
     */
    fun cardHolderInputView(): View? = cardHolderInput.value

    fun cardNumberInputView(): View? = cardNumberInput.value

    fun cvvInputView(): View? = cvvInput.value

    /**
     * Uses as EditText? rather than as?, so a found view of another type throws ClassCastException
     * instead of returning null.
     */
    fun aliasEdit(): EditText? = etAlias.value as EditText?

    fun cvvEdit(): EditText? = etCVV.value as EditText?

    fun cardHolderEdit(): EditText? = etCardHolder.value as EditText?

    fun cardNumberEdit(): EditText? = etCardNumber.value as EditText?

    fun expDateEdit(): EditText? = etExpDate.value as EditText?

    fun expDateInputView(): View? = expDateInput.value

    /**
     * Zero-pads month and year and joins them with "/". For example, month 3 and year 7 give
     * "03/07", and month 12 and year 2025 give "12/2025". The CardInputView is then refreshed and
     * the keyboard moves to the CVV field, or to its CardInputView if there is no CVV EditText.
     */
    override fun bindPresenter(expDate: ExpiryDate) {

        val month =
            if (expDate.month < 10) "0${expDate.month}" else expDate.month.toString()
        val year =
            if (expDate.year < 10) "0${expDate.year}" else expDate.year.toString()
        expDateEdit()?.setText("$month/$year")
        (expDateInputView() as? CardInputView)?.updateState()
        ViewUtils.showKeyboard(this, cvvEdit() ?: cvvInputView())
    }

    /**
     * Removes the CVV error from both the layout and the CardInputView.
     */
    override fun clearInput() {
        clearLayoutError(tillCVV.value as TextInputLayout?)
        (cvvInputView() as? CardInputView)?.clearError()
    }

    /**
     * Only the logo image depends on the flag. The "or" label and the bank-transfer button are
     * made visible on every call.
     */
    override fun setCardLogosVisible(visible: Boolean) {
        cardLogosView.value?.visibility = if (visible) View.VISIBLE else View.GONE

        (tvOr.value as TextView?)?.visibility = View.VISIBLE
        (btnBankTransfer.value as Button?)?.visibility = View.VISIBLE
    }

    /**
     * Removes the card holder error from both views.
     */
    override fun disableInput() {
        clearLayoutError(tillCardHolder.value as TextInputLayout?)
        (cardHolderInputView() as? CardInputView)?.clearError()
    }

    /**
     * Passes force = false, so the "too long" error appears only while the holder field is not
     * focused.
     */
    override fun resetForm() {
        showFieldError(tillCardHolder.value as TextInputLayout?, cardHolderEdit(), R.string.name_is_too_long, false)
        showErrorOnView(cardHolderInputView() as? CardInputView, R.string.name_is_too_long, false)
    }

    /**
     * Writes the given text into the card holder field, not a toast, and then moves the keyboard
     * to CVV.
     */
    override fun showToast(cardHolder: String) {
        cardHolderEdit()?.setText(cardHolder)
        (cardHolderInputView() as? CardInputView)?.updateState()
        ViewUtils.showKeyboard(this, cvvEdit() ?: cvvInputView())
    }

    /**
     * Removes the expiry error from both views.
     */
    override fun showList() {
        clearLayoutError(tillExpDate.value as TextInputLayout?)
        (expDateInputView() as? CardInputView)?.clearError()
    }

    /**
     * Removes the card number error from both views.
     */
    override fun showKeyboard() {
        clearLayoutError(tilCardNumber.value as TextInputLayout?)
        (cardNumberInputView() as? CardInputView)?.clearError()
    }

    /**
     * Logs the event before trying to show the expiry error, so the event is logged even when
     * focus suppresses the error.
     */
    override fun showPicker() {

        sendEvent("add_cr_card_invalid_expiry")

        showFieldError(tillExpDate.value as TextInputLayout?, expDateEdit(), R.string.err_invalid_exp_date, false)
        showErrorOnView(expDateInputView() as? CardInputView, R.string.err_invalid_exp_date, false)
    }

    override fun showEmpty() {

        sendEvent("add_cr_card_invalid_cvv")

        showFieldError(tillCVV.value as TextInputLayout?, cvvEdit(), R.string.err_invalid_cvv, false)
        showErrorOnView(cvvInputView() as? CardInputView, R.string.err_invalid_cvv, false)
    }

    /**
     * Returns the CVV text. On the EditText path, blank text becomes null. The CardInputView path
     * returns getText() unchanged, without the blank check.
     */
    override fun getHint(): CharSequence? {
        if (cvvEdit() == null) {
            return (cvvInputView() as? CardInputView)?.getText()
        }
        return cvvEdit()?.text?.takeUnless { it.isBlank() }
    }

    /**
     * Puts the given text into the card number field, then moves the keyboard to the holder field.
     */
    override fun showTitle(title: String?) {
        cardNumberEdit()?.setText(title)
        (cardNumberInputView() as? CardInputView)?.updateState()
        ViewUtils.showKeyboard(this, cardHolderEdit() ?: cardHolderInputView())
    }

    /**
     * Returns the card number. Blank input on the EditText path becomes null.
     */
    override fun getSubtitle(): CharSequence? {
        if (cardNumberEdit() == null) {
            return (cardNumberInputView() as? CardInputView)?.getText()
        }
        return cardNumberEdit()?.text?.takeUnless { it.isBlank() }
    }

    /**
     * Finishes with RESULT_OK and no data Intent. showProgress finishes the same way but adds an
     * extra.
     */
    override fun showFooter() {

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Returns true when the expiry field is empty. If the EditText exists but has null text, the
     * result is true. If neither view exists, `null == true` gives false.
     */
    override fun isEditable(): Boolean {
        if (expDateEdit() == null) {
            return (expDateInputView() as? CardInputView)?.getText()?.isEmpty() == true
        }
        return expDateEdit()?.text?.isEmpty() ?: true
    }

    /**
     * Sends the same event name as hideError; only the error message differs.
     */
    override fun hideHeader() {

        sendEvent("add_cr_card_invalid_holder")

        showFieldError(
            tillCardHolder.value as TextInputLayout?,
            cardHolderEdit(),
            R.string.err_invalid_card_holder_only_latins,
            false
        )
        showErrorOnView(cardHolderInputView() as? CardInputView, R.string.err_invalid_card_holder_only_latins, false)
    }

    /**
     * Returns the holder name. Blank input on the EditText path becomes null.
     */
    override fun getCardHolder(): CharSequence? {
        if (cardHolderEdit() == null) {
            return (cardHolderInputView() as? CardInputView)?.getText()
        }
        return cardHolderEdit()?.text?.takeUnless { it.isBlank() }
    }

    /**
     * Starts the card.io scanner with request code 1. It asks only for the number: holder, expiry,
     * CVV and postal code are not required, and the logo, manual entry and confirmation are
     * suppressed. The result goes to onActivityResult.
     */
    override fun showRetry() {

        startActivityForResult(
            Intent(this, CardIOActivity::class.java).apply {
                putExtra("io.card.payment.requireCardholderName", false)
                putExtra("io.card.payment.requireExpiry", false)
                putExtra("io.card.payment.requireCVV", false)
                putExtra("io.card.payment.requirePostalCode", false)
                putExtra("io.card.payment.hideLogo", true)
                putExtra("io.card.payment.suppressManual", true)
                putExtra("io.card.payment.suppressConfirmation", true)
            }, 1
        )

    }

    /**
     * The loading flag is passed as force, so true shows the number error even while the field is
     * focused.
     */
    override fun setLoading(loading: Boolean) {

        sendEvent("add_cr_card_invalid_number")

        showFieldError(tilCardNumber.value as TextInputLayout?, cardNumberEdit(), R.string.err_invalid_card_numer, loading)
        showErrorOnView(cardNumberInputView() as? CardInputView, R.string.err_invalid_card_numer, loading)
    }

    /**
     * Finishes with RESULT_OK and "open_load_via_bank_account_extra" = true. The caller can tell
     * this exit apart from the plain finish in showFooter.
     */
    override fun showProgress() {
        val intent = Intent()
        intent.putExtra("open_load_via_bank_account_extra", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun hideError() {

        sendEvent("add_cr_card_invalid_holder")

        showFieldError(tillCardHolder.value as TextInputLayout?, cardHolderEdit(), R.string.err_invalid_card_holder, false)
        showErrorOnView(cardHolderInputView() as? CardInputView, R.string.err_invalid_card_holder, false)
    }

    /**
     * Hides the keyboard before opening the NFC screen with request code 2.
     */
    override fun hideProgress() {
        ViewUtils.hideKeyboard(this)
        startActivityForResult(Intent(this, ScanNfcActivity::class.java), 2)
    }

    /**
     * The CardInputView path reads аliasInput and returns its text as-is. The EditText path turns
     * blank text into null.
     */
    override fun getValue(): String? {
        if (aliasEdit() == null) {
            return (аliasInput.value as? CardInputView)?.getText()
        }
        return aliasEdit()?.text?.takeUnless { it.isBlank() }?.toString()
    }

    /**
     * Splits the expiry text on "/". For example, "03/27" gives ExpiryDate(3, 27), and "0327"
     * gives one part, so the result is null. "03/" and "ab/12" throw NumberFormatException inside
     * toInt, which is caught and returned as null. Only that exception is caught.
     */
    override fun getPresenter2(): ExpiryDate? {
        return try {
            val parts = expDateEdit()?.text?.split("/")
                ?: (expDateInputView() as? CardInputView)?.getText()?.split("/")
            if (parts!!.size != 2) null
            else ExpiryDate(parts[0].toInt(), parts[1].toInt())
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Inflates without a parent and checks the required children in a fixed order. The first
     * missing one is reported by its resource name in a NullPointerException. The CardInputView
     * ids are not in the list, so they are optional. When all children are present, the root is
     * cast to ScrollView and wrapped.
     */
    override fun createContentBinding(inflater: LayoutInflater): ContentBinding {
        val view = inflater.inflate(R.layout.activity_add_credit_card, null, false)
        // Every required child must be present before the root is wrapped.
        var missingId = R.id.brrCardHolder
        // return@run leaves only this block and falls through to the throw, while the return at
        // the end leaves the whole method.
        run {
            if (ViewFinder.findChildView(R.id.brrCardHolder, view) as Barrier? == null) return@run
            missingId = R.id.btnAddCard
            if (ViewFinder.findChildView(R.id.btnAddCard, view) as Button? == null) return@run
            missingId = R.id.btnBankTransfer
            if (ViewFinder.findChildView(R.id.btnBankTransfer, view) as Button? == null) return@run
            missingId = R.id.btnNfc
            if (ViewFinder.findChildView(R.id.btnNfc, view) as Button? == null) return@run
            missingId = R.id.btnScanCard
            if (ViewFinder.findChildView(R.id.btnScanCard, view) as ImageButton? == null) return@run
            missingId = R.id.clCard
            if (ViewFinder.findChildView(R.id.clCard, view) as ConstraintLayout? == null) return@run
            missingId = R.id.etAlias
            if (ViewFinder.findChildView(R.id.etAlias, view) as TextInputEditText? == null) return@run
            missingId = R.id.etCVV
            if (ViewFinder.findChildView(R.id.etCVV, view) as TextInputEditText? == null) return@run
            missingId = R.id.etCardHolder
            if (ViewFinder.findChildView(R.id.etCardHolder, view) as TextInputEditText? == null) return@run
            missingId = R.id.etCardNumber
            if (ViewFinder.findChildView(R.id.etCardNumber, view) as TextInputEditText? == null) return@run
            missingId = R.id.etExpDate
            if (ViewFinder.findChildView(R.id.etExpDate, view) as TextInputEditText? == null) return@run
            missingId = R.id.ivCardLogos
            if (ViewFinder.findChildView(R.id.ivCardLogos, view) as ImageView? == null) return@run
            missingId = R.id.tilCardNumber
            if (ViewFinder.findChildView(R.id.tilCardNumber, view) as TextInputLayout? == null) return@run
            missingId = R.id.tillAlias
            if (ViewFinder.findChildView(R.id.tillAlias, view) as TextInputLayout? == null) return@run
            missingId = R.id.tillCVV
            if (ViewFinder.findChildView(R.id.tillCVV, view) as TextInputLayout? == null) return@run
            missingId = R.id.tillCardHolder
            if (ViewFinder.findChildView(R.id.tillCardHolder, view) as TextInputLayout? == null) return@run
            missingId = R.id.tillExpDate
            if (ViewFinder.findChildView(R.id.tillExpDate, view) as TextInputLayout? == null) return@run
            missingId = R.id.toolbar
            if (ViewFinder.findChildView(R.id.toolbar, view) as TransparentToolbar? == null) return@run
            missingId = R.id.tvAboveCard
            if (ViewFinder.findChildView(R.id.tvAboveCard, view) as TextView? == null) return@run
            missingId = R.id.tvCanWithdraw
            if (ViewFinder.findChildView(R.id.tvCanWithdraw, view) as TextView? == null) return@run
            missingId = R.id.tvOr
            if (ViewFinder.findChildView(R.id.tvOr, view) as TextView? == null) return@run
            missingId = R.id.tvSecurity
            if (ViewFinder.findChildView(R.id.tvSecurity, view) as TextView? == null) return@run
            return ScrollBinding(view as ScrollView)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStarted() {
        presenterOf(this).refresh()
    }

    /**
     * A missing "display_card_logos_extra" means false. The presenter gets this activity as its
     * view.
     */
    override fun createPresenter(context: Context, intent: Intent): Presenter {

        val displayCardLogos = intent.getBooleanExtra("display_card_logos_extra", false)

        return PaymentCardAddPresenter(
            this, GalnoBex.instance.walletManager, displayCardLogos, CardLogoProvider(context)
        )
    }

    override fun onStopExtra() {
        presenterOf(this).hide()
    }

    override fun onPreCreate() {
        setSecureFlag(window)
    }

    override fun onViewReady() {

        (btnAddCard.value as Button?)?.setOnClickListener(ViewClickListener(this, 14))
        (btnScanCard.value as ImageButton?)?.setOnClickListener(IndexedClickListenerAlt(this, 10))

        (cardNumberInputView() as? CardInputView)?.setup()

        (btnNFC.value as Button?)?.setOnClickListener(ClickDispatcher(this, 11))

        (btnBankTransfer.value as Button?)?.setOnClickListener(ScreenClickDispatcher(this, 15))

        // One shared ButtonEnableWatcher is added to the number, expiry, CVV and holder fields on
        // both paths. The alias field is not watched.
        val watcher = ButtonEnableWatcher(this)

        (cardNumberInputView() as? CardInputView)?.getEditText()?.addTextChangedListener(watcher)
        (cardNumberInputView() as? CardInputView)?.getEditText()
            ?.addTextChangedListener(ChangeNotifyWatcher(this))

        // The EditText path gets ChangeNotifyWatcherAlt, while the CardInputView path above gets
        // ChangeNotifyWatcher.
        cardNumberEdit()?.addTextChangedListener(watcher)
        cardNumberEdit()?.addTextChangedListener(ChangeNotifyWatcherAlt(this))

        expDateEdit()?.addTextChangedListener(watcher)
        (expDateInputView() as? CardInputView)?.getEditText()?.addTextChangedListener(watcher)

        cvvEdit()?.addTextChangedListener(watcher)
        (cvvInputView() as? CardInputView)?.getEditText()?.addTextChangedListener(watcher)

        cardHolderEdit()?.addTextChangedListener(watcher)
        (cardHolderInputView() as? CardInputView)?.getEditText()?.addTextChangedListener(watcher)

        // One focus listener instance serves the same four fields on both paths.
        val focusListener = CardFieldFocusListener(this)

        cardNumberEdit()?.onFocusChangeListener = focusListener
        (cardNumberInputView() as? CardInputView)?.getEditText()
            ?.onFocusChangeListener = focusListener

        expDateEdit()?.onFocusChangeListener = focusListener
        (expDateInputView() as? CardInputView)?.getEditText()?.onFocusChangeListener =
            focusListener

        cvvEdit()?.onFocusChangeListener = focusListener
        (cvvInputView() as? CardInputView)?.getEditText()?.onFocusChangeListener = focusListener

        cardHolderEdit()?.onFocusChangeListener = focusListener
        (cardHolderInputView() as? CardInputView)?.getEditText()?.onFocusChangeListener =
            focusListener

        // Each field also gets its own watcher class, and the EditText and CardInputView paths use
        // different classes.
        cardNumberEdit()?.addTextChangedListener(NumberFocusWatcher(this))
        (cardNumberInputView() as? CardInputView)?.getEditText()
            ?.addTextChangedListener(NumberFocusWatcherAlt(this))

        (expDateInputView() as? CardInputView)?.getEditText()
            ?.addTextChangedListener(ExpiryFocusWatcher(this))
        expDateEdit()?.addTextChangedListener(ExpiryFocusWatcherAlt(this))

        (cvvInputView() as? CardInputView)?.getEditText()?.addTextChangedListener(CvcFocusWatcher(this))
        cvvEdit()?.addTextChangedListener(CvcFocusWatcherAlt(this))
    }

    /**
     * The NFC button is only ever made visible here. If the preference is false or null, it keeps
     * its layout visibility.
     */
    override fun onPresenterReady() {
        (toolbar.value as TransparentToolbar?)?.setupWithTitle(this, getString(R.string.add_pay_card_toolbar_title))

        val prefs = AppPreferences()
        nfcCapable = prefs.isNfcCapable() == true

        if (nfcCapable) {
            (btnNFC.value as Button?)?.visibility = View.VISIBLE
        }

        // Both card number paths get a formatter built with the same argument.
        cardNumberEdit()?.addTextChangedListener(CardNumberFormatter(16))
        (cardNumberInputView() as? CardInputView)?.getEditText()
            ?.addTextChangedListener(
                CardNumberFormatter(
                    16
                )
            )

        // Adds the "/" after the month and removes it together with the last month digit on backspace.
        expDateEdit()?.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Typing the second digit into "1" gives s = "12", start 1, count 1, so the text
            // becomes "12/". Backspacing the "/" of "12/" gives s = "12", start 2, before 1, so
            // the text becomes "1". Each setText call re-enters this method, but with start 0, so
            // neither branch runs again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (start == 1 && start + count == 2 && s != null && !s.contains('/')) {
                    expDateEdit()?.setText("${s}/")
                } else if (start == 2 && before == 1) {
                    val text = s.toString()
                    expDateEdit()?.setText(text.substring(0, 1) + text.substring(2))
                }
                // Moves the cursor to the end after every change, including edits made in the
                // middle of the text.
                expDateEdit()?.setSelection(expDateEdit()?.length() ?: 0)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        (expDateInputView() as? CardInputView)?.getEditText()?.let { edit ->
            edit.addTextChangedListener(ExpiryDateWatcher(edit))
        }

        (btnBankTransfer.value as Button?)?.apply {
            // Adds underline to the existing paint flags without clearing the others.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    /**
     * Forwards every request code, including the scanner (1) and NFC (2) codes, to the presenter
     * after the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenterOf(this).handleResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Acts only on request 11 when the first result is 0, which is
        // PackageManager.PERMISSION_GRANTED.
        if (requestCode == 11 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            presenterOf(this).openSettings()
        }
    }

    fun showFieldError(layout: TextInputLayout?, edit: EditText?, message: Int, force: Boolean) {
        // Read as (edit present and not focused) or force. With force, the error is set even when
        // edit is null, and a null layout makes the call do nothing.
        if (edit != null && !edit.isFocused || force) {
            layout?.isErrorEnabled = true
            layout?.error = getString(message)
        }
    }

    fun showErrorOnView(layout: CardInputView?, message: Int, force: Boolean) {
        val edit = layout?.getEditText()
        val unfocused = layout != null && edit != null && !edit.isFocused
        // Clears the CardInputView's own error and then sets the message on its inner EditText. If
        // that EditText is null, only the clear happens.
        if ((unfocused || force) && layout != null) {
            layout.clearError()
            edit?.error = getString(message)
        }
    }

    companion object {

        const val ZERO_INDEX = 0

        /**
         * Casts the presenter to ResultView, which throws ClassCastException if it is another
         * type.
         */
        @JvmStatic
        fun presenterOf(view: AddCreditCardActivity): ResultView {
            return view.presenter as ResultView
        }

        /**
         * Disables the error state and removes its text. A null layout is ignored.
         */
        @JvmStatic
        fun clearLayoutError(cardNumberLayout: TextInputLayout?) {
            cardNumberLayout?.isErrorEnabled = false
            cardNumberLayout?.error = null
        }
    }
}
