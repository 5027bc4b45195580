/*
 * When the observed lifecycle stops, it dismisses the fragment found under the given tag if that
 * fragment is a BaseAuthorizationDialogFragment, then unregisters itself so it acts only once.
 */
package com.galnobex.security.authentication.dialog

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.authdialog.BaseAuthorizationDialogFragment
import logging.AppLogger

class AuthorizeActionObserver(
    private val fragmentManager: FragmentManager,
    private val fragmentTag: String
) : DefaultLifecycleObserver {

    override fun onStop(owner: LifecycleOwner) {
        AppLogger.getInstance().log("authorize action lifecycle stopped")
        val fragment = fragmentManager.findFragmentByTag(fragmentTag)
        (fragment as? BaseAuthorizationDialogFragment)?.dismissAllowingStateLoss()
        owner.lifecycle.removeObserver(this)
    }
}
