/*
 * Hosts an authorization fragment inside this fragment's layout and reacts to the authorization
 * state that the view model exposes. onCreateView checks that three required views exist.
 * onViewCreated then swaps in a fresh child fragment, registers a result listener, collects state
 * while the view is started and finally calls init on the view model. An Authorized state passes
 * the encrypted PIN to the activity. CryptoScopeFlow and CryptoScopeFilter reduce the state flow
 * to the crypto scope owners carried by Init states, and observeCryptoScope, run through
 * ObserveCryptoScopeCollector, puts the first such owner into the child's view model.
 */
package app.quaneVex.auth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galnobex.R
import com.galnobex.security.authentication.dialog.AuthorizationState
import com.galnobex.security.authentication.ui.AuthorizationFragment
import com.galnobex.ui.payment.tap_to_pay.view.fragment.QuaneVexAuthViewModel
import app.security.cryptoscope.CryptoScope
import app.security.cryptoscope.CryptoScopeHolder
import app.security2.KeyPairCryptoContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.quanevex.listeners.QuaneVexSupport

class QuaneVexAuthFragment : CydeToBase() {
    private val viewModelDelegate: QuaneVexAuthViewModel by viewModels()

    /**
     * A cold flow: each collect subscribes to the source again and wraps the collector in
     * CryptoScopeFilter, so nothing runs until something collects.
     */
    private class CryptoScopeFlow(private val source: Flow<AuthorizationState>) : Flow<CryptoScopeHolder<KeyPairCryptoContext, CryptoScope<KeyPairCryptoContext>>> {
        override suspend fun collect(collector: FlowCollector<CryptoScopeHolder<KeyPairCryptoContext, CryptoScope<KeyPairCryptoContext>>>) {
            source.collect(CryptoScopeFilter(collector))
        }
    }

    // Passes on only the crypto scope owner of Init states.
    private class CryptoScopeFilter(private val downstream: FlowCollector<CryptoScopeHolder<KeyPairCryptoContext, CryptoScope<KeyPairCryptoContext>>>) : FlowCollector<AuthorizationState> {
        override suspend fun emit(value: AuthorizationState) {
            // Other states, and Init states with a null owner, give null and are dropped; for
            // example, Idle, then Init with no owner, then Init with owner h emits only h.
            val holder = (value as? AuthorizationState.Init)?.cryptoScopeOwner
            if (holder != null) {
                downstream.emit(holder)
            }
        }
    }

    fun getViewModel(): QuaneVexAuthViewModel {
        return this.viewModelDelegate
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedView = inflater.inflate(R.layout.fragment_tap_to_pay_auth, container, false)
        // Holds the ID of the view being checked, so a failed lookup names that view; it moves
        // from the container to the image to the text.
        var missingId: Int = R.id.fragmentContainerView

        inflatedView.findViewById<FragmentContainerView?>(R.id.fragmentContainerView)?.let { fragmentContainerView ->
            missingId = R.id.ivTap

            inflatedView.findViewById<ImageView?>(R.id.ivTap)?.let { imageView ->
                missingId = R.id.tvTap

                inflatedView.findViewById<TextView?>(R.id.tvTap)?.let { textView ->
                    return inflatedView as ConstraintLayout
                }
            }
        }
        // Reached only when one of the lookups returned null; for example, if the container is
        // found but ivTap is missing, the message names ivTap.
        val missingIdName = inflatedView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(missingIdName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null saved state means the child manager may have restored the earlier child under
        // the same tag, so removing it keeps a single instance in the container.
        if (savedInstanceState != null) {
            // Drop the restored authorization fragment; a fresh one is added below.
            val existingFragment = childFragmentManager.findFragmentByTag(TAP_TO_PAY_AUTH_FRAGMENT_TAG)
            if (existingFragment != null) {
                childFragmentManager.beginTransaction()
                    .remove(existingFragment)
                    .commit()
            }
        }
        childFragmentManager.beginTransaction()
            .apply {
                setCustomAnimations(
                    R.anim.slide_up_enter,
                    R.anim.slide_down_exit,
                    DEFAULT_INDEX,
                    DEFAULT_INDEX
                )
                val authorizationFragment = AuthorizationFragment()
                val arguments = Bundle()
                arguments.putString("Tcl09Oh9erJpQcgp", "NMkkpSQtSJ7GxnM7")
                // The two animation IDs given here are the same as those set on the transaction.
                arguments.putInt(
                    "SawwVBnLzbQEs1hl",
                    R.anim.slide_up_enter
                )
                arguments.putInt(
                    "XsHpJgoJU6jfks3F",
                    R.anim.slide_down_exit
                )
                arguments.putBoolean("bCeJEHAZDrZ9v2BW", false)
                authorizationFragment.arguments = arguments
                add(
                    R.id.fragmentContainerView,
                    authorizationFragment,
                    TAP_TO_PAY_AUTH_FRAGMENT_TAG
                )
                setCustomAnimations(
                    R.anim.slide_up_enter,
                    R.anim.slide_down_exit,
                    DEFAULT_INDEX,
                    DEFAULT_INDEX
                )
            }
            .commit()
        // The key is the same string passed in the child's arguments, so a result posted under it
        // starts the crypto scope hand-off, and the entered PIN's result its encryption.
        childFragmentManager.setFragmentResultListener(
            "NMkkpSQtSJ7GxnM7",
            viewLifecycleOwner,
            app.callbacks2.MultiCallback(this, 25)
        )
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            val startedState = Lifecycle.State.STARTED
            // Collection is cancelled when the view drops below STARTED and starts again on
            // return, when the current state is received again.
            repeatOnLifecycle(startedState) {
                // collectLatest cancels the handling of an older state when a newer one arrives;
                // only Authorized has any effect.
                getViewModel().state.collectLatest { authState ->
                    when (authState) {
                        AuthorizationState.Idle -> {
                        }

                        is AuthorizationState.Authorized -> {
                            (activity as? QuaneVexSupport)?.onAuthorized(authState.encryptedPIN)
                        }

                        is AuthorizationState.Init -> {
                        }

                        is AuthorizationState.Error -> {
                        }

                        else -> {
                        }
                    }
                }
            }
        }
        // Runs after the child, the listener and the collector are registered; the collector
        // itself starts only once the view lifecycle reaches STARTED.
        getViewModel().init()
    }

    // Hands the first available crypto scope owner to the embedded authorization fragment.
    private suspend fun observeCryptoScope() {
        // first() suspends until an Init state carrying an owner arrives, then stops collecting.
        val firstOwner = CryptoScopeFlow(getViewModel().state).first()
        val uiState = firstOwner
        val authenticationFragment = childFragmentManager.findFragmentByTag(TAP_TO_PAY_AUTH_FRAGMENT_TAG)
        val authFragment = (authenticationFragment as? AuthorizationFragment)
        // If no child is found under the tag, or it is not an AuthorizationFragment, the owner is
        // not used.
        val viewModel = authFragment?.getViewModel()
        val authViewModel = viewModel
        if (authViewModel != null) {
            authViewModel.cryptoScopeOwner.value = uiState
        }
    }

    /** Coroutine body that hands the first crypto scope owner to the authorization fragment. */
    class ObserveCryptoScopeCollector(
        private val fragment: QuaneVexAuthFragment,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Runs observeCryptoScope as a coroutine block; the completion argument is not kept.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            fragment.observeCryptoScope()
        }
    }

    companion object {
        /**
         * Used for the pop enter and pop exit arguments of setCustomAnimations, where 0 means no
         * animation.
         */
        const val DEFAULT_INDEX = 0
        /**
         * The same tag adds the child and later finds it in onViewCreated and observeCryptoScope.
         */
        private const val TAP_TO_PAY_AUTH_FRAGMENT_TAG = "veAYUrybycKB62g6"
    }
}
