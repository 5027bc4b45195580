package com.galnobex.security.authentication.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.authdialog.BaseAuthorizationDialogFragment
import com.galnobex.R
import logging.AppLogger

/**
 * Asks for the PIN over this fragment, one authorization dialog at a time, closed when the view
 * stops: onPinEntered gets the PIN once authorization succeeds, onDismissed runs when the dialog is
 * closed without one. A failed authorization is shown by the dialog itself; onFailed is its
 * caller's hook for it and is not called by the dialog.
 */
fun Fragment.authorizeAction(onPinEntered: (String) -> Unit, onDismissed: () -> Unit, @Suppress("UNUSED_PARAMETER") onFailed: () -> Unit) {
    AppLogger.getInstance().log("authorize action")
    val tag = BaseAuthorizationDialogFragment::class.java.simpleName
    if (childFragmentManager.findFragmentByTag(tag) == null) {
        viewLifecycleOwner.lifecycle.addObserver(AuthorizeActionObserver(childFragmentManager, tag))
        val dialog = BaseAuthorizationDialogFragment()
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Phyre_DialogFragment_Auth)
        dialog.onPinEntered = onPinEntered
        dialog.onDismissed = onDismissed
        dialog.show(childFragmentManager, tag)
    }
}
