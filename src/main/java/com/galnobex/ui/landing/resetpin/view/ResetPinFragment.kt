/*
 * Shows the PIN-reset screen and carries out the navigation and error display that a
 * PinResetPresenter asks for. createPresenter builds that presenter from two required navigation
 * arguments and the injected dependencies, passing this fragment in as its view. The presenter
 * then calls back into the view methods here: one shows a blocked state on the PIN pad, and the
 * others navigate to the start destination, the activation-code screen or the verification screen.
 * The error callbacks send control back to the presenter or open the support messenger.
 */
package com.galnobex.ui.landing.resetpin.view

import analytics.events.PinEntryStep
import android.content.Context
import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.b0_2
import androidx.core.os.bundleOf
import androidx.fragment.app.l_2
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import landing.BaseMvpFragment
import app.ui.click.IndexedClickListenerAlt
import com.galnobex.GalnoBex
import com.galnobex.R
import screens.ErrorCallbacks
import screens.TransitionOptions
import com.galnobex.ui.payment.custom_view.pin.PinView
import app.contract2.ActionContract
import contract.ResetPinPresenterContract
import app.security2.KeyPairCryptoContext
import crypto3.DigitDecryptor
import intercom.IntercomNavigator
import javax.inject.Inject
import app.core.mvp.Presenter
import pin.PinDotResetter
import pin.PinDotView
import app.pin.reset.PinResetPresenter
import security.CipherHandler
import security.EncryptionGateway
import app.wallet.flow.SupportChatRepository
import analytics3.IdentifyUserInAnalyticsUseCase
import app.settings2.AppPreferences
import util.lazyFragmentView
import verification.ui.VerificationMethod

class ResetPinFragment : BaseMvpFragment(), ActionContract.View, ErrorCallbacks {

    /**
     * Every injected field except customerSupportLauncher is only handed to the presenter in
     * createPresenter. Injection must therefore be complete before createPresenter runs, because
     * reading an unset lateinit throws.
     */
    @Inject lateinit var savePINUseCase: b0_2

    @Inject lateinit var keyPairCryptoContextProvider: CipherHandler<KeyPairCryptoContext>

    @Inject lateinit var contactSupportUseCase: SupportChatRepository

    @Inject lateinit var identifyUserInAnalyticsUseCase: IdentifyUserInAnalyticsUseCase

    @Inject lateinit var customerSupportLauncher: IntercomNavigator

    @Inject lateinit var sharedPrefs: AppPreferences

    @Inject lateinit var newDataEncryptor: EncryptionGateway

    /**
     * Each use of these views unwraps them with !!, so every method that touches them must run
     * while the layout holding these IDs is present, or it throws NullPointerException.
     */
    private val backButton: Lazy<ImageButton?> = lazyFragmentView(this, R.id.ibBackResetPin)

    private val pinView: Lazy<PinView?> = lazyFragmentView(this, R.id.pinView)

    private val primaryText: Lazy<TextView?> = lazyFragmentView(this, R.id.tvPrimary)

    private val secondaryText: Lazy<TextView?> = lazyFragmentView(this, R.id.tvSecondary)


    /**
     * This close callback does nothing here, while onClose2 passes dismissal to the presenter.
     */
    override fun onClose() {}

    /**
     * The cast requires the presenter to implement ResetPinPresenterContract. Any other presenter
     * type throws ClassCastException here.
     */
    override fun onClose2() {
        (presenter as ResetPinPresenterContract).dismiss()
    }

    /**
     * The retry callback opens the support messenger from this fragment and does not repeat any
     * request.
     */
    override fun onRetry() {
        customerSupportLauncher.openMessengerFromFragment(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_reset_pin
    }

    /**
     * This shows the blocked state: it plays the wrong-PIN animation and sets a fixed title.
     * errorCode goes to setText(Int), so it must be a string resource ID and not a raw server
     * code.
     */
    override fun setProgress(errorCode: Int) {
        pinView.value!!.playWrongPinAnimation()
        primaryText.value!!.setText(R.string.sign_in_temporary_blocked_title)
        secondaryText.value!!.setText(errorCode)
    }

    /**
     * Navigates to the graph's start destination and passes the phone number, using the slide
     * transition from TransitionOptions.
     */
    override fun setTitle(phoneNumber: String) {
        val navController = findNavController()
        navController.navigate(
            navController.graph.startDestinationId,
            l_2.b("phoneNumber", phoneNumber),
            TransitionOptions.createSlideAnimation().build()
        )
    }

    /**
     * Because of launchSingleTop, repeated calls while the activation-code screen is on top do not
     * push a second copy of it. is_sign_in_arg is always sent as true.
     */
    override fun showError(phoneNumber: String) {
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

    override fun createPresenter(
        context: Context,
        bundle: Bundle?
    ): Presenter {
        // A missing bundle or a missing "phoneNumber" both end in IllegalArgumentException,
        // because the safe call yields null before the elvis operator.
        val phoneNumber = bundle?.getString("phoneNumber") ?: throw IllegalArgumentException("'phoneNumber' is required!")
        // The as? cast turns a value of any other type into null, so a wrong type fails with the
        // same exception as a missing key.
        val source = bundle.getSerializable("from_screen_arg") as? PinEntryStep
            ?: throw IllegalArgumentException("'from_screen_arg' is required!")
        // The arguments without names are positional, so their order must follow the parameter
        // order of the PinResetPresenter constructor.
        return PinResetPresenter(
            view = this,
            GalnoBex.getServiceLocator(),
            phoneNumber = phoneNumber,
            source,
            contactSupportUseCase,
            identifyUserInAnalyticsUseCase,
            sharedPrefs,
            newDataEncryptor,
            savePINUseCase,
            keyPairCryptoContextProvider
        )
    }

    override fun setUpViews() {
        backButton.value!!.setOnClickListener(IndexedClickListenerAlt(this, 8))
    }

    override fun onOpen() {
        // Input is enabled again before the dots are cleared, so the pad can be used at once when
        // the screen reopens.
        pinView.value!!.setIsEnabled(true)
        // reset every PIN dot shown in the keypad
        val pinDots = pinView.value!!.views?.pinDots
        // If the PIN view exposes no dot container, nothing is reset.
        if (pinDots != null) {
            for (index in 0 until pinDots.childCount) {
                // A child that is not a PinDotView reaches the resetter as null.
                PinDotResetter.instance.invoke(pinDots.getChildAt(index) as? PinDotView)
            }
        }
    }

    /**
     * Opens the verification screen in PIN mode and forwards the request code given by the
     * presenter, with the same single-top slide options as showError.
     */
    override fun showText(requestCode: String) {
        val bundle = Bundle()
        bundle.putSerializable(
            "arg_mode",
            VerificationMethod.PIN
        )
        bundle.putString("request_code_arg", requestCode)

        val options = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .build()

        findNavController().navigate(
            R.id.verificationFragment,
            bundle,
            options
        )
    }

    override fun showErrorMessage(
        errorMessage: DigitDecryptor?,
        errorCode: String?
    ) {
        // Nothing is forwarded when errorCode is null. A null errorMessage fails the presenter's
        // non-null parameter.
        errorCode?.let {
            (presenter as ResetPinPresenterContract).showMessage(errorMessage!!, errorCode)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    companion object {
        const val NO_ERROR_CODE = 0
    }
}
