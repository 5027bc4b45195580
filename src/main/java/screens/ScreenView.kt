/*
 * A DaldaLixView contract for loading, button state, an error, a verification method and a
 * VerificationRecord.
 */
package screens

import app.payment.DaldaLixView
import verification.ui.VerificationMethod
import verification2.VerificationRecord

interface ScreenView : DaldaLixView {
    fun setLoading(isLoading: Boolean)
    fun setButtonEnabled(isEnabled: Boolean)
    fun showError()
    fun showVerificationMethod(method: VerificationMethod)
    fun showData(data: VerificationRecord)
}
