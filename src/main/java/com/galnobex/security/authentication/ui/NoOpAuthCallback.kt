package com.galnobex.security.authentication.ui

import credit.state.GenericErrorValues

object NoOpAuthCallback : BaseAuthViewModel.AuthCallback {
    /**
     * The handler is dropped, so callers never reach ErrorEvent through this callback.
     */
    override fun onResult(handler: (GenericErrorValues?) -> Unit) {
        // No-op: no interaction with the passed-in handler function.
    }
}
