package com.galnobex.security.authentication.ui

/**
 * A null pinFlow means no prompt. PinAvailableState also records whether biometrics can be offered.
 */
sealed interface PinPromptState {
    object EmptyState: PinPromptState
    data class PinAvailableState(val biometricsAvailable: Boolean) : PinPromptState
}
