package app.verification.di

import androidx.lifecycle.Observer
import app.resource.Resource
import app.resource.Status
import com.galnobex.network_2.exception.CustomAPIException
import com.galnobex.ui.landing.verification.view.VerificationFragment
import loading.LoadingDialog

/**
 * Only Resource values are handled. A null is ignored, and any other type throws
 * ClassCastException.
 */
class VerificationStateObserver(
    private val fragment: VerificationFragment
) : Observer<Any?> {

    override fun onChanged(options: Any?) {
        (options as Resource<*>?)?.let { pendingOptions ->
            when (pendingOptions.status) {
                Status.LOADING -> {
                    LoadingDialog.show(fragment)
                }
                Status.SUCCESS -> {
                    // A successful request leads to the phone entry step.
                    VerificationFragment.logoutToEnterPhone(fragment)
                }
                Status.ERROR -> {
                    // The loading shown for the request is taken down first. Only this one error
                    // code leads back to phone entry. Any other error leaves the screen as it is.
                    fragment.hideLoading()
                    if ((pendingOptions.error as? CustomAPIException)?.response?.error?.code == "PENDING_VERIFICATION_NOT_AVAILABLE") {
                        VerificationFragment.logoutToEnterPhone(fragment)
                    }
                }
            }
        }
    }
}
