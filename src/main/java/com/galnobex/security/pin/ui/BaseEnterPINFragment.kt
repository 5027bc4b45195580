package com.galnobex.security.pin.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.content.ContentWrapper
import bottomsheet.PhyreScaffold
import app.bottomsheet.SheetNavIcon
import app.bottomsheet.TopAppBar
import com.galnobex.R
import com.galnobex.security.authentication.pin.ui.EnterAuthenticationPINViewModel
import app.coroutines.dispatchers.DispatcherFactory
import keypad.numKeyValues
import keypad.rememberPinPadState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.AppLogger
import crypto.CryptoScopeOwner
import pin.ui.PinHeaderIcon
import pinpad.PinHeaderScreen
import results.deliverResult

/**
 * Hosts the Compose PIN pad and reports every outcome as a fragment result under requestKey.
 * Subclasses supply the view model and may override pinLength.
 */
abstract class BaseEnterPINFragment : Fragment() {

    /**
     * Defines possible lifecycle callbacks that the pin fragment can emit.
     */
    enum class EnterPinResult {

        /**
         * Called when the pin fragment's view has been created.
         */
        READY,

        /**
         * Called when the user has entered the PIN.
         */
        PIN_ENTERED,

        /**
         * Called when the user clicks the biometrics button.
         */
        BIOMETRICS_CLICKED,

        /**
         * Called when the pin fragment is canceled through the nav icon, only possible when pin configured
         * as cancelable.
         */
        CANCELED,

        /**
         * Called when the view model reports an error.
         */
        ERROR
    }

    companion object {

        const val DEFAULT_RESULT_CODE = 0

        /**
         * The argument holding the request key for results; the key itself is used when it is missing.
         */
        private const val REQUEST_KEY_EXTRA = "Db21WBDSCko7Nl7p"

        /**
         * Whether the pin screen can be canceled through the nav icon. Defaults to [false].
         */
        private const val CANCELABLE_EXTRA = "ku1fgRiTDhOhlK1L"

        /**
         * The type of close icon to display when the pin fragment is cancelable.
         */
        private const val CLOSE_TYPE_EXTRA = "OV2I2htyp7FPqq1W"

        /**
         * Whether the biometrics button is shown. Defaults to [false].
         */
        private const val BIOMETRICS_VISIBLE_EXTRA = "Faqi8k1rZwbmqz28"

        /**
         * The response code defined by the caller.
         */
        const val RESULT_EXTRA = "ELijw9EztaIJYRoN"

        /**
         * The response error if one occurs.
         */
        const val RESULT_ERROR_EXTRA = "kcCiTHUvT6hu4nud"

        /**
         * The entered pin values.
         */
        const val RESULT_ENCRYPTED_PIN_EXTRA = "ifdvgluWkEse8Ai6"
    }

    /**
     * Must be assigned before the composition first runs in onCreateView, or reading this lateinit
     * property throws.
     */
    lateinit var coroutineDispatcherProvider: DispatcherFactory

    /**
     * The request key for results. Defaults to [REQUEST_KEY_EXTRA].
     */
    val requestKey by lazy {
        // With no key argument, the extra's name itself becomes the request key, so every instance
        // created without one delivers under the same key.
        arguments?.getString(REQUEST_KEY_EXTRA) ?: REQUEST_KEY_EXTRA
    }

    /**
     * Whether the pin screen can be canceled. Defaults to [false].
     */
    val cancelable by lazy {
        // Missing arguments and a missing key both read as false.
        arguments?.getBoolean(CANCELABLE_EXTRA, false) ?: false
    }

    val closeType by lazy {
        // A missing argument or a value of another type both fall back to CLOSE.
        arguments?.getSerializable(CLOSE_TYPE_EXTRA) as? PinHeaderIcon
            ?: PinHeaderIcon.CLOSE
    }

    /**
     * Gets the ViewModel backing the pin screen.
     *
     * @return the [EnterAuthenticationPINViewModel]
     */
    abstract fun getViewModel(): EnterAuthenticationPINViewModel

    open val pinLength: Int = -1

    /** Hands the authentication's crypto scope to the view model, which encrypts the digit keys in it. */
    fun init(cryptoScopeOwner: CryptoScopeOwner) = getViewModel().init(cryptoScopeOwner)

    /**
     * Convenience function to send a result to the parent container.
     *
     * @param resultCode The response code defined by the caller.
     * @param block function to add params to return bundle.
     */
    fun setResult(resultCode: EnterPinResult, block: Bundle.() -> Unit = {}) {
        AppLogger.getInstance().log("BaseEnterPINFragment setResult=$resultCode")
        val result = Bundle().apply(block)
        // RESULT_EXTRA is written after the caller's block, so any value the block puts under that
        // key is overwritten.
        result.putSerializable(RESULT_EXTRA, resultCode)
        result.deliverResult(this, requestKey)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
        // long as the fragment's view and not just while the view is attached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ContentWrapper {
                Surface(color = MaterialTheme.colors.background) {
                    PhyreScaffold(
                        modifier = Modifier.fillMaxSize(),
                        topBar = {
                            val navIcon = when {
                                // This when has no else branch, so adding a PinHeaderIcon value
                                // requires a matching branch here.
                                cancelable -> when (closeType) {
                                    PinHeaderIcon.CLOSE -> SheetNavIcon.CLOSE
                                    PinHeaderIcon.BACK_ARROW -> SheetNavIcon.ARROW_BACK
                                }
                                else -> null
                            }
                            TopAppBar(
                                navIcon = navIcon,
                                onNavClick = {
                                    if (cancelable) {
                                        // Without a nav icon there is nothing to click, but the
                                        // check also keeps a non-cancelable screen from ever
                                        // reporting CANCELED.
                                        setResult(EnterPinResult.CANCELED)
                                    }
                                }
                            )
                        },
                        content = {
                            val header = stringResource(R.string.sign_in_txt_primary)
                            val pinPadState = rememberPinPadState(
                                coroutineDispatcherProvider,
                                numKeyValues(getViewModel()),
                                getViewModel().pinPadEvents,
                                getViewModel()::onPINEntered,
                                pinLength,
                                getViewModel()::onMaxEnterPinAttemptsExceeded
                            )
                            PinHeaderScreen(
                                header = header,
                                state = pinPadState,
                                biometricsButtonVisible = arguments?.getBoolean(BIOMETRICS_VISIBLE_EXTRA, false) ?: false,
                                onBiometricsClicked = {
                                    setResult(EnterPinResult.BIOMETRICS_CLICKED)
                                }
                            )
                        }
                    )
                }
            }
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.getInstance().log("BaseEnterPINFragment onViewCreated")
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().state.collectLatest { state ->
                    AppLogger.getInstance().log("BaseEnterPINFragment state=$state")
                    when (state) {
                        is EnterPinState.Error -> {
                            setResult(EnterPinResult.ERROR) {
                                // The error is stored as a Parcelable, so it must implement
                                // Parcelable to go into the Bundle.
                                putParcelable(RESULT_ERROR_EXTRA, state.error)
                            }
                        }
                        is EnterPinState.LoadingState -> {
                        }
                        is EnterPinState.PINEntered -> {
                            setResult(EnterPinResult.PIN_ENTERED) {
                                // The encrypted PIN list is stored as a String array so it fits in
                                // the result Bundle.
                                putStringArray(RESULT_ENCRYPTED_PIN_EXTRA, state.encryptedPIN.toTypedArray())
                            }
                        }
                        is EnterPinState.Ready -> {
                        }
                    }
                }
            }
        }
        // READY is sent here, before any state result: the collector above only runs once the view
        // lifecycle reaches STARTED, which is after this method returns.
        setResult(EnterPinResult.READY)
    }
}
