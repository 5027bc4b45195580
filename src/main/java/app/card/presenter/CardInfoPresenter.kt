/*
 * Bridges a CardInfoLoader and a CardFormView. Construction starts the loader with a callback
 * holding this presenter and the intent. The loader's Listener callbacks then push formatted card
 * details, cleared fields or a loading state to the attached view. The cardEnabled flag is set by
 * enableCard and disableCard and is only read when showError sets the submit button state.
 */
package app.card.presenter

import android.content.Intent
import android.text.TextUtils
import app.card.loader.CardInfoLoader
import app.core.mvp.BasePresenter
import ui.payment.view.CardFormView
import ui.payment.view.CheckoutView

class CardInfoPresenter(cardFormView: CardFormView?, intent: Intent) : BasePresenter<CardFormView>(cardFormView!!), CardInfoLoader.Listener, CheckoutView {
    /**
     * Starts false, so showError disables submit until enableCard has run.
     */
    private var cardEnabled = false
    private var formattedCardNumber: String? = null

    init {
        (cardFormView?.isReady)!!
        openScreen(intent)
    }

    override fun close() {
        attachedView?.stopNfcDispatch()
    }

    override fun onCardDetailsEntered(
        cardNumber: String,
        cardType: String,
        expireDate: String,
        cardHolder: String?,
        cardHolderSuffix: String?
    ) {
        // Shorter card numbers give shorter groups. Only the first 16 characters are
        // used, e.g. "1234567812345678" becomes "1234 5678 1234 5678".
        formattedCardNumber = cardNumber.take(16).chunked(4).joinToString(" ").trim()
        // The suffix is appended only when both holder and suffix are non-empty; otherwise the
        // holder passes through unchanged, possibly null.
        var displayHolder = cardHolder
        if (!TextUtils.isEmpty(cardHolder) && !TextUtils.isEmpty(cardHolderSuffix)) {
            displayHolder = cardHolder + " " + cardHolderSuffix
        }
        formattedCardNumber?.let {
            if (!TextUtils.isEmpty(it)) {
                attachedView?.fillCardDetails(it, cardType, expireDate, displayHolder)
            }
        }
    }

    override fun onCardSaved() {
        attachedView?.clearFields()
    }

    override fun showError() {
        attachedView?.setSubmitEnabled(cardEnabled)
    }

    override fun onCardError() {
        attachedView?.showLoading()
    }

    override fun enableCard() {
        cardEnabled = true
    }

    override fun disableCard() {
        cardEnabled = false
    }

    override fun openScreen(intent: Intent) {
        CardInfoLoader(
            CardInfoLoader.LoaderCallback(
                this,
                intent
            )
        )
    }
}
