/*
 * Implements BaseAuthViewModel.AuthCallback for AuthenticationViewModel, launching a coroutine in
 * that view model's scope whenever onResult is called.
 */
package com.galnobex.security.authentication.ui

import androidx.lifecycle.viewModelScope
import credit.state.GenericErrorValues
import kotlinx.coroutines.launch

class AuthenticationCallback(private val viewModel: AuthenticationViewModel) : BaseAuthViewModel.AuthCallback {

    override fun onResult(handler: (GenericErrorValues?) -> Unit) {
        viewModel.viewModelScope.launch {

        }
    }
}
