package app.payment.observers

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import app.authdialog.BaseAuthorizationDialogFragment
import logging.AppLogger
import com.galnobex.R
import com.galnobex.security.authentication.dialog.AuthorizationDialogCleanup as FragmentTagCleanupObserver

class AuthorizeActionObserver(private val fragment: PaymentCardsFragment) : Observer<Unit> {

    override fun onChanged(t: Unit) {

        AppLogger.instance().log("authorize action called from fragment")
        val fm = fragment.childFragmentManager // same fm you used to show
        // The cleanup observer is bound to the view lifecycle, not the fragment's own lifecycle.
        val parentLifecycleOwner = fragment.viewLifecycleOwner

        AppLogger.instance().log("authorize action")

        // This one tag is used for the lookup, the cleanup observer and show, so a repeated
        // trigger finds the dialog already showing.
        val tag = BaseAuthorizationDialogFragment::class.simpleName

        // 1. bail out if a dialog with the same tag is already showing
        if (fm.findFragmentByTag(tag) != null) {
            return
        }

        // 2. Attach an observer for the dialog's tag to the parent's lifecycle.
        parentLifecycleOwner.lifecycle.addObserver(
            FragmentTagCleanupObserver(fm, tag)
        )

        // 3. Create & show dialog
        val authDialog = BaseAuthorizationDialogFragment()
        authDialog.setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Theme_Phyre_DialogFragment_Auth
        )
        // PIN entry and dismissal are both routed back to the fragment.
        authDialog.onPinEntered = PinEnteredCallback(fragment)
        authDialog.onDismissed = DismissedCallback(fragment)
        EmptyCallback()

        authDialog.show(fm, tag) // add to the same manager
    }

}
