/*
 * Drives the cancel-verification screen: it shows and copies the request code, cancels
 * verification through the repository, and shows method-specific text when resend is clicked. Each
 * resend first logs the verification method and a PENDING status to analytics. onSubmit clears the
 * stored verification mode.
 */
package app.verification

import android.content.ClipData
import android.content.ClipboardManager
import androidx.lifecycle.LiveData
import analytics.events.AnalyticsLogger as Analytics
import analytics.events.ApprovalStatus
import analytics.events.IdentityVerificationEvent
import analytics.events.IdentityVerificationStatus
import analytics.events.VerificationMethodEvent as VerificationMethodProperty
import app.core.mvp.BasePresenter
import app.resource.Resource
import app.settings2.AppPreferences
import com.galnobex.R
import com.galnobex.network_2.PhyreRepository
import verification.ui.PhoneInputView2
import verification.ui.VerificationMethod
import verification.ui.VerificationView

class CancelVerificationPresenter(
    view: PhoneInputView2,
    private val repository: PhyreRepository,
    private val preferences: AppPreferences,
    private val clipboardManager: ClipboardManager?,
    private val verificationMethod: VerificationMethod?,
    private val requestCode: String?
) : BasePresenter<PhoneInputView2>(view), VerificationView {

    override fun onBack() {
        var code = requestCode
        if (code == null) {
            // Falls back to the code stored under verification_request_code, read through a new
            // AppPreferences instance rather than the injected one.
            code = AppPreferences().preferences.getString("verification_request_code", null)
        }
        // The view gets the code even when it is null; the code is copied only when it is non-null
        // and a clipboard manager was given.
        attachedView?.showPhoneNumber(code)
        if (code != null && clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("request_code_clipboard", code))
        }
    }

    override fun cancelVerification(): LiveData<Resource<Unit>> {
        val networkErrorHandler = { exception: Exception ->
            attachedView?.showError(exception)
            Unit
        }
        // Network exceptions go to the view's showError, and the returned LiveData carries the
        // outcome as a Resource.
        return repository.withCommonNetworkErrorHandler(networkErrorHandler).cancelVerification()
    }

    override fun onResendClicked() {
        // Without a method, nothing is logged or shown.
        val method = verificationMethod ?: return
        onVerificationResult(ApprovalStatus.PENDING)
        // Only PIN and PHONE change the view; other methods get only the analytics.
        when (method) {
            VerificationMethod.PIN -> {
                attachedView?.showTimer(
                    R.string.cancel_verification_reset_pin_inital_title,
                    R.string.cancel_verification_reset_pin_inital_subtitle
                )
                attachedView?.onNext()
            }
            VerificationMethod.PHONE -> {
                attachedView?.showTimer(
                    R.string.cancel_verification_phone_txt_primary,
                    R.string.cancel_verification_phone_txt_secondary
                )
                attachedView?.onEditPhone()
            }
            else -> {}
        }
    }

    override fun onSubmit() {
        preferences.setVerificationMode(null)
    }

    override fun onVerificationResult(status: ApprovalStatus) {
        // Log method
        verificationMethod?.let { method ->
            Analytics.logEvent(IdentityVerificationEvent(method))
            // The method is logged both as an event and as a property; with no method, only the
            // status property is logged.
            Analytics.logPropertyAll(VerificationMethodProperty(method), false)
        }
        // Log status
        Analytics.logPropertyAll(IdentityVerificationStatus(status), false)
    }
}
