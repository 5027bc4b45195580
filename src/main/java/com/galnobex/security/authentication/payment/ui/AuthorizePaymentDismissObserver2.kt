/*
 * When its owner stops, looks up the payment authorization dialog under the tag and, only if it is
 * cancelable, dismisses it and unregisters itself; otherwise it keeps observing later stops.
 */
package com.galnobex.security.authentication.payment.ui

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.payment.authorize.AuthorizePaymentDialogFragment

internal class AuthorizePaymentDismissObserver2(
    private val manager: FragmentManager,
    private val tag: String,
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        manager.findFragmentByTag(tag)
            ?.let { it as? AuthorizePaymentDialogFragment }
            ?.takeIf(AuthorizePaymentDialogFragment::isCancelable)
            ?.apply {
                // Allows state loss because onStop can come after the host has saved its state,
                // where a plain dismiss would throw.
                dismissAllowingStateLoss()
                owner.lifecycle.removeObserver(this@AuthorizePaymentDismissObserver2)
            }
    }
}
