package com.galnobex.security.authentication.ui

/**
 * Callback invoked when auth state needs to be reset.
 */
class AuthStateResetCallback(
    private val viewModel: BaseAuthViewModel
) : () -> Unit {
    /**
     * Emits the same reset FinishedEvent the biometric error dialogs set on dismiss.
     */
    override fun invoke() {
        viewModel._state.value = AuthenticationEvent.FinishedEvent(
            isCancel = false,
            isError = true
        )
    }
}
