package com.galnobex.security.authentication.ui

/**
 * A null pinFlow means no prompt. PIN also records whether biometrics can be offered.
 */
sealed interface PinPromptState {
    object EmptyState: PinPromptState
    data class PIN(val biometricsAvailable: Boolean) : PinPromptState
}
