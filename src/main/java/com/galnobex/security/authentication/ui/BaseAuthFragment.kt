/*
 * Runs authentication through either the system biometric prompt or an embedded child PIN
 * fragment, switching between them on events from the subclass's view model. onViewCreated wires
 * child-result listeners and collects the view model's uiState while the view is started, and each
 * event goes through onUiState. That method removes the PIN child and shows the prompt, adds the
 * PIN child, or settles the outcome. Method changes and final results go to the parent as fragment
 * results under fragmentTag. Subclasses supply the view model, PIN submission handling and error
 * display, and dispatcherProvider and daldaLixManager must be assigned before the view's callbacks
 * read them.
 */
package com.galnobex.security.authentication.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.platform.m2_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import biometricprompt.Authenticator
import biometricprompt.BiometricAuthCallback
import app.auth.biometrics.BiometricAuthFailedCallback
import app.auth.biometrics.BiometricAuthSucceededCallback
import app.auth.biometrics.BiometricCancelCallback
import app.auth.biometrics.BiometricCancelStrategy
import app.auth.biometrics.ShowPinPromptCallback
import com.galnobex.R
import com.galnobex.network.SessionManager
import com.galnobex.security.pin.ui.BaseEnterPINFragment as BaseEnterPinFragment
import app.databinding.FragmentContainerBinding
import dispatchers.DispatcherProvider
import fragment.state.DaldaLixManager
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import pinentry.PinFragment
import pin.ui.PinHeaderIcon
import util.fromHex

abstract class BaseAuthFragment : Fragment() {

    /**
     * Of these values, onUiState itself only posts CANCELED or BIOMETRICS_CANCELED, picking one by
     * FinishedEvent.isBiometricsCancel.
     */
    enum class AuthResult {
        AUTHENTICATED,
        CANCELED,
        BIOMETRICS_CANCELED,
        ERROR
    }

    /**
     * Sent with an AuthMethod under the same request key as the final AuthResult, so a parent
     * listener tells the two apart by which bundle keys are present.
     */
    enum class AuthEvent {
        AUTHENTICATION_METHOD_CHANGED
    }

    enum class AuthMethod {
        BIOMETRICS, PIN
    }

    /**
     * Request key for every result this fragment posts. Being lazy, it reads arguments once, so
     * later argument changes are ignored.
     */
    val fragmentTag: String by lazy {
        arguments?.getString("Tcl09Oh9erJpQcgp") ?: "Tcl09Oh9erJpQcgp"
    }
    /**
     * Applied only when the PIN child enters or leaves; the pop animations are always 0.
     */
    private val enterAnimRes: Int by lazy {
        arguments?.getInt("SawwVBnLzbQEs1hl", R.anim.fade_in_fast) ?: R.anim.fade_in_fast
    }
    private val exitAnimRes: Int by lazy {
        arguments?.getInt("XsHpJgoJU6jfks3F", R.anim.fade_out_fast) ?: R.anim.fade_out_fast
    }

    /**
     * getString needs an attached context; this is first read inside showBiometricPrompt, when the
     * fragment is attached.
     */
    private val biometricTitle: String by lazy {
        val defaultTitle = getString(R.string.authorize)
        arguments?.getString("PJB1Tn0HciHNj3pm", defaultTitle) ?: defaultTitle
    }
    private val biometricSubtitle: String by lazy {
        val defaultSubtitle = getString(R.string.biometric_subtitle_default)
        arguments?.getString("0n5UVL7XCfmKbAfs", defaultSubtitle) ?: defaultSubtitle
    }
    /**
     * Passed to the prompt as is, so with no argument the prompt gets a null description.
     */
    private val description: String? by lazy {
        arguments?.getString("amQmZf7M4XuK33Q1", null)
    }

    /**
     * Falls back to CANCEL when the argument is missing or of another type, because the as? cast
     * yields null.
     */
    internal val cancelReason: BiometricCancelStrategy by lazy {
        arguments?.getSerializable("9JEylqzw30h9CXem") as? BiometricCancelStrategy
            ?: BiometricCancelStrategy.CANCEL
    }

    /**
     * Forwarded unchanged to the PIN child in showPin.
     */
    private val pinFallbackEnabled: Boolean by lazy {
        arguments?.getBoolean("bCeJEHAZDrZ9v2BW", false) ?: false
    }

    private val closeAction: PinHeaderIcon by lazy {
        arguments?.getSerializable("xkqAmBXCCkbO8CVH") as? PinHeaderIcon ?: PinHeaderIcon.CLOSE
    }

    /**
     * Read in the result listener's withContext call; using it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dispatcherProvider: DispatcherProvider

    lateinit var sessionManager: SessionManager

    lateinit var daldaLixManager: DaldaLixManager

    /**
     * Every use calls this again and reads uiState or cryptoScopeOwner from it, so all calls need
     * to return the same instance.
     */
    abstract fun getViewModel(): BaseAuthViewModel

    abstract fun onPinSubmitted(encryptedPIN: List<String>)

    abstract fun showAuthError()

    /**
     * Conditions are checked top to bottom, and for FinishedEvent success wins over error and
     * error over cancel. A FinishedEvent with all three flags false does nothing.
     */
    private fun onUiState(state: AuthenticationEvent) {
        AppLogger.getInstance().log("BaseAuthFragment UIState=$state")
        when {
            state == AuthenticationEvent.AuthorizedEvent -> Unit

            // The PIN child is removed with commitNow, so it is gone synchronously before the
            // biometric prompt opens.
            state == AuthenticationEvent.NoneEvent -> {
                notifyAuthMethodChanged(AuthMethod.BIOMETRICS)

                val existingPinFragment = childFragmentManager.findFragmentByTag("Y7WdMoOGSTZfXSQx")
                if (existingPinFragment != null) {
                    childFragmentManager.beginTransaction().run {
                        setCustomAnimations(enterAnimRes, exitAnimRes, 0, 0)
                        remove(existingPinFragment)
                        commitNow()
                    }
                }

                showBiometricPrompt()
            }

            state is AuthenticationEvent.PinEnabledEvent -> {
                notifyAuthMethodChanged(AuthMethod.PIN)
                showPin(state)
            }

            state is AuthenticationEvent.FinishedEvent -> {
                if (state.isSuccessful) {
                    onPinSubmitted(state.encryptedPIN)
                } else if (state.isError) {
                    showAuthError()
                } else if (state.isCancel) {
                    // The empty lambda adds no extras, so the bundle carries only the AuthResult.
                    setFragmentResult(
                        if (state.isBiometricsCancel) AuthResult.BIOMETRICS_CANCELED else AuthResult.CANCELED
                    ) {}
                }
            }

            state is AuthenticationEvent.ErrorEvent -> {
                daldaLixManager.stateRequestObserver.onChanged(state.error)
            }
        }
    }

    /**
     * Each call builds a new BiometricPrompt tied to this fragment. Its callbacks run on the main
     * executor, and the outcome arrives only through them.
     */
    private fun showBiometricPrompt() {
        AppLogger.getInstance().log("BaseAuthFragment showBiometricPrompt")
        val executor = ContextCompat.getMainExecutor(requireContext())
        val title = biometricTitle
        val subtitle = biometricSubtitle
        val promptDescription = description
        // A negative button text is required here because device credentials are not among the
        // allowed authenticators; build() would throw without it.
        val negativeText = getString(R.string.use_pin)
        // The set has one entry, so the reduce below returns STRONG's flag unchanged; with flags
        // 0b01 and 0b10 it would give 0b11, and on an empty set reduce would throw.
        val authenticators = setOf(Authenticator.STRONG)

        // The same failure callback instance fills two callback slots.
        val failedCallback = BiometricAuthFailedCallback(this)
        val showPinCallback = ShowPinPromptCallback(this)
        val cancelCallback = BiometricCancelCallback(this)
        val succeededCallback = BiometricAuthSucceededCallback(this)
        val prompt = BiometricPrompt(
            this,
            executor,
            BiometricAuthCallback(
                succeededCallback,
                showPinCallback,
                cancelCallback,
                failedCallback,
                failedCallback,
                { _, _ -> },
            ),
        )

        // Combine the authenticator flags into a single bit mask.
        val allowedAuthenticators = authenticators.asSequence()
            .map { it.flag }
            .reduce { combined, flag -> combined or flag }

        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setDescription(promptDescription)
            .setNegativeButtonText(negativeText)
            .setAllowedAuthenticators(allowedAuthenticators)
            .build()
        prompt.authenticate(promptInfo)
    }

    /**
     * When a PIN child already exists, an empty transaction is committed and the existing child
     * keeps its old arguments, including the old isEnabled.
     */
    private fun showPin(state: AuthenticationEvent.PinEnabledEvent) {
        AppLogger.getInstance().log("BaseAuthFragment showPIN(state=$state)")
        val transaction = childFragmentManager.beginTransaction()
        if (childFragmentManager.findFragmentByTag("Y7WdMoOGSTZfXSQx") == null) {
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes, 0, 0)
            val pinFragment = PinFragment()
            pinFragment.arguments = Bundle().apply {
                putBoolean("Faqi8k1rZwbmqz28", state.isEnabled)
                // This is the same string the onViewCreated listener registers, so the child's
                // result reaches that listener.
                putString("Db21WBDSCko7Nl7p", "4yn4EuUh64nlu1yd")
                putBoolean("ku1fgRiTDhOhlK1L", pinFallbackEnabled)
                putSerializable("OV2I2htyp7FPqq1W", closeAction)
            }
            // replace drops whatever else sits in the container.
            transaction.replace(R.id.fragmentContainerView, pinFragment, "Y7WdMoOGSTZfXSQx")
        }
        // commitNow runs synchronously, so findFragmentByTag sees the child right afterwards.
        transaction.commitNow()
    }

    /**
     * Final, so subclasses keep this layout, which must hold R.id.fragmentContainerView for
     * showPin.
     */
    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentContainerBinding.inflate(inflater, container, false)
        // Transparent, so the screen beneath stays visible behind the prompt.
        val backColor = requireContext().getColor(R.color.transparent)
        binding.root.setBackgroundColor(backColor)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.getInstance().log("BaseAuthFragment onViewCreated")
        (m2_2.l(this) as FragmentContainerBinding?) ?: return

        // When a child fragment reports back, hand the crypto scope owner to the PIN fragment.
        listOf(
            "4yn4EuUh64nlu1yd",
            "ghsTv4IfKzVbcrl7"
        ).forEach { key ->
            childFragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { _, result ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // An entered PIN (its blocks in hex) goes to the view model as bytes.
                    result.getStringArray(BaseEnterPinFragment.RESULT_ENCRYPTED_PIN_EXTRA)
                        ?.let { pin -> getViewModel().onPinEntered(pin.map { it.fromHex() }) }
                    // Suspends until the view model's cryptoScopeOwner emits a non-null value,
                    // then reaches the PIN child on the main thread, as fragment-manager access
                    // requires.
                    withContext(dispatcherProvider.main()) {
                        val cryptoScopeOwner = getViewModel().cryptoScopeOwner.filterNotNull().first()
                        val pinFragment =
                            childFragmentManager.findFragmentByTag("Y7WdMoOGSTZfXSQx") as? BaseEnterPinFragment
                        pinFragment?.init(cryptoScopeOwner)
                    }
                }
            }
        }

        // Collection is tied to the view's lifecycle: repeatOnLifecycle cancels it on stop and
        // restarts it on each start, so events are not handled while the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                getViewModel().uiState.onEach { state -> onUiState(state) }.launchIn(this)
            }
            getViewModel().cryptoScopeOwner.filterNotNull().launchIn(this)
        }
    }

    /**
     * The caller's extras go in first, then the result under its fixed key, so an extra using that
     * same key is overwritten.
     */
    fun setFragmentResult(result: AuthResult, putArguments: Bundle.() -> Unit) {
        AppLogger.getInstance().log("BaseAuthFragment setFragmentResult($result)")
        val requestKey = fragmentTag
        val bundle = Bundle()
        bundle.putArguments()
        bundle.putSerializable("tdiCfExnTvy8u3Pp", result)
        // With a String key and a Bundle, this resolves to the androidx extension, not to this
        // method.
        setFragmentResult(requestKey, bundle)
    }

    private fun notifyAuthMethodChanged(authMethod: AuthMethod) {
        AppLogger.getInstance().log("BaseAuthFragment notifyAuthMethodChanged($authMethod)")
        val requestKey = fragmentTag
        val bundle = Bundle().apply {
            putSerializable("vPT68yD678NqR0bV", AuthEvent.AUTHENTICATION_METHOD_CHANGED)
            putSerializable("He6iXczikfKcDBgv", authMethod)
        }
        // The parent receives this under fragmentTag, the same key the final result uses.
        setFragmentResult(requestKey, bundle)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

}
