/*
 * A Presenter contract for a verification flow; cancelVerification returns LiveData that callers
 * observe for the Resource outcome of cancelling.
 */
package verification.ui

import analytics.events.ApprovalStatus
import androidx.lifecycle.LiveData
import app.core.mvp.Presenter
import app.resource.Resource

interface VerificationView : Presenter {
    fun onVerificationResult(result: ApprovalStatus)
    fun onBack()
    fun onResendClicked()
    fun onSubmit()
    fun cancelVerification(): LiveData<Resource<Unit>>
}
