/*
 * Lifecycle observer that overrides only onStop; the other callbacks keep
 * DefaultLifecycleObserver's empty defaults.
 */
package com.galnobex.security.authentication.payment.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class AuthorizePaymentStopObserver : DefaultLifecycleObserver {

    // Stopping always fails.
    override fun onStop(owner: LifecycleOwner) {
        throw NullPointerException()
    }
}
