package contactpicker

import contacts2.PhoneContact
import app.core.mvp.MvpView
import app.promo3.PromoCodeSetter

interface ConfirmationView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showEmpty()
    fun showError()
    /**
     * The contacts to show and the device's own contacts arrive as separate lists.
     */
    fun showItems(availableContacts: List<PhoneContact>, selectedContacts: List<PhoneContact>)
    /**
     * The referral link (null when there is none).
     */
    fun showMessage(message: String?)
    fun showConfirmation(title: String?, message: String, promoCodeSetter: PromoCodeSetter)
    fun onRetry()
    /** Reloads the contacts with the progress shown. */
    fun onRetry2()
}
