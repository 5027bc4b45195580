/*
 * Runs the PIN sign-in screen. onCreateView checks that four required views are present and wraps
 * them in a SignInBinding. createPresenter builds a UserSessionViewModel with an encryptor and
 * decryptor pair, then ties each of the model's observable streams to a handler object or to
 * direct navigation, scoped to the view lifecycle. setupListeners sends entered PIN bytes to the
 * presenter. binding is cleared in onDestroyView, so later view access goes through safe calls and
 * does nothing once the view is gone.
 */
package com.galnobex.ui.landing.signin.view

import analytics.events.AnalyticsLogger
import analytics.events.SignInStarted
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.b0_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.ui.click.ViewClickListener
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.landing.LandingActivityListener
import com.galnobex.ui.payment.custom_view.pin.PinView
import app.security2.KeyPairCryptoContext
import security.crypto.HexDecryptor
import security.crypto.HexEncryptor
import security.crypto.RsaDecryptor
import security.crypto.RsaEncryptor
import databinding.SignInBinding
import crypto3.AesEncryptor
import crypto3.StringDecryptor
import intercom.IntercomNavigator
import java.util.UUID
import javax.inject.Inject
import login.SignInActions
import login.SignInPresenterContract
import app.core.mvp.Presenter
import signin.SignInRepositoryHolder
import security.CipherHandler
import security.EncryptionGateway
import signin2.UserSessionViewModel
import signin.BaseSignInFragment
import ui.signin.lambdas.EnablePinInputs
import ui.signin.lambdas.HandleBackPress
import ui.signin.lambdas.HandlePhoneResult
import ui.signin.lambdas.HideKeyboard
import ui.signin.lambdas.InvokeLandingAction
import ui.signin.lambdas.LaunchCustomerSupport
import ui.signin.lambdas.NavigateToPhoneVerification
import ui.signin.lambdas.NavigateToResetPin
import ui.signin.lambdas.OnSignInComplete
import ui.signin.lambdas.ShowLoadingState
import ui.signin.lambdas.ShowWrongPinError
import ui.signin.lambdas.UpdateCounterText
import app.wallet.flow.SupportChatRepository
import analytics3.IdentifyUserInAnalyticsUseCase
import util.ViewFinder as ViewLookup
import app.wallet.PaymentModuleFactory

class SignInFragment : BaseSignInFragment(), SignInActions {

    /**
     * Set only in onCreateView and cleared in onDestroyView. Reading it outside that window gives
     * null.
     */
    var binding: SignInBinding? = null
    /**
     * Assigned only in configureForgotPin, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var landingListener: LandingActivityListener
    /**
     * The injected fields are passed by name into UserSessionViewModel in createPresenter.
     * saveSignInNumberUseCase goes in as savedPhone.
     */
    @Inject lateinit var saveSignInNumberUseCase: SignInRepositoryHolder
    @Inject lateinit var contactSupportUseCase: SupportChatRepository
    @Inject lateinit var serviceLocator: PaymentModuleFactory
    @Inject lateinit var identifyUserInAnalyticsUseCase: IdentifyUserInAnalyticsUseCase

    @Inject lateinit var customerSupportLauncher: IntercomNavigator

    @Inject lateinit var savePINUseCase: b0_2

    @Inject lateinit var newDataEncryptor: EncryptionGateway

    @Inject lateinit var keyPairCryptoContextProvider: CipherHandler<KeyPairCryptoContext>

    override fun getLayoutId() = R.layout.fragment_sign_in

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both analytics calls run on every onCreate, including when the fragment is created again
        // from saved state.
        AnalyticsLogger.logEvent(SignInStarted())
        AnalyticsLogger.logString("Sign In Finished")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)
        // missingId always holds the ID being checked, so the exception names the first view that
        // is absent. For example, if ibBack exists but pinView does not, the message names
        // pinView.
        var missingId = R.id.ibBack
        val backButton = ViewLookup.findChildView(R.id.ibBack, view) as ImageButton?
        if (backButton != null) {
            missingId = R.id.pinView
            val pinView = ViewLookup.findChildView(R.id.pinView, view) as PinView?
            if (pinView != null) {
                missingId = R.id.tvPrimary
                val primaryText = ViewLookup.findChildView(R.id.tvPrimary, view) as TextView?
                if (primaryText != null) {
                    missingId = R.id.tvSecondary
                    val secondaryText = ViewLookup.findChildView(R.id.tvSecondary, view) as TextView?
                    if (secondaryText != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        val layout = view as ConstraintLayout
                        binding = SignInBinding(layout, backButton, pinView, primaryText, secondaryText)
                        return layout
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun createPresenter(
        context: Context,
        bundle: Bundle?
    ): Presenter {
        // A missing bundle or a missing phone number both throw IllegalArgumentException.
        val phoneNumber = bundle?.getString("phoneNumber") ?: throw IllegalArgumentException("'phoneNumber' is required!")
        // getStringArrayList returns null when the key is absent, and that null is passed on as
        // consentIds.
        val userConsentIds = bundle.getStringArrayList("consent_ids")
        // The boolean stored under "isNfcEnabled" is passed as rooted. getBoolean gives false when
        // the key is absent.
        val rooted = bundle.getBoolean("isNfcEnabled")
        var encryptor: HexEncryptor
        var decryptor: HexDecryptor

        // Any exception from getComponent or from either RSA constructor makes the code fall back
        // to an AES pair. That pair's key is generated on every call and is held only by that
        // encryptor and decryptor.
        try {
            val component = GalnoBex.getComponent()
            encryptor = RsaEncryptor(component)
            decryptor = RsaDecryptor(component)
        } catch (e: Exception) {
            // A random UUID has 36 characters, and removing its 4 dashes leaves a 32-character hex
            // key.
            val randomKey = UUID.randomUUID().toString().replace("-", "")
            encryptor = AesEncryptor(randomKey)
            decryptor = StringDecryptor(randomKey)
        }

        val userSession = UserSessionViewModel(
            view = this,
            serviceLocator = serviceLocator,
            phoneNumberReceived = phoneNumber,
            encryptor = encryptor,
            decryptor = decryptor,
            savedPhone = saveSignInNumberUseCase,
            contactSupportUseCase = contactSupportUseCase,
            consentIds = userConsentIds,
            rooted = rooted,
            identifyUserInAnalyticsUseCase = identifyUserInAnalyticsUseCase,
            newDataEncryptor = newDataEncryptor,
            savePINUseCase = savePINUseCase,
            keyPairCryptoContextProvider = keyPairCryptoContextProvider
        )
        // viewLifecycleOwner throws IllegalStateException when no view exists, so createPresenter
        // must run after onCreateView. The observers stop when the view is destroyed.
        userSession.navigateToResetPin.observe(viewLifecycleOwner, Observer(NavigateToResetPin(this)))
        // The emitted value becomes "phoneNumber", which WrongPINExceededFragment requires when
        // its view is created.
        userSession.navigateToWrongPinExceeded.observe(viewLifecycleOwner) { findNavController().navigate(R.id.wrongPINExceededFragment, bundleOf("phoneNumber" to it)) }
        userSession.handlePhoneResult.observe(viewLifecycleOwner, Observer(HandlePhoneResult(this)))
        userSession.enablePinInputs.observe(viewLifecycleOwner, Observer(EnablePinInputs(this)))
        userSession.showWrongPinError.observe(viewLifecycleOwner, Observer(ShowWrongPinError(this)))
        userSession.onSignInComplete.observe(viewLifecycleOwner, Observer(OnSignInComplete(this)))
        userSession.invokeLandingAction.observe(viewLifecycleOwner, Observer(InvokeLandingAction(this)))
        userSession.showLoadingState.observe(viewLifecycleOwner, Observer(ShowLoadingState(this)))
        userSession.hideKeyboard.observe(viewLifecycleOwner, Observer(HideKeyboard(this)))
        userSession.handleBackPress.observe(viewLifecycleOwner, Observer(HandleBackPress(this)))
        userSession.navigateToPhoneVerification.observe(viewLifecycleOwner, Observer(NavigateToPhoneVerification(this)))
        userSession.updateCounterText.observe(viewLifecycleOwner, Observer(UpdateCounterText(this)))
        userSession.launchCustomerSupport.observe(viewLifecycleOwner, Observer(LaunchCustomerSupport(this)))
        return userSession
    }

    /**
     * Does nothing when there is no binding. The host activity must implement
     * LandingActivityListener, or the cast throws. The fingerprint action is turned off, and the
     * backspace button is shown as a "forgot PIN" button.
     */
    override fun configureForgotPin() {
        binding?.let { binding ->
            landingListener = (activity as LandingActivityListener).apply {
                onCancel()
            }
            binding.pinView.apply {
                hasFingerprintAction = false
            }.views?.let {
                it.buttonBackspace.visibility = View.VISIBLE
                it.buttonBackspace.setText(R.string.sign_in_btn_forgot_pin)
            }
        }
    }

    override fun onBackClicked() {
        (presenter as SignInPresenterContract).back()
    }

    override fun setupListeners() {
        binding?.pinView?.pinListener = object : PinView.PinListener {
            // The pad is disabled before the bytes are forwarded, so no second PIN can be entered
            // while the presenter handles this one. It stays disabled until something else enables
            // it again.
            override fun onPinEntered(bytes: ByteArray) {
                binding?.pinView?.setIsEnabled(false)
                (presenter as SignInPresenterContract).handlePinEntered(bytes)
            }

            override fun onPinCleared() {}

            // A failed entry goes straight to the presenter's wrong-PIN handling. onPinCleared is
            // left empty.
            override fun onPinFailed() {
                (presenter as SignInPresenterContract).handleWrongPin()
            }
        }
        binding?.backButton?.setOnClickListener(ViewClickListener(this, 12))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Performs the same navigation as ResetPinFragment.showError: single-top, slide animations,
     * and the sign-in flag set to true.
     */
    fun navigateToActivationCode(phoneNumber: String) {
        val bundle = bundleOf(
            "phoneNumber" to phoneNumber,
            "is_sign_in_arg" to true
        )
        val activationCodeOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .build()
        findNavController().navigate(
            R.id.enterActivationCodeFragment,
            bundle,
            activationCodeOptions
        )
    }

    /**
     * Holds a phone number whose navigation is put off until the next onResume.
     */
    var pendingPhoneNumber: String? = null

    override fun onResume() {
        super.onResume()
        // Cleared right after navigating, so each stored number triggers navigation once.
        pendingPhoneNumber?.let {
            navigateToActivationCode(it)
            pendingPhoneNumber = null
        }
    }

    override fun onStop() {
        super.onStop()
        (presenter as SignInPresenterContract).onDestroy()
    }

    companion object {
        const val NO_ERROR_CODE = 0
    }
}
