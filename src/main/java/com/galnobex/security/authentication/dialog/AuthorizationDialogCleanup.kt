package com.galnobex.security.authentication.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Closes the authorization dialog under [tag] when the observed lifecycle ends, so it does not outlive its screen. */
class AuthorizationDialogCleanup(
    private val fragmentManager: FragmentManager,
    private val tag: String?,
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this)
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }
}
