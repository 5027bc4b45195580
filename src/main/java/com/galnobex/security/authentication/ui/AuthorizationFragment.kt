/*
 * Reports the auth outcome to the parent through fragment results: the encrypted PIN blocks as a
 * string array under AuthResult.AUTHENTICATED, and an empty result under AuthResult.ERROR. Once
 * its view exists, it posts a biometrics-initialized flag under its own fragmentTag and then
 * starts the view model.
 */
package com.galnobex.security.authentication.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.galnobex.security.authentication.ui.BaseAuthFragment

class AuthorizationFragment : HiltAuthorizationFragment() {
    private val authorizationViewModel: AuthorizationViewModel by viewModels<AuthorizationViewModel>()
    /** The view model as a lazy value, as the tap-to-pay screen reads it. */
    val viewModel: Lazy<AuthorizationViewModel> get() = lazyOf(authorizationViewModel)

    override fun getViewModel(): AuthorizationViewModel {
        return authorizationViewModel
    }

    override fun onPinSubmitted(encryptedPIN: List<String>) {
        setFragmentResult(AuthResult.AUTHENTICATED) {
            putStringArray(
                BaseAuthViewModel.KEY_ENCRYPTED_CRYPTO,
                encryptedPIN.toTypedArray()
            )
        }
    }

    override fun showAuthError() {
        setFragmentResult(AuthResult.ERROR) { }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setFragmentResult(
            this.fragmentTag,
            Bundle().apply { putBoolean(BaseAuthViewModel.KEY_BIOMETRICS_INITIALIZED, true) }
        )
        // Starts the view model's state flow after the flag is posted. NoOpAuthCallback never
        // calls its handler, so this start never produces an ErrorEvent.
        this.authorizationViewModel.initInternal(NoOpAuthCallback)
    }
}
