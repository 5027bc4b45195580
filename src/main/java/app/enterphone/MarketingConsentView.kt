package app.enterphone

import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.marketing_consents.data.network.contract.Consent
import app.payment.DaldaLixView

/**
 * Extends DaldaLixView, so implementations also take on its generic state contract.
 */
interface MarketingConsentView : DaldaLixView {
    fun setConsentsEnabled(enabled: Boolean)
    fun showLoading()
    fun hideLoading2()
    fun showSuccess()
    fun navigateBack()
    fun showMessage(message: String)
    fun showNumberError(number: String)
    fun clearErrors()

    /** Hands the verification status the screen was opened with to its presenter. */
    fun applyVerificationStatus()

    fun showConsentForm(phoneNumber: String?, 
                       country: String?, 
                       privacyPolicyUrl: String, 
                       consents: List<Consent>, 
                       isExistingUser: Boolean, 
                       isNfcEnabled: Boolean)

    fun showTermsDialog(number: String?, 
                       emptyDefault: String?, 
                       canChangeCountry: Boolean)

    /**
     * Shows a message screen: icon and texts are resource ids, any may be null. The two listeners
     * are passed through for its primary and secondary buttons.
     */
    fun showDatePicker(icon: Int?, 
                      title: Int?, 
                      subtitle: Int?, 
                      button: Int?, 
                      secondButton: Int?, 
                      listener: DaldaLixDialogFragment.PrimaryButtonListener?, 
                      secondListener: DaldaLixDialogFragment.SecondaryButtonListener?)

    fun showConsents(consentIds: List<String>, 
                    isNfcEnabled: Boolean, 
                    phoneNumber: String?, 
                    country: String?)
}
