/*
 * Screen contract for entering a phone number: setup, phone input with a default country, and
 * error display.
 */
package app.enterphone

import app.core.mvp.Presenter
import verification2.VerificationRecord
import countrypicker.CountrySelection

interface EnterPhoneView : Presenter {

    fun initialize()

    fun showPhoneInput(phoneNumber: String?, defaultCountry: CountrySelection?)

    fun showError(getUserStateResponse: VerificationRecord?)
}
