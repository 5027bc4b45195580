/*
 * Hosts a PIN authentication step inside a secure dialog and turns its outcome into hooks for
 * subclasses. Subclasses call requestAuthentication, which places an AuthorizationFragment in the
 * dialog's container. That fragment posts results under AUTHENTICATION_SCOPE_REQUEST_KEY, and the
 * listener passes those results on to AuthorizationViewModel. The view model's state flow then
 * drives onEncryptedPinReceived and onStatusChanged. The crypto scope owner from the first Init
 * state is copied into the child's view model once after view creation, and again when the child
 * reports that biometrics are initialized.
 */
package com.galnobex.security.authentication.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.DialogAuthorizationBinding
import com.galnobex.R
import crypto.CryptoScopeOwner
import com.galnobex.security.authentication.ui.AuthorizationFragment
import com.galnobex.security.authentication.ui.BaseAuthViewModel
import errors.AccountErrorSource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import logging.AppLogger
import pin.ui.PinHeaderIcon
import result.ApiResult
import logging.Timber

abstract class AuthorizationDialogFragment : DialogFragment() {

    /**
     * Identifier of the user to authenticate.
     */
    protected abstract fun getUserIdentifier(): String
    protected open fun onAuthenticationCanceled() {}
    protected open fun onAuthenticated() {}
    protected open fun onLoadingChanged(loading: Boolean) {}
    /**
     * Called with the error of each Error state the collector receives. The default does nothing.
     */
    protected open fun onStatusChanged(error: ApiResult<out AccountErrorSource>?) {}
    /**
     * Called with the PIN from each Authorized state the collector receives.
     */
    protected open fun onEncryptedPinReceived(encryptedPIN: String) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return DialogAuthorizationBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the PIN is
        // entered.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val backPressCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Timber.d("test: on back pressed")
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        // A restored dialog is not resumed; it is closed instead
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
        // The PIN fragment is a child, so its results arrive through childFragmentManager. The
        // listener is removed with the view.
        childFragmentManager.setFragmentResultListener(AUTHENTICATION_SCOPE_REQUEST_KEY, viewLifecycleOwner) { _, result ->
            AppLogger.getInstance().log("AuthorizationDialogFragment setFragmentResultListener")
            // Only a result holding a CryptoScopeOwner under this key carries one; the PIN screen's
            // other results come under the same key.
            val authenticationScopeOwner = result.getSerializable("PLfnXfWbMUHjIKN68NT1") as CryptoScopeOwner?
            authenticationScopeOwner?.let { viewModel.setAuthenticationScopeOwner(it) }
            // The PIN step's view is up (it may come after the first Init, as on the payment sheet's
            // Pay): it gets the crypto scope owner too, as the tap-to-pay screen hands it on.
            if (result.getBoolean(BaseAuthViewModel.KEY_BIOMETRICS_INITIALIZED)) viewLifecycleOwner.lifecycleScope.launch {
                // Suspends until the state is an Init with a non-null owner, then uses that owner.
                // If no child with the tag is present, or it is another type, the owner is
                // dropped.
                val owner = viewModel.state.mapNotNull { (it as? AuthorizationState.Init)?.cryptoScopeOwner }.first()
                (childFragmentManager.findFragmentByTag("T2BPCx8OmJDI231X") as? AuthorizationFragment)?.getViewModel()?.cryptoScopeOwner?.value = owner
            }
            // An AUTHENTICATED result holds the entered PIN's blocks under this key; the method-change
            // results carry none.
            result.getStringArray(BaseAuthViewModel.KEY_ENCRYPTED_CRYPTO)?.let { viewModel.onAuthorized(it.toList()) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle starts collecting each time the view reaches STARTED and
                // cancels below it, so the hooks fire only while the dialog is visible.
                // collectLatest cancels handling of an older state when a newer one arrives.
                viewModel.state.collectLatest { state ->
                    AppLogger.getInstance().log("AuthorizationDialogFragment state=${state}")
                    when (state) {
                        is AuthorizationState.Authorized -> {
                            onEncryptedPinReceived(state.encryptedPIN)
                        }
                        AuthorizationState.Idle -> {}
                        is AuthorizationState.Init -> {}
                        is AuthorizationState.Error -> onStatusChanged(state.error)
                        else -> {}
                    }
                }
            }
        }
        // Hands the first crypto scope owner to the PIN screen
        viewLifecycleOwner.lifecycleScope.launch {
            // This runs once per view. When the child is added later, the biometrics branch of the
            // result listener hands over the owner instead.
            val cryptoScopeOwner = viewModel.state
                .mapNotNull { (it as? AuthorizationState.Init)?.cryptoScopeOwner }
                .first()
            val fragment = childFragmentManager.findFragmentByTag("T2BPCx8OmJDI231X")
            if (fragment != null) {
                val authorizationFragment = fragment as? AuthorizationFragment
                if (authorizationFragment != null) {
                    authorizationFragment.getViewModel().cryptoScopeOwner.value = cryptoScopeOwner
                }
            }
        }
    }

    /**
     * Entry point for this authentication flow.
     */
    protected fun requestAuthentication() {
        AppLogger.getInstance().log("AuthorizationDialogFragment requestAuthentication")
        // commit only schedules the transaction. The child can be found by its tag after the
        // transaction executes.
        childFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_up_enter, R.anim.slide_down_exit, 0, 0
            )
            val fragment = AuthorizationFragment().apply {
                val userIdentifier = getUserIdentifier()
                val requestKey = AUTHENTICATION_SCOPE_REQUEST_KEY
                val authenticationScopeName: String? = null
                val cryptoScopeName: String? = null
                // Both scope names are passed as null. The request key matches the listener's key,
                // so the child's results reach this dialog.
                arguments = bundleOf(
                    "Tcl09Oh9erJpQcgp" to requestKey, 
                    "PJB1Tn0HciHNj3pm" to userIdentifier,
                    "0n5UVL7XCfmKbAfs" to authenticationScopeName,
                    "amQmZf7M4XuK33Q1" to cryptoScopeName,
                    "SawwVBnLzbQEs1hl" to R.anim.slide_up_enter, 
                    "XsHpJgoJU6jfks3F" to R.anim.slide_down_exit, 
                    "bCeJEHAZDrZ9v2BW" to true,
                    "xkqAmBXCCkbO8CVH" to PinHeaderIcon.BACK_ARROW,
                )
            }
            // The tag here is the same one both owner-forwarding blocks look up. A repeat call
            // replaces the current child.
            replace(R.id.fragmentContainerView, fragment, "T2BPCx8OmJDI231X")
            setCustomAnimations(
                R.anim.slide_up_enter, R.anim.slide_down_exit, 0, 0
            )
        }
    }

    companion object {
        /**
         * This key is shared by the child's arguments and the result listener, so the two must
         * stay equal.
         */
        internal const val AUTHENTICATION_SCOPE_REQUEST_KEY = "XiZPIxds3v0XFIGJ"
    }

    /**
     * Created lazily on first access and scoped to this dialog fragment, so the listener and both
     * collectors share one instance.
     */
    private val viewModel: AuthorizationViewModel by viewModels()
}
