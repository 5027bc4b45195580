/*
 * Screen for a verification flow whose presenter is built from saved state: the mode, the request
 * code, and the phone number, which falls back to the stored sign-in number. Presenter callbacks
 * change two buttons and two texts through a binding that onCreateView builds by hand. onViewReady
 * wires the buttons: in PIN mode they open a selfie guidance dialog or a cancel warning dialog,
 * and in other modes they contact support or cancel at once. Support requests are subscriptions
 * kept in disposables, which onDestroyView clears before dropping the binding. A null mode sends
 * the user back to phone entry.
 */
package com.galnobex.ui.landing.verification.view

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import analytics.events.ApprovalStatus
import callbacks.DialogCallback
import com.galnobex.R
import com.galnobex.network_2.PhyreRepository
import com.galnobex.network.SessionManager
import databinding.FragmentVerificationBinding
import dialogs2.PhyreConfirmDialog
import disposables.CompositeDisposable
import app.either2.Either
import app.verification.di.CustomerSupportClickConsumer
import app.verification.di.InjectableFragment
import app.verification.di.VerificationDialogCallback
import app.verification.di.VerificationStateObserver
import app.functional2.ThrowingConsumer
import javax.inject.Inject
import app.core.mvp.Presenter
import observers.DigitizationSubscriber
import app.verification.CancelVerificationPresenter
import schedulers.BackgroundSchedulers
import screens.TransitionOptions
import app.settings2.AppPreferences
import app.settings2.ViewExtensions
import single.SubscriptionSingle
import app.wallet.flow.ChangePinSubscription
import app.wallet.flow.SupportChatRepository
import intercom.IntercomNavigator
import threads.Schedulers
import util.SchedulerUtils
import verification.ui.PhoneInputView2 as PhoneInputView
import verification.ui.VerificationMethod
import verification.ui.VerificationView
import util.ViewFinder as ViewLookup

class VerificationFragment : InjectableFragment<Presenter>(), PhoneInputView {

    /**
     * Read in createPresenter; when null, onStarted navigates to phone entry and onViewReady
     * attaches no click listeners.
     */
    var mode: VerificationMethod? = null

    /**
     * Saved phone number, or the "signInNumber" preference when the state has none;
     * showPhoneNumber picks its support request by whether this is null.
     */
    private var phoneNumber: String? = null

    @Inject
    internal lateinit var registerUserForCustomerSupportUseCase: SupportChatRepository

    @Inject
    internal lateinit var customerSupportLauncher: IntercomNavigator

    /**
     * Set only in onCreateView and nulled in onDestroyView, so every use goes through ?. and does
     * nothing while no view exists.
     */
    private var binding: FragmentVerificationBinding? = null

    /**
     * Holds the support-request subscriptions this fragment starts; onDestroyView clears it.
     */
    private val disposables = CompositeDisposable()

    override fun getLayoutResId(): Int = R.layout.fragment_verification

    /**
     * On first creation savedInstanceState is null, so mode and requestCode are null and
     * phoneNumber comes only from preferences.
     */
    override fun createPresenter(context: Context, savedInstanceState: Bundle?): Presenter {
        mode = savedInstanceState?.getSerializable("arg_mode")
                as? VerificationMethod
        val requestCode = savedInstanceState?.getString("request_code_arg")
        phoneNumber =
            savedInstanceState?.getString("phone_number")
                ?: AppPreferences().preferences.getString("signInNumber", null)
        // Null when the service is not a ClipboardManager; the presenter takes it as nullable.
        val clipboard =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager

        return CancelVerificationPresenter(
            view = this,
            repository = PhyreRepository,
            preferences = AppPreferences(),
            clipboardManager = clipboard,
            verificationMethod = mode,
            requestCode = requestCode
        )
    }

    /**
     * Shows both buttons with send-documents and cancel labels; the trailing let makes the result
     * Unit whether or not binding was null.
     */
    override fun onNext() = binding
        ?.let { viewBinding ->
            viewBinding.btnPrimary.visibility = View.VISIBLE
            viewBinding.btnSecondary.visibility = View.VISIBLE
            viewBinding.btnPrimary.setText(
                R.string.cancel_verification_reset_pin_btn_send_documents
            )
            viewBinding.btnSecondary.setText(R.string.cancel_verification_btn_cancel)
        }.let { Unit }

    /**
     * With a mode set, asks the presenter to resend; without one there is nothing to verify.
     */
    override fun onStarted() {
        if (mode == null) {
            findNavController().navigate(R.id.enterPhoneFragment, null, TransitionOptions.createSlideAnimation().build())
            return
        }
        (presenter as VerificationView)
            .onResendClicked()
    }

    /**
     * With a sign-in number, builds a single from ChangePinSubscription using that number and the
     * given phone (empty when null), subscribed on the background scheduler if one exists;
     * otherwise uses the user state stream.
     */
    override fun showPhoneNumber(phone: String?) {
        // Read here, before subscribing, rather than inside the result callback.
        val intercomMessage = getString(R.string.reset_pin_intercom_prefilled_message)
        val signInNumber = phoneNumber
        val submit = if (signInNumber != null) {
            val useCase = registerUserForCustomerSupportUseCase
            val code = phone.orEmpty()
            val scheduler = BackgroundSchedulers.background
            val single = SubscriptionSingle(ChangePinSubscription<Unit>(useCase, signInNumber, code))
            // When no background scheduler is set, the single runs on the subscribing thread.
            if (scheduler != null) single.subscribeOn(scheduler) else single
        } else {
            registerUserForCustomerSupportUseCase.createUserStateStream()
        }
        val observer = DigitizationSubscriber<Any?>(
            ThrowingConsumer { result ->
                if (result is Either.Right<*>) {
                    // The result can arrive after the fragment is no longer visible; this guard
                    // keeps the composer from opening then.
                    if (isVisible) {
                        customerSupportLauncher.composeVerificationMessage(
                            fragment = this,
                            message = intercomMessage
                        )
                    }
                }
            }, SchedulerUtils.defaultErrorHandler
        )
        submit
            .observeOn(Schedulers.mainThread())
            .observeOn(Schedulers.mainThread())
            .subscribe(observer)
        // Registered so that onDestroyView's clear also reaches this subscription.
        disposables.add(observer)
    }

    override fun onViewReady() {
        if (mode == null) return
        binding?.let { viewBinding ->
            ViewExtensions.setDelayedClickListener(500, viewBinding.btnPrimary) {
                // PIN mode: the primary button opens the selfie guidance dialog, whose buttons
                // VerificationDialogCallback handles.
                if (mode == VerificationMethod.PIN) {
                    // Show selfie guidance dialog.
                    context?.let {
                        val message = getString(R.string.showSelfieDialogMessage)
                        PhyreConfirmDialog(
                            requireActivity(),
                            title = R.string.showSelfieDialogTitle,
                            message = message,
                            positiveTextRes = R.string.showSelfieDialogPositiveButton,
                            negativeTextRes = R.string.cancel,
                            positiveTextColor = R.color.primary,
                            negativeTextColor = R.color.primary
                        ).apply {
                            dialogCallback = VerificationDialogCallback(
                                this@VerificationFragment,
                                this
                            )
                        }.show()

                    }
                } else {
                    // Other modes submit the phone number (empty when null) to support, and
                    // CustomerSupportClickConsumer handles the result with the change-phone
                    // message.
                    val intercomMessage = getString(R.string.change_phone_intercom_prefilled_message)
                    val observer = DigitizationSubscriber<Any?>(
                        CustomerSupportClickConsumer(
                            this@VerificationFragment,
                            intercomMessage
                        ),
                        SchedulerUtils.defaultErrorHandler
                    )
                    this.registerUserForCustomerSupportUseCase
                        .submitPhoneNumber(phoneNumber.orEmpty())
                        .observeOn(Schedulers.mainThread())
                        .subscribe(observer)
                    disposables.add(observer)
                }
            }
            ViewExtensions.setDelayedClickListener(500, viewBinding.btnSecondary) {
                // PIN mode shows a warning first, and CancelDialogCallback cancels only on its
                // positive button; other modes cancel at once and observe the state.
                if (mode == VerificationMethod.PIN) {
                    // Returns from the click lambda only, so nothing happens when the fragment is
                    // detached.
                    val activity = activity ?: return@setDelayedClickListener
                    PhyreConfirmDialog(
                        activity,
                        title = R.string.cancel_verification_reset_pin_warning_dialog_title,
                        message = getString(R.string.cancel_verification_reset_pin_warning_dialog_msg),
                        positiveTextRes = R.string.cancel_verification_reset_pin_warning_dialog_btn_primary,
                        negativeTextRes = R.string.cancel_verification_reset_pin_warning_dialog_btn_secondary,
                        positiveTextColor = R.color.error
                    ).apply {
                        dialogCallback = CancelDialogCallback(this@VerificationFragment)
                    }.show()
                } else {
                    (presenter as VerificationView)
                        .cancelVerification()
                        .observe(this, VerificationStateObserver(this))
                }
            }
        }
    }

    /**
     * Relabels the buttons as contact support and cancel; their click behaviour still depends on
     * mode.
     */
    override fun onEditPhone() {
        binding?.let { viewBinding ->
            viewBinding.btnPrimary.visibility = View.VISIBLE
            viewBinding.btnSecondary.visibility = View.VISIBLE

            viewBinding.btnPrimary.setText(R.string.global_btn_contact_support)
            viewBinding.btnSecondary.setText(R.string.cancel_verification_btn_cancel)
        }
    }

    /**
     * When resSecondary is null, the secondary text is set to GONE so it takes no layout space;
     * otherwise it is set and made visible.
     */
    override fun showTimer(resPrimary: Int, resSecondary: Int?) {
        binding?.apply {
            tvPrimary.setText(resPrimary)
            resSecondary?.let {
                tvSecondary.setText(it)
                tvSecondary.visibility = View.VISIBLE
            } ?: run { tvSecondary.visibility = View.GONE }
        }
    }

    /**
     * Looks up six children in a fixed order, and before each lookup missingId is set to the view
     * being checked, so the exception names the first one missing. For example, if both buttons
     * are found but ivVerification is not, the message names ivVerification.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_verification, container, false)
        // Id of the view reported when a required child is missing
        var missingId = R.id.btnPrimary
        val btnPrimary = ViewLookup.findChildView(R.id.btnPrimary, view) as Button?
        if (btnPrimary != null) {
            missingId = R.id.btnSecondary
            val btnSecondary = ViewLookup.findChildView(R.id.btnSecondary, view) as Button?
            if (btnSecondary != null) {
                missingId = R.id.ivVerification
                // ivVerification and tvRequestCode are only checked for presence and are not
                // passed into the binding.
                if ((ViewLookup.findChildView(R.id.ivVerification, view) as ImageView?) != null) {
                    missingId = R.id.tvPrimary
                    val tvPrimary = ViewLookup.findChildView(R.id.tvPrimary, view) as TextView?
                    if (tvPrimary != null) {
                        missingId = R.id.tvRequestCode
                        if ((ViewLookup.findChildView(R.id.tvRequestCode, view) as TextView?) != null) {
                            missingId = R.id.tvSecondary
                            val tvSecondary = ViewLookup.findChildView(R.id.tvSecondary, view) as TextView?
                            if (tvSecondary != null) {
                                // A root that is not a ConstraintLayout throws ClassCastException
                                // here.
                                val layout = view as ConstraintLayout
                                this.binding = FragmentVerificationBinding(
                                    layout, btnPrimary, btnSecondary, tvPrimary, tvSecondary
                                )
                                return layout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Clears subscriptions first, then calls super, and nulls binding last.
     */
    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun logoutToEnterPhone(fragment: VerificationFragment) {
            SessionManager.getInstance()
                .logout(SessionManager.LogoutEvent.INSUFFICIENT_PERMISSIONS)
            (fragment.presenter as VerificationView)
                .onVerificationResult(ApprovalStatus.CANCELED)
            (fragment.presenter as VerificationView).onSubmit()
            fragment.findNavController().navigate(R.id.enterPhoneFragment, null, TransitionOptions.createSlideAnimation().build())
        }
    }
}
