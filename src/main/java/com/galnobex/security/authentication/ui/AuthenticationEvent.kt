/*
 * Lists the events the authentication flow can emit: authorized, none, finished, PIN enabled or
 * disabled, and an error carrying its value.
 */
package com.galnobex.security.authentication.ui

import credit.state.DaldaLix

sealed interface AuthenticationEvent {
    object AuthorizedEvent : com.galnobex.security.authentication.ui.AuthenticationEvent
    object NoneEvent : com.galnobex.security.authentication.ui.AuthenticationEvent
    /**
     * Every field has a default, so FinishedEvent() means an empty PIN list and all flags false;
     * callers set only the flags that apply.
     */
    data class FinishedEvent(
        val encryptedPIN: List<String> = emptyList(),
        val isSuccessful: Boolean = false,
        val isError: Boolean = false,
        val isCancel: Boolean = false,
        val isBiometricsCancel: Boolean = false,
    ) : com.galnobex.security.authentication.ui.AuthenticationEvent
    data class PinEnabledEvent(val isEnabled: Boolean) : com.galnobex.security.authentication.ui.AuthenticationEvent
    data class ErrorEvent(val error: DaldaLix) : com.galnobex.security.authentication.ui.AuthenticationEvent
}
