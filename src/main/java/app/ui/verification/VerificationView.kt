/*
 * The presenter moves the needed-documents screen through its card, summary, document list,
 * attachments, loader and success states. It also fills one message layout through setFields, from
 * resource ids and button listeners.
 */
package app.ui.verification

import analytics.events.KycVerificationType
import app.payment.DaldaLixView
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import kyc4.KycAddressPresenter

/** The needed-documents screen as its presenter drives it; onBackPressed tells whether the back press was used. */
interface VerificationView : DaldaLixView {
    fun showCard()
    fun showSummary(saveNeededDocumentsMode: KycAddressPresenter.AddressType)
    /**
     * Every resource id and listener here is nullable, so a caller may pass null for any of them.
     */
    fun setFields(
        iconResource: Int?,
        headerResource: Int?,
        messageResource: Int?,
        primaryResource: Int?,
        secondaryResource: Int?,
        primaryClick: DaldaLixDialogFragment.PrimaryButtonListener?,
        secondaryClick: DaldaLixDialogFragment.SecondaryButtonListener?
    )
    fun setStep(step: Int)
    fun showDocuments()
    fun showMessage()
    fun showLoader()
    fun hideLoader()
    fun showSuccess()
    fun showSubmit()
    fun showDocumentList(verificationType: KycVerificationType)
    fun showAttachments()
    fun hideDocuments()
    fun onBackPressed(): Boolean
}
