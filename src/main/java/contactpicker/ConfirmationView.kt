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
     * Available and selected contacts arrive as separate lists; elements may be null.
     */
    fun showItems(availableContacts: List<PhoneContact?>, selectedContacts: List<PhoneContact?>)
    fun showMessage(message: String)
    /**
     * Every argument is nullable, including the promo code setter.
     */
    fun showConfirmation(title: String?, message: String?, promoCodeSetter: PromoCodeSetter?)
    fun onRetry()
}
