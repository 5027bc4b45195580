/*
 * Handles the reply to the verification request. Success marks the presenter verified and shows
 * the pending screen after 3 seconds. Errors flag the flow as failed and either restart it or,
 * when verification was already requested, show the pending screen.
 */
package app.kyc5

import android.os.Handler
import android.os.Looper
import app.api.ApiCallback
import app.api.ApiErrorCode
import app.api.InputError
import okhttp3.ResponseBody
import retrofit2.Response as w_2

class VerificationCallback(private val presenter: KycPresenterImpl) : ApiCallback<ResponseBody>() {

    override fun onError(error: Throwable) {
        presenter.uploadFailed = true
        presenter.restartKyc()
    }

    override fun onInputError(error: InputError) {
        presenter.uploadFailed = true
        // Other codes only set the failure flag and leave the screen as it is.
        when (error.error.code) {
            ApiErrorCode.VERIFICATION_ALREADY_REQUESTED -> presenter.getAttachedView()?.showVerificationPending()
            ApiErrorCode.KYC_FILE_REQUIRED -> presenter.restartKyc()
            else -> {}
        }
    }

    override fun onSuccess(response: w_2<ResponseBody>?) {
        presenter.verified = true
        Handler(Looper.getMainLooper()).postDelayed({
            presenter.getAttachedView()?.showVerificationPending()
        }, 3000L)
        presenter.getAttachedView()?.configureStateExtended {
            it.primaryListener = RetryClickListener(presenter)
        }
    }
}
