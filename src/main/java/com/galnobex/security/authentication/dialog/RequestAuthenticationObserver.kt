/*
 * When the observed lifecycle stops, it dismisses any AuthenticationDialogFragment under a fixed
 * tag, then unregisters itself; a missing fragment or one of another type is skipped.
 */
package com.galnobex.security.authentication.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.authdialog.AuthenticationDialogFragment
import logging.AppLogger

class RequestAuthenticationObserver(
    private val fragmentManager: FragmentManager
) : DefaultLifecycleObserver {
    /**
     * This must match the tag the dialog was shown with, or nothing is dismissed.
     */
    private val fragmentTag = "AuthenticationDialogFragment"

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.getInstance().log("request authentication lifecycle stopped")
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        (fragment as? AuthenticationDialogFragment)?.dismissAllowingStateLoss()
        owner.lifecycle.removeObserver(this)
    }
}
