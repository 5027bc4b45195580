/*
 * Runs the phone-number entry screen of the landing flow: it builds an EligibilityPresenter,
 * passing this fragment as its first argument, then renders phone input state, navigates onward or
 * shows message screens through its overridden view methods. createPresenter wires the presenter's
 * country list to CountryListCallback, and setUpViews connects the input, the continue button, the
 * keyboard-driven title animation and the privacy-policy link. Typed text goes through
 * phoneNumberSubject, is debounced, and drives the error state and the continue button.
 * navController is assigned only in setUpViews, so showConsentForm and showConsents depend on that
 * having run. submitInProgress and isExistingUser decide which analytics reportAbandonedSignUp
 * sends.
 */
package com.galnobex.ui.landing.enterphone

import analytics.events.AnalyticsLogger
import analytics.FirstTimeLandingScreenAbandoned
import analytics.events.FirstTimeLandingScreenOpened
import analytics.events.LandingScreenAbandoned
import analytics.events.LandingScreenOpened
import analytics.events.LastTimeLandingScreenAbandoned
import analytics.events.LastTimeLandingScreenOpened
import analytics.events.SignUpInAbandoned
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.callbacks4.FragmentHostBindingBase as CallbackDispatcher
import callbacks.DispatchingListener
import app.ui.click.ViewClickListener
import clipboard.AppClipboardManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixDialogFragment
import com.galnobex.marketing_consents.data.network.contract.Consent
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.network.SessionManager
import com.galnobex.security.device_eligibility.data.network.contract.CheckEligibilityResponse
import com.galnobex.ui.payment.custom_view.PhoneInputView
import app.settings2.AppPreferences
import app.settings2.KeyboardVisibilityListener
import app.settings2.ViewUtils
import app.settings2.lazyFragmentView
import appconfiguration2.SignInCountriesUseCaseHolder
import countrypicker.CountryChangeDispatcher
import app.device.DeviceInfoProvider
import dimens.dpToPx
import app.coroutines.dispatchers.DispatcherFactory
import app.security.eligibility.EligibilityEvaluator
import events.AnalyticsEvent
import device.DeviceUtils
import intercom.IntercomNavigator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import landing.BaseMvpFragment
import app.enterphone.CountryListCallback
import app.enterphone.EnterPhoneAnimationCallback
import app.enterphone.EnterPhoneClickListener
import app.enterphone.EnterPhoneView
import app.enterphone.MarketingConsentView
import app.telemetry.LogSink
import screens.MessageFragment
import app.core.mvp.Presenter
import device.nfc.NfcChecker
import org.parceler.Parcels
import app.consents.SubmitConsentsUseCase
import domain.profile.ProfileFlowProvider
import app.resources.ResourceProvider
import security2.DeviceSecurityChecker
import app.eligibility.EligibilityPresenter
import app.wallet.flow.SupportChatRepository
import verification2.VerificationRecord

class EnterPhoneFragment :
    BaseMvpFragment(),
    MarketingConsentView {
    /**
     * Each view is looked up by id through lazyFragmentView, so it can only be read while the
     * fragment's view exists.
     */
    val phoneInput: PhoneInputView by lazyFragmentView(R.id.phoneInput)
    val continueButton: Button by lazyFragmentView(R.id.btnContinue)
    private val privacyPolicyText: TextView by lazyFragmentView(R.id.tvPrivacyPolicy)
    private val mainScreen: View by lazyFragmentView(R.id.mainScreen)
    /**
     * Declared nullable, so every use below goes through ?. and does nothing if the value is null.
     */
    val secondaryTitle: TextView? by lazyFragmentView(R.id.vSecondaryTitle)
    val logoImage: View by lazyFragmentView(R.id.ivLogo)
    val initialTitle: View by lazyFragmentView(R.id.vInitialTitle)
    private val progressBar: ProgressBar by lazyFragmentView(R.id.progressBar)

    @Inject
    lateinit var getPreAuthInfoUseCase: SubmitConsentsUseCase

    @Inject
    lateinit var getUserProfileUseCase: ProfileFlowProvider

    @Inject
    lateinit var contactSupportUseCase: SupportChatRepository

    @Inject
    lateinit var pendingActionHelper: ResourceProvider

    @Inject
    lateinit var nfcManager: NfcChecker

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Not injected, unlike its neighbours; setUpViews assigns it only when an activity is
     * attached, and reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var eligibilityService: EligibilityEvaluator<CheckEligibilityResponse>

    @Inject
    lateinit var clipboardManager: AppClipboardManager

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    @Inject
    lateinit var getSupportedCountriesUseCase: SignInCountriesUseCaseHolder

    @Inject
    lateinit var dispatcherProvider: DispatcherFactory

    @Inject
    lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Holds the debounce subscription. onDestroyView calls clear() rather than dispose(), so the
     * same container can take a new subscription when the view is created again.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * A PublishSubject only delivers to current subscribers, so text changes made before
     * setUpViews subscribes are dropped.
     */
    private val phoneNumberSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * With the default false, reportAbandonedSignUp takes the landing-screen branch instead of the
     * sign-up/in branch.
     */
    var isExistingUser = false
    /**
     * Set to true only in submitPhoneNumber after a valid number; while true,
     * reportAbandonedSignUp logs nothing.
     */
    var submitInProgress = false

    companion object {
        const val defaultCode = 0
    }

    override fun getLayoutId(): Int = R.layout.enter_phone_fragment

    override fun createPresenter(
        context: Context,
        savedInstanceState: Bundle?
    ): Presenter {
        // Falls back to false both when there is no saved state and when the key is absent.
        val openKeyboard = savedInstanceState?.getBoolean("open_keyboard_arg", false) ?: false
        val presenter =
            EligibilityPresenter(
                this,
                getPreAuthInfoUseCase,
                getUserProfileUseCase,
                contactSupportUseCase,
                AppPreferences(this.context),
                openKeyboard,
                getString(R.string.privacy_policy_url),
                nfcManager,
                eligibilityService,
                dispatcherProvider,
                analyticsLogger,
                getSupportedCountriesUseCase,
                firebaseAnalytics
            )

        // viewLifecycleOwner throws if the view does not exist yet, so this must run after the
        // view is created; the observer is removed automatically when the view is destroyed.
        presenter.countries.observe(
            viewLifecycleOwner,
            Observer(CountryListCallback(this, savedInstanceState))
        )
        return presenter
    }

    override fun setConsentsEnabled(enabled: Boolean) {
        // true shows the progress bar and false removes it from layout (GONE).
        progressBar.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun submitPhoneNumber() {
        // Invalid input does nothing. The flag is set before handing the number and country to the
        // presenter, so leaving the screen afterwards is not counted as abandonment.
        if (phoneInput.isValid()) {
            submitInProgress = true
            (presenter as EnterPhoneView).showPhoneInput(phoneInput.number, phoneInput.selectedCountry)
        }
    }

    override fun showTermsDialog(
        number: String?,
        emptyDefault: String?,
        canChangeCountry: Boolean
    ) {
        // The input's enabled state follows canChangeCountry, but a disabled input holding an
        // invalid number is re-enabled so it can be corrected. For example, canChangeCountry false
        // with an invalid prefilled number still leaves the field editable.
        phoneInput.setEmptyDefault(emptyDefault)
        phoneInput.setEnabled(canChangeCountry)
        if (number != null) {
            phoneInput.setNumber(number)
        }
        if (phoneInput.isEnabled.not() && phoneInput.isValid().not()) {
            phoneInput.setEnabled(true)
        }
        continueButton.isEnabled = phoneInput.isValid()
    }

    override fun showConsentForm(
        phoneNumber: String?,
        country: String?,
        privacyPolicyUrl: String,
        consents: List<Consent>,
        isExistingUser: Boolean,
        isNfcEnabled: Boolean
    ) {
        // A detached fragment has no activity; requireActivity would throw, so the method returns
        // quietly.
        if (activity == null) return

        // Hide keyboard if visible.
        ViewUtils.hideKeyboardFromView(requireActivity(), phoneInput)

        val args =
            Bundle().apply {
                putString("phoneNumber", phoneNumber)
                putString("country", country)
                putString("privacyPolicyUrl", privacyPolicyUrl)
                // List<Consent> is not Parcelable by itself; Parcels.wrap turns it into a
                // Parcelable the Bundle can hold.
                putParcelable("marketingConsents", Parcels.wrap(consents))
                putBoolean("isExistingUser", isExistingUser)
                putBoolean("isNfcEnabled", isNfcEnabled)
            }

        // launchSingleTop keeps a second copy of the destination from stacking when it is already
        // on top; the four animations cover both the push and the pop direction.
        val options =
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build()

        navController.navigate(R.id.marketingConsentsFragment, args, options)
    }

    override fun showConsents(
        consentIds: List<String>,
        isNfcEnabled: Boolean,
        phoneNumber: String?,
        country: String?
    ) {
        // Same detach guard as showConsentForm, for the same reason.
        if (activity == null) return

        ViewUtils.hideKeyboardFromView(requireActivity(), phoneInput)
        val args =
            Bundle().apply {
                putString("phoneNumber", phoneNumber)
                putString("country", country)
                // For an empty list the key is left out entirely, so the destination sees no
                // consent_ids instead of an empty list.
                if (consentIds.isNotEmpty()) {
                    this.putStringArrayList("consent_ids", ArrayList(consentIds))
                }
                putBoolean("isNfcEnabled", isNfcEnabled)
            }

        val options =
            NavOptions.Builder()
                .setLaunchSingleTop(true)
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build()

        navController.navigate(R.id.signInFragment, args, options)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        DeviceSecurityChecker.applySecurityPolicy()
        // On every view creation the stored NFC-enabled flag is reset to false, and the
        // NFC-capable flag is refreshed from the device.
        AppPreferences().apply {
            setNfcEnabled(false)
            setNfcCapable(DeviceUtils.isNfcSupported(this@EnterPhoneFragment.context))
        }
        // Only on first creation: after a configuration change the logout message and verification
        // status are not shown again.
        if (savedInstanceState == null) {
            val logoutReason = arguments?.getSerializable("logout-reason") as? SessionManager.LogoutEvent
            if (logoutReason != null) {
                // SESSION_EXPIRED and ACCOUNT_LOCKED map to their matching MPSDKError,
                // INSUFFICIENT_PERMISSIONS falls back to UNKNOWN_ERROR, and USER_DRIVEN shows
                // nothing.
                when (logoutReason) {
                    SessionManager.LogoutEvent.SESSION_EXPIRED -> {
                        handleError(MPSDKError.SESSION_EXPIRED)
                    }
                    SessionManager.LogoutEvent.ACCOUNT_LOCKED -> {
                        handleError(MPSDKError.ACCOUNT_LOCKED_ERROR)
                    }
                    SessionManager.LogoutEvent.INSUFFICIENT_PERMISSIONS -> {
                        handleError(MPSDKError.UNKNOWN_ERROR)
                    }
                    SessionManager.LogoutEvent.USER_DRIVEN -> {
                    }
                }
            }
            // Removing the key from the arguments Bundle means later readers of the arguments no
            // longer see the logout reason.
            arguments?.remove("logout-reason")
            // A verification result that opened this screen (LandingActivity.showData) shows its message.
            applyVerificationStatus()
        }
    }

    override fun applyVerificationStatus() {
        (presenter as EnterPhoneView).showError(arguments?.getSerializable("verificationStatus") as? VerificationRecord)
    }

    override fun navigateBack() {
        // The lookup tag is MessageFragment::class.toString(), the same tag showDatePicker adds
        // with, so this finds that message screen; if none is present nothing happens.
        val fragment =
            activity?.supportFragmentManager?.findFragmentByTag(
                MessageFragment::class.toString()
            )
        if (fragment != null) {
            val transaction = activity?.supportFragmentManager?.beginTransaction()
            // Only the exit animation is set, so the message slides up and out as it is removed.
            transaction?.setCustomAnimations(
                0,
                R.anim.slide_out_up,
                0,
                0
            )
            transaction?.remove(fragment)
            transaction?.commit()
        }
    }

    override fun showDatePicker(
        icon: Int?,
        title: Int?,
        subtitle: Int?,
        button: Int?,
        secondButton: Int?,
        listener: DaldaLixDialogFragment.PrimaryButtonListener?,
        secondListener: DaldaLixDialogFragment.SecondaryButtonListener?
    ) {
        // Returns when the fragment is not attached, since the string lookups below need a
        // context.
        if (context == null) return

        ViewUtils.hideKeyboard(activity)
        val messageFragment = MessageFragment()
        val context = requireContext()
        // A null or 0 resource id counts as "not given", so MessageFragment keeps its own value
        // for that field and getString is never called with 0.
        icon?.takeIf { it != 0 }?.let {
            messageFragment.iconResId = icon
        }
        title?.takeIf { it != 0 }?.let {
            val title = context.getString(it)
            messageFragment.title = title
        }
        subtitle?.takeIf { it != 0 }?.let {
            messageFragment.subtitle = context.getString(it)
        }
        button?.takeIf { it != 0 }?.let {
            messageFragment.buttonText = context.getString(it)
        }
        secondButton?.takeIf { it != 0 }?.let {
            messageFragment.secondaryButtonText = context.getString(it)
        }
        // The listeners are assigned even when null, clearing any previous actions.
        messageFragment.primaryAction = listener
        messageFragment.secondaryAction = secondListener
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.slide_in_up, 0, 0, 0)
        // The tag added here is the one navigateBack searches for. commit() is asynchronous, so
        // the fragment is not findable until the transaction runs.
        transaction?.add(R.id.genericInfoContainer, messageFragment, MessageFragment::class.toString())
        transaction?.commit()
    }

    override fun showMessage(message: String) {
        showError {
            // The message argument is formatted into the title string resource.
            primaryMessage = getString(R.string.change_phone_generic_screen_rejected_title, message)
            setSecondaryMessageRes(R.string.change_phone_generic_screen_rejected_msg)
            setPrimaryButtonTextRes(R.string.button_dismiss)
        }
    }

    override fun showNumberError(number: String) {
        showSuccess {
            primaryMessage = getString(R.string.change_phone_generic_screen_approved_title, number)
            setSecondaryMessageRes(R.string.change_phone_generic_screen_approved_msg)
            setPrimaryButtonTextRes(R.string.button_dismiss)
        }
    }

    override fun showSuccess() {
        // Puts focus on the phone edit field and opens the soft keyboard.
        ViewUtils.showKeyboard(context, phoneInput.editField)
    }

    override fun showLoading() {
        // Opens the customer-support messenger from this fragment.
        customerSupportLauncher.openMessengerFromFragment(this)
    }

    override fun hideLoading2() {
        showSuccess {
            setPrimaryMessageRes(R.string.change_pin_generic_screen_approved_title)
            setSecondaryMessageRes(R.string.change_pin_generic_screen_approved_msg)
            setPrimaryButtonTextRes(R.string.button_dismiss)
        }
    }

    override fun clearErrors() {
        showError {
            setPrimaryMessageRes(R.string.change_pin_generic_screen_rejected_title)
            setSecondaryMessageRes(R.string.change_pin_generic_screen_rejected_msg)
            setPrimaryButtonTextRes(R.string.button_dismiss)
            // Unlike the other message screens here, this one closes when its primary button is
            // clicked.
            closeOnPrimaryClick = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun setUpViews() {
        (presenter as EnterPhoneView).initialize()
        privacyPolicyText.visibility = View.VISIBLE

        // Validate the number once typing pauses.
        val subscription =
            phoneNumberSubject
                .debounce(700, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The emitted string is ignored; the block rereads phoneInput, so only the
                    // timing of the emission matters.
                    phoneInput.isEdited = true
                    phoneInput.setInvalidError(phoneInput.isValid().not())
                    continueButton.isEnabled = phoneInput.isValid()
                }

        disposables.add(subscription)

        with(phoneInput.editField) {
            addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) { }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) { }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        // Every change is pushed, including deletions. A null s becomes the text
                        // "null", which the subscriber never reads.
                        phoneNumberSubject.onNext(s.toString())
                    }
                }
            )
        }
        // Sets the button state before any typing, since the debounced check only runs after a
        // change.
        continueButton.isEnabled = phoneInput.isValid()
        mainScreen.setOnClickListener(EnterPhoneClickListener(this, 0))
        secondaryTitle?.visibility = View.VISIBLE
        secondaryTitle?.alpha = 0f

        // If there is no activity the size stays 0×0, which counts as a small screen.
        val size = Point()
        activity?.let {
            it.windowManager?.defaultDisplay?.getSize(size)
        }
        // Compares height in pixels: a 1080×1920 display is small and gets a -60 dp changed
        // offset, while a 1440×2560 display gets -30 dp.
        val smallScreen = size.y <= 1920

        val mTitleInitialY: Float = dpToPx(-50)
        val mTitleChangedY: Float = dpToPx(if (smallScreen) -60 else -30)

        // The callback receives the fragment and both offsets, in pixels, for moving the titles
        // when the keyboard shows or hides.
        KeyboardVisibilityListener.register(activity, EnterPhoneAnimationCallback(this, mTitleInitialY, mTitleChangedY))
        if (activity != null) {
            navController = NavHostFragment.findNavController(this)
        }
        phoneInput.setOnValidityChange(CallbackDispatcher(this, 26))
        phoneInput.setCountryChangedListener(CountryChangeDispatcher(this, 26))
        phoneInput.setOnKeyboardGo(DispatchingListener(this, 19))
        continueButton.setOnClickListener(ViewClickListener(this, 11))
        val privacyPolicyText = this.privacyPolicyText
        // Builds body text plus a space, then the link text. start marks where the link text
        // begins, so only the link part is underlined.
        val linkHelper = SpannableStringBuilder()
        linkHelper.append(getString(R.string.consent_privacy_policy_body) + " ")
        val start = linkHelper.length
        linkHelper.append(getString(R.string.consent_privacy_policy_url_text))
        linkHelper.setSpan(
            UnderlineSpan(),
            start,
            linkHelper.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicyText.text = linkHelper
        // The link is a plain underline span, so it is the whole TextView that takes the click.
        privacyPolicyText.setOnClickListener(EnterPhoneClickListener(this, 1))
        // Each opening logs the event, sends FirstTimeLandingScreenOpened with true and
        // LastTimeLandingScreenOpened with false, and adds 1.0 to the open count.
        AnalyticsLogger.logEvent(LandingScreenOpened())
        AnalyticsLogger.logProperty(FirstTimeLandingScreenOpened(), true)
        AnalyticsLogger.logProperty(LastTimeLandingScreenOpened(), false)
        AnalyticsLogger.logValue("Landing Screen Opened Count", 1.0)
    }

    // Logs the abandonment events when the screen is left without submitting the phone number.
    override fun reportAbandonedSignUp() {
        // After a valid submission, leaving the screen is not reported.
        if (submitInProgress) return

        if (isExistingUser) {
            // Existing users get the sign-up/in event with the current number, then timestamp
            // entries and a count increment of 1.0.
            AnalyticsLogger.logEvent(SignUpInAbandoned(phoneInput.number))
            AnalyticsLogger.logTimestamped("First Time Sign Up/In Abandoned", true)
            AnalyticsLogger.logTimestamped("Last Time Sign Up/In Abandoned", false)
            AnalyticsLogger.logValue("Sign Up/In Abandoned Count", 1.0)
        } else {
            // Other users get the landing-screen abandonment event, first/last properties and a
            // count increment of 1.0, mirroring the opening events in setUpViews.
            AnalyticsLogger.logEvent(LandingScreenAbandoned())
            AnalyticsLogger.logProperty(FirstTimeLandingScreenAbandoned(), true)
            AnalyticsLogger.logProperty(LastTimeLandingScreenAbandoned(), false)
            AnalyticsLogger.logValue("Landing Screen Abandoned Count", 1.0)
        }
    }
}
