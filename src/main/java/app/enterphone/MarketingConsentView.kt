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
    fun showError(message: String)
    fun showMessage(message: String)
    fun clearErrors()

    fun showConsentForm(title: String, 
                       message: String, 
                       buttonText: String, 
                       consents: List<Consent>, 
                       isEditing: Boolean, 
                       isMandatory: Boolean)

    fun showTermsDialog(consent: String, 
                       url: String, 
                       isRequired: Boolean)

    /**
     * Any of the date parts may be null. The two listeners are passed through for the dialog's
     * secondary and primary buttons.
     */
    fun showDatePicker(currentDay: Int?, 
                      currentMonth: Int?, 
                      currentYear: Int?, 
                      disposition: Int?, 
                      secondaryDisposition: Int?, 
                      secondaryButtonListener: DaldaLixDialogFragment.SecondaryButtonListener, 
                      primaryButtonListener: DaldaLixDialogFragment.PrimaryButtonListener)

    /**
     * The errors list is untyped. showErrors is passed separately from it, together with the
     * current first and last name.
     */
    fun showConsents(errors: List<*>, 
                    showErrors: Boolean, 
                    currentFirstName: String, 
                    currentLastName: String)
}
