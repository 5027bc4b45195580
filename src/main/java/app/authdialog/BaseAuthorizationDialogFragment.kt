/*
 * Runs the base class's authentication flow in a transparent, screen-secure dialog and reports the
 * outcome when the dialog goes away. onViewCreated requests authentication. The overridden
 * callbacks onEncryptedPinReceived, onStatusChanged and onLoadingChanged each record a state and
 * then dismiss. onDismiss maps that state to a caller callback: a PIN goes to onPinEntered, and
 * any other state goes to onDismissed. onAuthenticated and onAuthenticationCanceled only restyle
 * the window, taking the status and navigation bar colors from the theme.
 */
package app.authdialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.galnobex.R
import databinding.FragmentContainerDialogBinding
import errors.AccountErrorSource
import result.ApiResult
import fragment.state.DaldaLixManager

class BaseAuthorizationDialogFragment : HiltDialogFragment() {
    /**
     * Starts as IdleState, so a dismissal before any callback fires reports through onDismissed.
     */
    var state: AuthorizationState = AuthorizationState.IdleState
    var onPinEntered: (String) -> Unit = emptyPinCallback
    var onDismissed: () -> Unit = emptyAction
    var presenter: DaldaLixManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentContainerDialogBinding.inflate(inflater, container)
        val color = requireContext().getColor(R.color.transparent)
        with(binding) { root.setBackgroundColor(color) }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The cast below is needed because state is a mutable property, which Kotlin will not
        // smart-cast. The when has no else branch, so any new AuthorizationState needs its own
        // branch here. The callbacks run after super.onDismiss.
        when (state) {
            AuthorizationState.FailedState -> {
                onDismissed()
            }

            is AuthorizationState.Success -> {
                onPinEntered((state as AuthorizationState.Success).encryptedPIN)
            }

            AuthorizationState.IdleState -> {
                onDismissed()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bf.f_2.a().b("BaseAuthorizationDialogFragment onViewCreated")
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Called after the window flags are set, so the secure flag is already in place when
        // authentication is requested.
        requestAuthentication()
    }

    /**
     * Supplies the localized authorize string to the base class as this dialog's identifier.
     */
    override fun getUserIdentifier(): String {
        return getString(R.string.authorize)
    }

    /**
     * The state is set before dismissing, so onDismiss, which reads it, sees the PIN.
     */
    override fun onEncryptedPinReceived(encryptedPIN: String) {
        state = AuthorizationState.Success(encryptedPIN)
        // dismissAllowingStateLoss does not throw if the host has already saved its state, which a
        // plain dismiss would do.
        this@BaseAuthorizationDialogFragment.dismissAllowingStateLoss()
    }

    /**
     * The result argument is not inspected. Any status update ends the dialog as failed, which
     * onDismiss reports through onDismissed.
     */
    override fun onStatusChanged(result: ApiResult<out AccountErrorSource>?) {
        state = AuthorizationState.FailedState
        this@BaseAuthorizationDialogFragment.dismissAllowingStateLoss()
    }

    /**
     * Ends the dialog as idle whatever value isLoading holds, so onDismissed runs.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        state = AuthorizationState.IdleState
        this@BaseAuthorizationDialogFragment.dismissAllowingStateLoss()
    }

    override fun onAuthenticated() {
        dialog?.window?.setWindowAnimations(R.style.Animation_FadeInOut)
        // status and navigation bar colors come from the dialog's theme
        val typedArray = dialog?.context?.theme?.obtainStyledAttributes(R.styleable.authDialogFragmentColors)
        // Falls back to white for any attribute the theme leaves unset.
        try {
            val defaultColor = requireContext().getColor(R.color.white)
            val statusBarWindow = dialog?.window
            if (statusBarWindow != null) {
                if (typedArray == null) {
                    // With no styled attributes, this returns before touching either bar. The
                    // finally block still runs, and the safe call makes recycle a no-op on null.
                    return
                }
                // Entries are positions within the authDialogFragmentColors styleable. Here 1 is
                // used for the status bar and 0 for the navigation bar, while
                // onAuthenticationCanceled uses 4 and 3.
                statusBarWindow.statusBarColor = typedArray.getColor(1, defaultColor)
            }
            val navigationBarWindow = dialog?.window
            if (navigationBarWindow != null) {
                navigationBarWindow.navigationBarColor = typedArray!!.getColor(0, defaultColor)
            }
        } finally {
            // Recycling returns the TypedArray to the system pool, so it must not be used
            // afterwards.
            typedArray?.recycle()
        }
    }

    override fun onAuthenticationCanceled() {
        // Mirrors onAuthenticated, but uses a slide animation and different styleable entries for
        // the two bar colors.
        dialog?.window?.setWindowAnimations(R.style.Animation_SlideUpDown)
        // status and navigation bar colors come from the dialog's theme
        val typedArray = dialog?.context?.theme?.obtainStyledAttributes(R.styleable.authDialogFragmentColors)
        try {
            val defaultColor = requireContext().getColor(R.color.white)
            val statusBarWindow = dialog?.window
            if (statusBarWindow != null) {
                if (typedArray == null) {
                    return
                }
                statusBarWindow.statusBarColor = typedArray.getColor(4, defaultColor)
            }
            val navigationBarWindow = dialog?.window
            if (navigationBarWindow != null) {
                navigationBarWindow.navigationBarColor = typedArray!!.getColor(3, defaultColor)
            }
        } finally {
            typedArray?.recycle()
        }
    }


    /**
     * Only Success carries data: the encrypted PIN, which onDismiss forwards to onPinEntered.
     */
    sealed interface AuthorizationState {
        object IdleState : AuthorizationState
        object FailedState : AuthorizationState
        data class Success(val encryptedPIN: String) : AuthorizationState
    }

    companion object {
        /**
         * Shared no-op defaults for the callbacks; emptyPinCallback ignores its argument.
         */
        private object emptyAction : () -> Unit {
            override fun invoke() {}
        }

        private object emptyPinCallback : (String) -> Unit {
            override fun invoke(data: String) {
            }
        }
    }
}
