/*
 * Drives the activation-code screen and reports its progress to analytics. Construction registers
 * the presenter on the EventBus and starts the SMS retriever. An SMS that reaches onSMSReceived is
 * parsed for a six-digit code and submitted through the same showMessage path as a typed code.
 * showProgress requests a new code, and its listener either records the outcome or swaps the view
 * into an error dialog whose button listeners call back into onRetry. The resend and action fields
 * collect state that onClose and trackActivation put into abandoned and finished events.
 */
package com.galnobex.ui.landing.signup.enteractivationcode.presenter

import activationcode.ActivationCallback
import analytics.events.ActivatePaymentsFinishedEvent
import analytics.events.ActivatePaymentsStartedEvent
import analytics.events.ActivationCodeAction
import analytics.events.AnalyticsLogger
import analytics.events.EventDate
import analytics.events.PaymentsActivationAbandonedEvent
import analytics.events.SignInActivationAbandonedEvent
import analytics.events.SignInActivationFinishedEvent
import analytics.events.SignInActivationStartedEvent
import analytics.events.SmsCodeResult
import analytics.events.VerificationResult
import analytics3.AnalyticsEvent
import androidx.activity.i_2
import androidx.datastore.preferences.protobuf.n_2
import app.activation.ActivationView
import app.activation.SignupCallbacks
import app.core.mvp.BasePresenter
import app.status.CardStatus
import app.subscription2.SubscriptionInfoStream
import app.subscription2.SubscriptionPlansRepositoryHolder
import app.telemetry.LogSink
import app.wallet.PaymentModuleFactory
import app.wallet.balance.WalletBalanceSource
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.galnobex.R
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.pasapi.legacy.ResendCodeListener
import com.galnobex.network.SessionManager
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import device.nfc.NfcChecker
import domain.profile.ProfileFlowProvider
import kyc2.KycInfoUseCase
import locale.support.SmsRetrieverListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import provisioning.ProvisionFailedEvent
import verification2.PayloadHolder

/**
 * signInFlow picks between the sign-in and payments variants of every analytics event and decides
 * what hideProgress does.
 */
class ActivationCodePresenter(
  view: ActivationView,
  private val apiProvider: PaymentModuleFactory,
  private val signInFlow: Boolean,
  val phoneNumber: String?,
  smsRetrieverClient: SmsRetrieverClient,
  val eventTracker: SubscriptionInfoStream,
  val sessionConfig: SubscriptionPlansRepositoryHolder,
  val profileActionUseCase: ProfileFlowProvider,
  val fetchBalanceUseCase: WalletBalanceSource,
  val digitizationHelper: PaymentsActivationManager,
  val requestCache: LogSink<AnalyticsEvent, n_2>,
  val errorMapper: KycInfoUseCase,
  private val navigator: NfcChecker
) : BasePresenter<ActivationView>(view), SignupCallbacks {
  // Resend variables
  private var resendStatus: SmsCodeResult? = null
  /**
   * Incremented on each resend request, whatever its outcome, and reported in the abandoned event.
   */
  private var resendCount: Int = 0

  // Activation variables
  private var codeEnteredTimer: EventDate? = null
  /**
   * Set only when an SMS yields a code while a view is attached, so the finished event carries
   * null when the code was typed.
   */
  private var smsReceivedTimer: EventDate? = null
  private var resendTimer: EventDate? = null
  /**
   * Blocks a second submission while one is pending; onActivationFlowFinished and
   * resetActivationState clear it.
   */
  var activationInProgress: Boolean = false
  /**
   * Once true, onClose logs no abandoned event.
   */
  var activationAborted: Boolean = false
  private var lastActivationAction: ActivationCodeAction? = null
  var pendingRequest: CardStatus? = null
  /** Set once activation leads on to account completion instead of the wallet. */
  var accountCompletionPending: Boolean = false

  /** The wallet's state as the payment module keeps it. */
  val walletState: app.wallet.UserSessionState get() = apiProvider.walletStateService

  init {
    EventBus.getDefault().register(this)

    if (signInFlow) {
      AnalyticsLogger.logEvent(SignInActivationStartedEvent())
      AnalyticsLogger.logString("Sign In Activation Finished")
    } else {
      AnalyticsLogger.logEvent(ActivatePaymentsStartedEvent())
      AnalyticsLogger.logString("Activate Payments Finished")
    }

    // Matching messages then arrive as a broadcast that SMSBroadcastReceiver turns into a
    // PayloadHolder event for onSMSReceived.
    val task = smsRetrieverClient.startSmsRetriever()
    task.addOnCompleteListener(SmsRetrieverListener())
  }

  /**
   * Unregistering first stops bus events from reaching the presenter after its view is gone.
   */
  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  /**
   * The abandoned event carries whatever resend status, count, timestamps and last action were
   * collected so far, all null or zero if the user did nothing.
   */
  override fun onClose() {
    if (!activationAborted) {
      if (signInFlow) {
        AnalyticsLogger.logEvent(
          SignInActivationAbandonedEvent(
            resendStatus,
            resendCount,
            resendTimer,
            codeEnteredTimer,
            lastActivationAction
          )
        )
      } else {
        AnalyticsLogger.logEvent(
          PaymentsActivationAbandonedEvent(
            resendStatus,
            resendCount,
            resendTimer,
            codeEnteredTimer,
            lastActivationAction
          )
        )
      }
    }
  }

  /**
   * Every start-over and OK dialog button, and hideProgress outside sign-in, ends here: a
   * user-driven logout followed by the view's confirm action.
   */
  override fun onRetry() {
    SessionManager.getInstance().logout(SessionManager.LogoutEvent.USER_DRIVEN)
    attachedView()?.onConfirm()
  }

  /**
   * Bus handler that replaces the screen with a provisioning-failed dialog; the status set here is
   * what a later abandoned event reports.
   */
  @Subscribe
  fun onReProvisionFailed(event: ProvisionFailedEvent) {
    resendStatus = SmsCodeResult.MAX_RESEND_REACHED
    attachedView()?.configureState { it.apply {
      imageRes = R.drawable.ic_unprotected
      primaryMessageRes = R.string.provisioning_failed_title
      secondaryMessageRes = R.string.provisioning_failed_message
      primaryButtonTextRes = R.string.global_btn_contact_support
      primaryListener = ContactSupportListener(this@ActivationCodePresenter)
    } }
  }

  @Subscribe
  fun onSMSReceived(msgHolder: PayloadHolder) {
    // A null payload becomes an empty string, which holds no code, so the ParseException below is
    // swallowed and nothing happens.
    val parser = SMSParser(msgHolder.value.orEmpty())
    try {
      val code = parser.extractCode()
      // With no view attached the code is dropped and smsReceivedTimer stays unchanged.
      if (attachedView() != null) {
        smsReceivedTimer = EventDate()
        attachedView()?.showToast(code)
        // The parsed code takes the same submission path as a typed one.
        showMessage(code)
      }
    } catch (e: SMSParser.ParseException) {
      // The message holds no activation code.
    }
  }

  /**
   * The timestamp and action are recorded before the in-progress check, so even an ignored
   * duplicate submission counts as the last action.
   */
  override fun showMessage(enteredCode: String) {
    codeEnteredTimer = EventDate()
    lastActivationAction = ActivationCodeAction.CODE_ENTERED
    // Prevent spamming.
    if (activationInProgress) {
      return
    }
    // The flag is raised before the asynchronous call, so a second code that arrives before
    // ActivationCallback responds returns early above.
    activationInProgress = true
    attachedView()?.setInputEnabled(true)
    apiProvider.historyModule.activateUserAccount(enteredCode, ActivationCallback(this))
  }

  /**
   * The counter, timestamp and action change before the request is sent, so a failed resend still
   * counts.
   */
  override fun showProgress() {
    resendCount++
    resendTimer = EventDate()
    lastActivationAction = ActivationCodeAction.CODE_RESENT
    apiProvider.historyModule.requestActivationCode(object : ResendCodeListener {
      override fun onSuccess() {
        // A successful resend changes only the status; the view is left as it is.
        resendStatus = SmsCodeResult.SUCCESS
      }

      override fun onExpiredCode() {
        resendStatus = SmsCodeResult.EXPIRED_CODE
        attachedView()?.configureState { it.apply {
          imageRes = R.drawable.ic_unprotected
          primaryMessageRes = R.string.expired_activation_code
          secondaryMessageRes = R.string.expired_activation_code_subtitle
          primaryButtonTextRes = R.string.start_over
          primaryListener = ExpiredCodeStartOverListener(this@ActivationCodePresenter)
        } }
      }

      override fun onResendLimitReached() {
        resendStatus = SmsCodeResult.MAX_RESEND_REACHED
        attachedView()?.configureState { it.apply {
          imageRes = R.drawable.ic_unprotected
          primaryMessageRes = R.string.too_many_activation_code_atempts_title
          secondaryMessageRes = R.string.too_many_activation_code_atempts_subtitle
          primaryButtonTextRes = R.string.start_over
          primaryListener = TooManyAttemptsStartOverListener(this@ActivationCodePresenter)
        } }
      }

      // An ineligible phone ends the flow. A finished event is logged and the flow is marked
      // aborted, so onClose logs no abandoned event. Input is also disabled before the dialog is
      // shown.
      override fun onPhoneIneligible() {
        trackActivation(VerificationResult.PHONE_INELIGBLE)
        resetActivationState()
        attachedView()?.setInputEnabled(false)
        attachedView()?.configureState { it.apply {
          primaryMessageRes = R.string.sign_up_activate_err_phone_ineligible_title
          secondaryMessageRes = R.string.sign_up_activate_err_phone_ineligible_msg
          primaryButtonTextRes = R.string.ok
          primaryListener = OkButtonListener(this@ActivationCodePresenter)
        } }
      }

      override fun onError(e: MPSDKError) {
        resendStatus = SmsCodeResult.ERROR
        // The view gets the first chance to handle the error. If it does not report handling it,
        // an empty configureState call follows. When no view is attached both calls do nothing.
        if (attachedView()?.handleError(e) != true) {
          attachedView()?.configureState { }
        }
      }
    })
  }

  /**
   * Not-my-phone path. The sign-in flow only dismisses the dialog, while the payments flow logs
   * out through onRetry.
   */
  override fun hideProgress() {
    lastActivationAction = ActivationCodeAction.NOT_MY_PHONE
    if (signInFlow) {
      attachedView()?.dismissDialog()
    } else {
      onRetry()
    }
  }

  /**
   * Logs the outcome with smsReceivedTimer. The sign-in flow also logs a count of one and sets two
   * named properties to false.
   */
  fun trackActivation(result: VerificationResult) {
    if (signInFlow) {
      AnalyticsLogger.logEvent(SignInActivationFinishedEvent(result, smsReceivedTimer))
      AnalyticsLogger.logValue(
        "Sign In Activations Number Count",
        1.toDouble()
      )
      val property: AnalyticsLogger.NamedProperty =
        AnalyticsLogger.NamedProperty("Sign In Activated")
      AnalyticsLogger.logPropertyValue(property, false)
      AnalyticsLogger.logProperty(property, false)
      val lastTimeActivated = AnalyticsLogger.NamedProperty("Sign In Last Time Activated")
      AnalyticsLogger.logPropertyValue(lastTimeActivated, false)
      AnalyticsLogger.logProperty(lastTimeActivated, false)
    } else {
      AnalyticsLogger.logEvent(ActivatePaymentsFinishedEvent(result, smsReceivedTimer))
    }
  }

  /** The refreshes after a completed activation are done: the code screen finishes into the splash. */
  fun onActivationFlowFinished() {
    // Clearing the guard lets showMessage submit a code again.
    activationInProgress = false
    attachedView()?.let { i_2(it, 21).run() }
  }

  /**
   * Marks the flow as ended by its own result, so onClose skips the abandoned event, and releases
   * the submission guard.
   */
  fun resetActivationState() {
    activationAborted = true
    activationInProgress = false
  }
}
