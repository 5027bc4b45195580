/*
 * Hosts the authentication screen on HiltAuthenticationFragment, backed by
 * AuthenticationViewModel. A submitted PIN sets the AUTHENTICATED fragment result and an auth
 * error sets ERROR, both with EmptyAuthPayload, so the encrypted PIN is not passed back to the
 * caller.
 */
package com.galnobex.security.authentication.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.galnobex.security.authentication.ui.BaseAuthFragment
import com.galnobex.security.authentication.ui.BaseAuthFragment.AuthResult

class AuthenticationFragment : HiltAuthenticationFragment() {

    private val viewModel by viewModels<AuthenticationViewModel>()

    override fun getViewModel(): BaseAuthViewModel = viewModel

    override fun onPinSubmitted(encryptedPIN: List<String>) {
        setFragmentResult(AuthResult.AUTHENTICATED, EmptyAuthPayload)
    }

    override fun showAuthError() {
        setFragmentResult(AuthResult.ERROR, EmptyAuthPayload)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val authViewModel = viewModel
        // Runs after super.onViewCreated, and each call hands the view model a new
        // AuthenticationCallback bound to that same view model.
        authViewModel.initInternal(AuthenticationCallback(authViewModel))
    }
}
