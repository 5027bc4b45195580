/*
 * A DaldaLixView contract showing a phone number and a timer, with next and edit actions.
 */
package verification.ui

import app.payment.DaldaLixView

interface PhoneInputView2 : DaldaLixView {
    fun onNext()
    fun showPhoneNumber(phoneNumber: String?)
    fun onEditPhone()
    fun showTimer(minutes: Int, formatResId: Int?)
}
