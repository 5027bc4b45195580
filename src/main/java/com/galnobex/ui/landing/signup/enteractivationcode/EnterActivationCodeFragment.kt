/*
 * Runs the screen where the user enters a six-character activation code split across two
 * three-character fields, and relays the entered code and button presses to the presenter from
 * createPresenter. onCreateView builds the binding by hand, and setupViews wires the text
 * watchers, key and touch listeners, click handlers and the LandingActivity countdown. As the user
 * types, the watchers move a colour highlight across six indicator views and carry overflow from
 * the first field into the second. When both fields hold three characters, submitIfComplete sends
 * the joined code to the presenter. The presenter answers through the ActivationView methods here,
 * such as setProgress, showLoading and showResendCountdown. The shared _binding is cleared in
 * onDestroyView, and methods such as setProgress, showLoading and the text watchers return early
 * when it is null.
 */
package com.galnobex.ui.landing.signup.enteractivationcode

import activation.ActivationBaseFragment
import androidx.core.content.ContextCompat
import app.activation.ActivationErrorConsumer
import app.activation.ActivationKeyListener
import app.activation.SignupCallbacks as ActivationPresenter
import app.activation.ActivationView
import app.activation.LongPressTouchListener
import analytics3.AnalyticsEvent
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.preferences.protobuf.n_2
import ui.navigation.FragmentCallbacks
import com.afollestad.materialdialogs.MaterialDialog as d
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.sylatix.mpsdk.implementation.y_2
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.ui.landing.LandingActivity
import com.galnobex.ui.landing.signup.SignUpParentFragment
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import dialogs2.PhyreConfirmDialog
import app.databinding.ProfileFormBinding2
import ui.dialog.material.DialogValuesBinder
import ui.dialog.callback.DialogCallback
import app.dialogs.dialogValues
import intercom.IntercomNavigator
import androidx.navigation.NavOptions as c0_2
import androidx.navigation.NavController as m_2
import javax.inject.Inject
import kotlin.jvm.internal.Ref.BooleanRef
import kotlin.jvm.internal.Ref.CharRef
import kyc2.KycInfoUseCase
import app.telemetry.LogSink
import app.core.mvp.Presenter
import screens.TransitionOptions as NavAnimations
import device.nfc.NfcChecker
import app.paste.ClipboardPasteTask
import domain.profile.ProfileFlowProvider
import app.subscription2.SubscriptionInfoStream
import app.subscription2.SubscriptionPlansRepositoryHolder
import app.wallet.flow.SupportChatRepository
import app.settings2.AppPreferences
import app.settings2.ViewUtils
import viewbinding.ViewFinder
import app.wallet.balance.WalletBalanceSource

/**
 * Implements ActivationView so the presenter can drive the screen, and
 * LandingActivity.CountdownListener so the activity's countdown can re-enable the submit button
 * when it ends.
 */
class EnterActivationCodeFragment :
    ActivationBaseFragment(),
    ActivationView,
    LandingActivity.CountdownListener {

    /**
     * Created in onCreateView and set back to null in onDestroyView. ActivationCodeTextWatcher
     * reads it through its fragment reference, so it is not private.
     */
    var _binding: ProfileFormBinding2? = null

    /**
     * Assigned in setupViews only while the fragment is attached. Until then every navigate call
     * through the safe call does nothing.
     */
    private var navController: m_2? = null

    /**
     * Except customerSupportUseCase and customerSupportLauncher, the injected dependencies go
     * straight to the presenter in createPresenter. Injection must finish before createPresenter
     * runs, or reading a lateinit property throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var getCurrentSubscriptionPlanUseCase: SubscriptionInfoStream

    @Inject
    lateinit var setPaidForFreePromptsNotShownUseCase: SubscriptionPlansRepositoryHolder
    @Inject
    lateinit var getUserProfileUseCase: ProfileFlowProvider
    /**
     * Used only by clearCode, which submits the phone number through it.
     */
    @Inject
    lateinit var customerSupportUseCase: SupportChatRepository
    @Inject
    lateinit var getWalletBalancesUseCase: WalletBalanceSource
    @Inject
    lateinit var analyticsLogger: LogSink<AnalyticsEvent, n_2>
    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator
    @Inject
    lateinit var paymentsActivationManager: PaymentsActivationManager
    @Inject
    lateinit var getKycStatusUseCase: KycInfoUseCase
    @Inject
    lateinit var nfcManager: NfcChecker

    /**
     * Set in setupViews to the grandparent fragment when that fragment implements
     * FragmentCallbacks, otherwise null. onConfirm chooses its branch on whether this is set.
     */
    var parentListener: FragmentCallbacks? = null

    /**
     * These stay 0 until setupViews resolves the grey, primary and error colours. The watchers and
     * setErrorState read them, so a text change before that point would paint the indicators with
     * colour 0.
     */
    private var inactiveColor = 0
    var primaryColor = 0
    private var errorColor = 0

    /**
     * Holds the back-confirmation dialog from onBackPressed so that navigateBack and the dialog's
     * own buttons can dismiss it. The negative button clears it, but the positive button leaves it
     * set.
     */
    var backDialog: PhyreConfirmDialog? = null
    /**
     * Taken from the arguments, or else from the "signInNumber" preference, in createPresenter. It
     * is shown in the counter text and submitted by clearCode.
     */
    private var phoneNumber: String? = null

    /**
     * Assigned in setupViews. Reading clipboard before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clipboardManager: ClipboardManager
    // The paste task reads the clipboard through this.
    val clipboard: ClipboardManager get() = clipboardManager
    /**
     * Collects the observer created in clearCode. onDestroyView calls d() on it before the view
     * goes away.
     */
    private val compositeDisposable = gj0.a_2()

    /**
     * Puts the first three characters of the code into pinField and the next three into
     * confirmPinField. The code must have at least six characters, or substring throws
     * StringIndexOutOfBoundsException. For "123456", the fields receive "123" and "456".
     */
    override fun showToast(activationCode: String) {
        val binding = _binding ?: return
        binding.pinField.setText(activationCode.substring(0, 3))
        binding.confirmPinField.setText(activationCode.substring(3, 6))
    }

    /**
     * Clears the countdown hint and makes the submit button usable again after it was disabled by
     * its click handler or by submitIfComplete.
     */
    override fun onCountdownFinished() {
        val binding = _binding ?: return
        binding.hintText.text = null
        binding.submitButton.apply {
            isEnabled = true
            visibility = View.VISIBLE
        }
    }

    /**
     * Dismisses any open back dialog first, then opens userProfileFragment with this fragment's
     * own arguments. Single-top launch avoids stacking a second copy of that destination.
     */
    override fun navigateBack() {
        backDialog?.dismiss()

        val options = c0_2.Builder()
        with(options) {
            setLaunchSingleTop(true)
            setEnterAnim(R.anim.slide_in_right)
            setExitAnim(R.anim.slide_out_left)
        }

        navController?.navigate(R.id.userProfileFragment, arguments, options.build())
    }

    /**
     * An errorTxtId of 0 means there is no message: the subtitle is left alone and the error
     * colours stay off.
     */
    override fun setProgress(errorTxtId: Int) {
        val binding = _binding ?: return

        if (errorTxtId != 0) {
            binding.subtitleText.text = getString(errorTxtId)
            binding.subtitleText.visibility = View.VISIBLE
            setErrorState(true)
        }

        // When the error is the too-many-attempts message, the button, the "not my phone number"
        // text and the input stay disabled. For any other value, including 0, all three are
        // enabled again.
        if (errorTxtId != R.string.too_many_activation_code_atempts_title) {
            binding.submitButton.isEnabled = true
            binding.titleText.isEnabled = true
            binding.inputField.isEnabled = true
        }

        // An expired code shows a dialog whose OK button calls navigateBack. Every other value
        // brings the keyboard back up on the second field so the user can retype.
        if (errorTxtId != R.string.expired_activation_code) {
            ViewUtils.showKeyboard(requireContext(), binding.confirmPinField)
        } else {
            val builder = d.Builder(requireContext())
            DialogValuesBinder.bindDialogValues(
                builder, dialogValues {
                    title = getString(R.string.expired_activation_code)
                    positiveButtonText = getString(R.string.ok)
                    onPositiveClick = { navigateBack() }
                }
            )
            builder.show()
        }
    }

    /**
     * A missing bundle or missing key makes isSignIn false.
     */
    override fun createPresenter(context: Context, args: Bundle?): Presenter {
        val isSignIn = args?.getBoolean("is_sign_in_arg", false) ?: false
        phoneNumber = args?.getString("phoneNumber")

        val pref = AppPreferences()
        val sharedPreferences = pref.preferences
        // An empty or missing number argument falls back to the "signInNumber" preference, which
        // may itself be null. A non-empty argument is passed with the preferences and that key to
        // y_2.h and then kept.
        phoneNumber = if (TextUtils.isEmpty(phoneNumber)) {
            sharedPreferences.getString("signInNumber", null)
        } else {
            y_2.h(sharedPreferences, "signInNumber", phoneNumber!!)
            phoneNumber
        }

        // The presenter receives this fragment as its view, along with the injected dependencies.
        // Methods such as onResendRequested later cast it to SignupCallbacks.
        return ActivationCodePresenter(
            this,
            GalnoBex.instance.serviceLocator,
            isSignIn,
            phoneNumber,
            SmsRetriever.getClient(context),
            getCurrentSubscriptionPlanUseCase,
            setPaidForFreePromptsNotShownUseCase,
            getUserProfileUseCase,
            getWalletBalancesUseCase,
            paymentsActivationManager,
            analyticsLogger,
            getKycStatusUseCase,
            nfcManager
        )
    }

    /**
     * A null phone number is sent as an empty string. Errors from the call go to an
     * ActivationErrorConsumer bound to this fragment.
     */
    override fun clearCode() {
        val single = customerSupportUseCase.submitPhoneNumber(phoneNumber.orEmpty())
            .f(fj0.a_2.a())
        val observer = mj0.f_2(ActivationErrorConsumer<Any?>(this), kj0.a_2.e)
        single.a(observer)
        // Adding the observer here ties it to the d() call in onDestroyView.
        compositeDisposable.a(observer)
    }

    /**
     * Writes the remaining seconds into the hint text through a format string, so 30 produces that
     * string with 30 filled in.
     */
    override fun showResendCountdown(seconds: Int) {
        val binding = _binding ?: return
        binding.hintText.text = getString(R.string.enter_act_code_resend_countdown, seconds)
    }

    /**
     * The cast throws ClassCastException unless the presenter implements SignupCallbacks.
     */
    override fun onResendRequested() {
        (presenter as ActivationPresenter).showProgress()
    }

    /**
     * Posted to the UI thread so the presenter can call it from any thread. The binding is checked
     * inside the runnable because the view may be destroyed before the runnable runs.
     */
    override fun showLoading() {
        activity?.runOnUiThread {
            val binding = _binding ?: return@runOnUiThread
            binding.progressIndicator.visibility = View.VISIBLE
            binding.subtitleText.visibility = View.INVISIBLE
            // Clears any red error colouring while the request is in flight.
            setErrorState(false)
        }
    }

    /**
     * Only the progress indicator is affected: true shows it and false removes it from layout.
     */
    override fun setInputEnabled(enabled: Boolean) {
        val binding = _binding ?: return
        binding.progressIndicator.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Called from the second field's watcher whenever that field reaches three characters.
     */
    fun submitIfComplete() {
        val binding = _binding ?: return
        if (TextUtils.isEmpty(binding.pinField.text) || TextUtils.isEmpty(binding.confirmPinField.text)) return

        // Each half must hold exactly three characters. For example, "12" and "456" fail this
        // check and nothing is sent.
        val isComplete = binding.pinField.text?.length == 3 && binding.confirmPinField.text?.length == 3
        if (isComplete) {
            binding.inputField.isEnabled = false
            ViewUtils.hideKeyboardFromView(requireActivity(), binding.confirmPinField)
            binding.submitButton.isEnabled = false
            binding.titleText.isEnabled = false
            binding.subtitleText.visibility = View.INVISIBLE
            // Input, keyboard, buttons and error state are all reset before sending, so a second
            // submit cannot start while this one is pending. setProgress re-enables them
            // afterwards.
            setErrorState(false)
            (presenter as ActivationPresenter)
                .showMessage("" + binding.pinField.text + binding.confirmPinField.text)
        }
    }

    /**
     * With parent callbacks present, this only hides the keyboard. Otherwise it navigates to the
     * start destination of the graph.
     */
    override fun onConfirm() {
        if (parentListener != null) {
            parentListener?.hideKeyboard()
        } else {
            // Uses the shared slide animation and reuses the current arguments for the graph's
            // start destination.
            val options = NavAnimations.createSlideAnimation()
            navController?.let { controller ->
                controller.navigate(controller.graph.startDestinationId, arguments, options.build())
            }
        }
    }

    /**
     * Always returns true, so the back press is consumed and only the dialog decides what happens
     * next.
     */
    override fun onBackPressed(): Boolean {
        val dialog = PhyreConfirmDialog(
            requireActivity(),
            R.string.activate_back_dialog_title,
            getString(R.string.activate_back_dialog_message),
            R.string.start_over,
            R.string.button_continue,
            R.color.error,
            R.color.grey500
        )
        backDialog = dialog
        dialog.apply {
            dialogCallback = object : DialogCallback {
                override fun onShow(dialog: d) = Unit
                override fun onNegative(dialog: d) {
                    backDialog?.dismiss()
                    backDialog = null
                }

                // This is the "start over" button. It locks the input, hides the keyboard from
                // both fields, and asks the presenter to retry. The activity!! calls throw if the
                // fragment is detached when the button is tapped.
                override fun onPositive(dialog: d) {
                    val binding = _binding ?: return
                    binding.inputField.isEnabled = false
                    ViewUtils.hideKeyboardFromView(activity!!, binding.pinField)
                    ViewUtils.hideKeyboardFromView(activity!!, binding.confirmPinField)
                    binding.submitButton.isEnabled = false
                    (presenter as ActivationPresenter).onRetry()
                    backDialog?.dismiss()
                }
            }
            show()
        }
        return true
    }

    /**
     * Looks up each view by ID and builds the binding positionally. A missing view throws
     * NullPointerException with the resource name, which is thrown from inside the function
     * because ViewFinder returns null.
     */
    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val views = inflater.inflate(R.layout.signup_enter_activation_code_fragment, container, false)

        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(views.resources.getResourceName(id)))

        val bottomNum11 = ViewFinder.findChildViewById(R.id.bottomNum11, views)
            ?: throw missingView(R.id.bottomNum11)
        val bottomNum22 = ViewFinder.findChildViewById(R.id.bottomNum22, views)
            ?: throw missingView(R.id.bottomNum22)
        val bottomNum33 = ViewFinder.findChildViewById(R.id.bottomNum33, views)
            ?: throw missingView(R.id.bottomNum33)
        val bottomNum44 = ViewFinder.findChildViewById(R.id.bottomNum44, views)
            ?: throw missingView(R.id.bottomNum44)
        val bottomNum55 = ViewFinder.findChildViewById(R.id.bottomNum55, views)
            ?: throw missingView(R.id.bottomNum55)
        val bottomNum66 = ViewFinder.findChildViewById(R.id.bottomNum66, views)
            ?: throw missingView(R.id.bottomNum66)
        val btnNotMyPhoneNumber = ViewFinder.findChildViewById(R.id.btnNotMyPhoneNumber, views) as TextView?
            ?: throw missingView(R.id.btnNotMyPhoneNumber)
        val btnResendCode = ViewFinder.findChildViewById(R.id.btnResendCode, views) as Button?
            ?: throw missingView(R.id.btnResendCode)
        // enterCodeField and middleChar are only checked for presence. They are not passed to the
        // binding.
        ViewFinder.findChildViewById(R.id.enterCodeField, views) as ConstraintLayout?
            ?: throw missingView(R.id.enterCodeField)
        val enterCodeFieldOverlay = ViewFinder.findChildViewById(R.id.enterCodeFieldOverlay, views) as EditText?
            ?: throw missingView(R.id.enterCodeFieldOverlay)
        val ibBack = ViewFinder.findChildViewById(R.id.ibBack, views) as ImageButton?
            ?: throw missingView(R.id.ibBack)
        ViewFinder.findChildViewById(R.id.middleChar, views)
            ?: throw missingView(R.id.middleChar)
        val num123 = ViewFinder.findChildViewById(R.id.num123, views) as AppCompatEditText?
            ?: throw missingView(R.id.num123)
        val num456 = ViewFinder.findChildViewById(R.id.num456, views) as AppCompatEditText?
            ?: throw missingView(R.id.num456)
        val progressBar = ViewFinder.findChildViewById(R.id.progressBar, views) as CircularProgressIndicator?
            ?: throw missingView(R.id.progressBar)
        val tvErrorMessage = ViewFinder.findChildViewById(R.id.tvErrorMessage, views) as TextView?
            ?: throw missingView(R.id.tvErrorMessage)
        val tvPrimary = ViewFinder.findChildViewById(R.id.tvPrimary, views) as TextView?
            ?: throw missingView(R.id.tvPrimary)
        val tvResendCodeCounter = ViewFinder.findChildViewById(R.id.tvResendCodeCounter, views) as TextView?
            ?: throw missingView(R.id.tvResendCodeCounter)
        val tvSecondaryTitle = ViewFinder.findChildViewById(R.id.tvSecondaryTitle, views) as TextView?
            ?: throw missingView(R.id.tvSecondaryTitle)

        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = views as ConstraintLayout
        _binding = ProfileFormBinding2(
            root, bottomNum11, bottomNum22, bottomNum33, bottomNum44,
            bottomNum55, bottomNum66, btnNotMyPhoneNumber, btnResendCode,
            enterCodeFieldOverlay, ibBack, num123, num456, progressBar,
            tvErrorMessage, tvPrimary, tvResendCodeCounter, tvSecondaryTitle
        )
        return root
    }

    /**
     * d() is called before super and the binding is cleared after it. Any callback arriving later
     * finds _binding null and returns.
     */
    override fun onDestroyView() {
        compositeDisposable.d()
        super.onDestroyView()
        _binding = null
    }

    override fun getLayoutId(): Int {
        return R.layout.signup_enter_activation_code_fragment
    }

    /**
     * Returns early if onCreateView has not produced a binding.
     */
    override fun setupViews() {
        val binding = _binding ?: return

        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )

        // The fragment looks two levels up for its callbacks. A fragment with no grandparent
        // leaves parentListener null.
        parentListener = parentFragment?.parentFragment as? FragmentCallbacks

        // Outside the sign-up parent, a close button is shown that finishes the whole activity,
        // and the error text loses its top margin.
        if (parentFragment?.parentFragment !is SignUpParentFragment) {
            binding.closeButton.apply {
                visibility = View.VISIBLE
                (binding.errorText.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
                setOnClickListener { requireActivity().finish() }
            }
        }

        if (activity != null) {
            navController = androidx.lifecycle.k_2.l(this)
        }

        parentListener?.onClose()
        parentListener?.showFragment(this)

        binding.counterText.text = getString(R.string.we_ve_sent_it_to, phoneNumber)

        val text = getString(R.string.not_my_phone_number)
        val spannableString = SpannableString(text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        binding.titleText.text = spannableString

        (activity as LandingActivity).run {
            countdownListener = this@EnterActivationCodeFragment
            startCountdown()
        }

        // Resolved before the watchers are attached, because the watchers read these colours on
        // the first text change.
        inactiveColor = ContextCompat.getColor(requireContext(), R.color.grey500)
        primaryColor = ContextCompat.getColor(requireContext(), R.color.primary)
        errorColor = ContextCompat.getColor(requireContext(), R.color.error)

        binding.pinField.requestFocus()
        // wasCompleted and mChar are shared by the two callbacks of one ActivationCodeTextWatcher,
        // so its onTextChanged can tell the following afterTextChanged that the change was a
        // rewrite.
        val wasCompleted = BooleanRef()
        val mChar = CharRef()

        binding.pinField.addTextChangedListener(
            ActivationCodeTextWatcher(wasCompleted, this, mChar)
        )

        // Moves the highlight for the second half: empty highlights dividerView, one character
        // overlayView, two characters spacerView. At three characters all three are grey and the
        // code is submitted.
        val afterTextChangedListener = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val b = _binding ?: return
                try {
                    // Clearing the second half moves the cursor back to the end of the first half
                    when {
                        TextUtils.isEmpty(s) -> {
                            b.pinField.requestFocus()
                            // setSelection(3) throws IndexOutOfBoundsException if pinField holds
                            // fewer than three characters. The catch ignores the exception, and
                            // the focus change has already happened.
                            b.pinField.setSelection(3)
                        }

                        s!!.isNotEmpty() -> Unit
                    }
                } catch (_: Exception) {
                }
            }

            override fun afterTextChanged(s: Editable?) {
                val b = _binding ?: return
                when {
                    TextUtils.isEmpty(s) -> {
                        b.dividerView.setBackgroundColor(primaryColor)
                        b.overlayView.setBackgroundColor(inactiveColor)
                        b.spacerView.setBackgroundColor(inactiveColor)
                    }

                    s?.length == 1 -> {
                        b.dividerView.setBackgroundColor(inactiveColor)
                        b.overlayView.setBackgroundColor(primaryColor)
                        b.spacerView.setBackgroundColor(inactiveColor)
                    }

                    s?.length == 2 -> {
                        b.dividerView.setBackgroundColor(inactiveColor)
                        b.overlayView.setBackgroundColor(inactiveColor)
                        b.spacerView.setBackgroundColor(primaryColor)
                    }

                    s?.length == 3 -> {
                        b.overlayView.setBackgroundColor(inactiveColor)
                        b.spacerView.setBackgroundColor(inactiveColor)

                        submitIfComplete()
                    }
                }
            }
        }

        binding.confirmPinField.addTextChangedListener(afterTextChangedListener)

        binding.confirmPinField.setOnKeyListener(
            ActivationKeyListener(binding, this)
        )

        ViewUtils.showKeyboard(requireContext(), binding.pinField)

        // Tapping the underlined "not my phone number" text locks the input and hands off to
        // dismissDialog, which opens the phone reset screen.
        binding.titleText.setOnClickListener {
            binding.inputField.isEnabled = false
            ViewUtils.hideKeyboardFromView(requireActivity(), binding.pinField)
            ViewUtils.hideKeyboardFromView(requireActivity(), binding.confirmPinField)
            binding.submitButton.isEnabled = false
            dismissDialog()
        }

        // The button stays disabled until onCountdownFinished or setProgress enables it again.
        binding.submitButton.setOnClickListener {
            binding.submitButton.isEnabled = false
            onResendRequested()
        }

        // The cast throws if the fragment has no activity, because a null result cannot be cast to
        // ClipboardManager.
        clipboardManager = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Long press on the code field pastes a numeric code from the clipboard
        val pasteHandled = BooleanRef()
        // The no-argument Handler is bound to the calling thread's Looper, which here is the main
        // thread running setupViews. pasteHandled is shared between the touch listener and the
        // paste task.
        val handler = Handler()
        val pasteTask = ClipboardPasteTask(pasteHandled, this, "\\d+", binding, 1)
        binding.inputField.setOnTouchListener(
            LongPressTouchListener(handler, pasteTask, pasteHandled, binding, this)
        )
    }

    /**
     * Does nothing while detached. Otherwise it hides the keyboard and opens resetPhoneFragment
     * with a slide-up entry, reusing this fragment's arguments.
     */
    override fun dismissDialog() {
        if (activity == null) return

        ViewUtils.hideKeyboard(requireActivity())
        val options = c0_2.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.slide_in_up)
            .build()

        navController?.navigate(
            R.id.resetPhoneFragment, arguments, options
        )
    }

    /**
     * Paints all six indicator views the same colour: red when showError is true, grey otherwise.
     * Either way, the primary-colour position highlight is removed.
     */
    fun setErrorState(showError: Boolean) {
        val b = _binding ?: return
        val color = if (showError) errorColor else inactiveColor
        b.apply {
            headerView.setBackgroundColor(color)
            contentView.setBackgroundColor(color)
            footerView.setBackgroundColor(color)
            dividerView.setBackgroundColor(color)
            overlayView.setBackgroundColor(color)
            spacerView.setBackgroundColor(color)
        }
    }

    /**
     * Watches the first field. It moves the highlight across headerView, contentView and
     * footerView, and hands overflow to the second field.
     */
    internal class ActivationCodeTextWatcher(
        private val wasCompleted: BooleanRef,
        private val fragment: EnterActivationCodeFragment,
        private val mChar: CharRef
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        // A fourth character typed into the first half is moved to the start of the second half
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // wasCompleted is true while this watcher's own setText below is running. The check
            // stops that nested call from being handled again.
            if (wasCompleted.element || TextUtils.isEmpty(s)) return
            val binding = fragment._binding ?: return
            // Example: pinField holds "123" and the user types "4". The "4" is inserted at the
            // front of confirmPinField, pinField is reset to "123", and focus moves to the second
            // field. If the second field already held "56", it becomes "456" and its watcher
            // submits the code.
            if (s != null && s.length > 3) {
                wasCompleted.element = true
                val editText = binding.pinField
                val pinCode = editText.text.toString()
                mChar.element = s[s.length - 1]
                binding.confirmPinField.text?.insert(0, mChar.element.toString())
                editText.setText(pinCode.substring(0, pinCode.length - 1))
                binding.confirmPinField.requestFocus()
            }
        }

        /**
         * The afterTextChanged that follows a rewrite clears the flag and skips the colour update,
         * so the next real edit is handled normally.
         */
        override fun afterTextChanged(s: Editable?) {
            val b = fragment._binding ?: return
            if (wasCompleted.element) {
                wasCompleted.element = false
                return
            }

            when {
                // Empty highlights headerView, one character highlights contentView, and two
                // characters highlight footerView. Three characters move the highlight to
                // dividerView, the first indicator of the second half.
                TextUtils.isEmpty(s) -> {
                    b.headerView.setBackgroundColor(fragment.primaryColor)
                    b.contentView.setBackgroundColor(fragment.inactiveColor)
                }

                s?.length == 1 -> {
                    b.headerView.setBackgroundColor(fragment.inactiveColor)
                    b.contentView.setBackgroundColor(fragment.primaryColor)
                    b.footerView.setBackgroundColor(fragment.inactiveColor)
                }

                s?.length == 2 -> {
                    b.contentView.setBackgroundColor(fragment.inactiveColor)
                    b.footerView.setBackgroundColor(fragment.primaryColor)
                    b.dividerView.setBackgroundColor(fragment.inactiveColor)
                }

                s?.length == 3 -> {
                    b.footerView.setBackgroundColor(fragment.inactiveColor)
                    b.dividerView.setBackgroundColor(fragment.primaryColor)
                    b.overlayView.setBackgroundColor(fragment.inactiveColor)
                }
            }
        }
    }

    /**
     * A function object that returns an Intent's data URI, or null when the intent has none.
     */
    object IntentDataGetter : Function1<Intent, Uri?> {
        override fun invoke(p1: Intent): Uri? = p1.data
    }

    /**
     * A function object that returns the Intent that started the given Activity.
     */
    object ActivityIntentGetter : Function1<Activity, Intent?> {
        override fun invoke(p1: Activity): Intent? = p1.intent
    }
}
