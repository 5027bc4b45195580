/*
 * Turns each sign-in outcome reported through the SignInParams callbacks into view model updates:
 * a LoginResult status, a reset of PIN state for several blocking outcomes, and either a dialog
 * description posted to daldaLix or a signal on another view model field. Most failure callbacks
 * build a DaldaLixValues with a title, an optional subtitle, an image and one button. That button
 * logs out, resets the local session, fires a signal or only closes the dialog. On success the
 * entered PIN is stored first. The phone number sign-in and user identification then run together,
 * and the view model's sign-in use case starts only after both finish.
 */
package signin2

import analytics.events.AnalyticsLogger
import analytics.events.LoginResult
import auth.SignInParams
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.ui.payment.custom_view.pin.PinView
import norvatra.DaldaLixValues
import norvatra.NoOpAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.status.CompletionStatus
import app.livedata.ConversionUtils
import app.payment.DaldaLixView

/**
 * userPin is the PIN just entered, and its only use is in onSuccess, which stores it once sign-in
 * succeeds.
 */
class SignInEventHandler(private val viewModel: UserSessionViewModel, private val userPin: String) : SignInParams {
    /**
     * This handles a device-level block: the status is recorded and PIN state is reset before the
     * dialog is posted, and its support button logs the user out.
     */
    override fun onDeviceLoginDisabled() {
        viewModel.updateStatus(LoginResult.DEVICE_LOGIN_DISABLED)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.postValue(DaldaLixValues(
                primaryMessage = null,
                primaryMessageRes = R.string.sign_in_device_login_disabled_title,
                secondaryMessage = null,
                secondaryMessageRes = R.string.sign_in_device_login_disabled_subtitle,
                imageRes = R.drawable.ic_locked,
                primaryButton = null,
                primaryButtonRes = R.string.global_btn_contact_support,
                primaryClickAction = { viewModel.logout() },
                secondaryButton = null,
                secondaryButtonRes = 0,
                secondaryClickAction = null,
                closeOnPrimaryClick = true,
                autoDismiss = false,
                navigationIconRes = 0,
                onNavigationClick = NoOpAction
        ))
    }

    /**
     * The OK action resets the local session and fires pinError, so the user goes back to PIN
     * entry with a fresh session instead of just closing the dialog.
     */
    override fun onLowDeviceScore() {
        viewModel.updateStatus(LoginResult.LOW_DEVICE_SCORE)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.postValue(DaldaLixValues(
                primaryMessage = null,
                primaryMessageRes = R.string.signupin_err_low_device_score_title,
                secondaryMessage = null,
                secondaryMessageRes = R.string.signupin_err_low_device_score_subtitle,
                imageRes = R.drawable.ic_error_generic,
                primaryButton = null,
                primaryButtonRes = R.string.ok,
                primaryClickAction = {
                    viewModel.sessionHolder.get().resetLocal()
                    ConversionUtils.call(viewModel.pinError)
                },
                secondaryButton = null,
                secondaryButtonRes = 0,
                secondaryClickAction = null,
                closeOnPrimaryClick = true,
                autoDismiss = false,
                navigationIconRes = 0,
                onNavigationClick = NoOpAction
        ))
    }

    /**
     * This shows a generic error dialog with no status update and no PIN reset; onSuccess also
     * ends here when saving the PIN, signing in or identifying fails.
     */
    override fun onActivationServiceFailure() {
        viewModel.daldaLix.postValue(DaldaLixValues(
                primaryMessage = null,
                primaryMessageRes = R.string.msg_generic_error,
                secondaryMessage = null,
                secondaryMessageRes = 0,
                imageRes = R.drawable.ic_error_generic,
                primaryButton = null,
                primaryButtonRes = R.string.ok,
                primaryClickAction = null,
                secondaryButton = null,
                secondaryButtonRes = 0,
                secondaryClickAction = null,
                closeOnPrimaryClick = true,
                autoDismiss = false,
                navigationIconRes = 0,
                onNavigationClick = NoOpAction
        ))
    }

    /** Too many wrong PINs: the screen that offers a new PIN for this number opens. */
    override fun onAccountLocked() {
        viewModel.updateStatus(LoginResult.ACCOUNT_LOCKED)
        UserSessionViewModel.resetPinState(viewModel)
        // Unlike the other blocking outcomes, no dialog is posted here, and the posted phone
        // number is the only signal the UI gets.
        viewModel.navigateToWrongPinExceeded.postValue(viewModel.phoneNumber)
    }

    /**
     * This has the same shape as onDeviceLoginDisabled but uses account-level texts, and
     * contacting support again ends in logout.
     */
    override fun onLoginDisabled() {
        viewModel.updateStatus(LoginResult.LOGIN_DISABLED)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.postValue(DaldaLixValues(
                primaryMessage = null,
                primaryMessageRes = R.string.sign_in_login_disabled_title,
                secondaryMessage = null,
                secondaryMessageRes = R.string.sign_in_login_disabled_subtitle,
                imageRes = R.drawable.ic_locked,
                primaryButton = null,
                primaryButtonRes = R.string.global_btn_contact_support,
                primaryClickAction = { viewModel.logout() },
                secondaryButton = null,
                secondaryButtonRes = 0,
                secondaryClickAction = null,
                closeOnPrimaryClick = true,
                autoDismiss = false,
                navigationIconRes = 0,
                onNavigationClick = NoOpAction
        ))
    }

    override fun onTemporaryDisabled(delay: Long) {
        viewModel.updateStatus(LoginResult.TEMPORARILY_DISABLED)
        UserSessionViewModel.resetPinState(viewModel)
        // The delay is narrowed to Int and then integer-divided by 60, so the name does not match
        // the unit: a delay of 1800 gives 30, 3600 gives 60 and 59 gives 0.
        val minutesToSeconds = delay.toInt() / 60
        val isRestricted30m = minutesToSeconds >= 0 && minutesToSeconds < 31
        val isRestricted24h = minutesToSeconds in 31..1440

        // The branch depends on that quotient: 0 to 30 shows the 30-minute message and 31 to 1440
        // shows the 24-hour one. Anything else falls to the permanent-block dialog, whose button
        // logs out, including a negative delay such as -120 (giving -2) or 90000 (giving 1500).
        when {
            // The two timed cases post only a title and message resource pair to
            // temporaryBlockedMessage, not a full DaldaLixValues.
            isRestricted30m -> viewModel.temporaryBlockedMessage.postValue(Pair(R.string.sign_in_temporary_blocked_title, R.string.sign_in_temporary_blocked_30m_msg))
            isRestricted24h -> viewModel.temporaryBlockedMessage.postValue(Pair(R.string.sign_in_temporary_blocked_title, R.string.sign_in_temporary_blocked_24h_msg))
            else -> viewModel.daldaLix.postValue(DaldaLixValues(
                    primaryMessage = null,
                    primaryMessageRes = R.string.sign_in_temporary_blocked_forever_title,
                    secondaryMessage = null,
                    secondaryMessageRes = R.string.sign_in_temporary_blocked_forever_subtitle,
                    imageRes = R.drawable.ic_locked,
                    primaryButton = null,
                    primaryButtonRes = R.string.global_btn_contact_support,
                    primaryClickAction = { viewModel.logout() },
                    secondaryButton = null,
                    secondaryButtonRes = 0,
                    secondaryClickAction = null,
                    closeOnPrimaryClick = true,
                    autoDismiss = false,
                    navigationIconRes = 0,
                    onNavigationClick = NoOpAction
            ))
        }
    }

    /**
     * There is no PIN reset here; as in the low device score dialog, the Start over action resets
     * the local session and fires pinError.
     */
    override fun onDigitizationFailed() {
        viewModel.updateStatus(LoginResult.DIGITIZATION_FAILED)
        viewModel.daldaLix.postValue(DaldaLixValues(
                primaryMessage = null,
                primaryMessageRes = R.string.enablement_err_digitization_failed_title,
                secondaryMessage = null,
                secondaryMessageRes = R.string.enablement_err_digitization_failed_msg,
                imageRes = R.drawable.ic_error_generic,
                primaryButton = null,
                primaryButtonRes = R.string.start_over,
                primaryClickAction = {
                    viewModel.sessionHolder.get().resetLocal()
                    ConversionUtils.call(viewModel.pinError)
                },
                secondaryButton = null,
                secondaryButtonRes = 0,
                secondaryClickAction = null,
                closeOnPrimaryClick = true,
                autoDismiss = false,
                navigationIconRes = 0,
                onNavigationClick = NoOpAction
        ))
    }

    /**
     * The only button fires fingerprintStatus rather than logging out or resetting.
     */
    override fun onOldAPIversion() {
        viewModel.updateStatus(LoginResult.OLD_API_VERSION)
        viewModel.daldaLix.postValue(DaldaLixValues(
                primaryMessage = null,
                primaryMessageRes = R.string.sign_in_old_api_version_title,
                secondaryMessage = null,
                secondaryMessageRes = 0,
                imageRes = R.drawable.ic_error_generic,
                primaryButton = null,
                primaryButtonRes = R.string.sign_in_old_api_version_btn,
                primaryClickAction = { ConversionUtils.call(viewModel.fingerprintStatus) },
                secondaryButton = null,
                secondaryButtonRes = 0,
                secondaryClickAction = null,
                closeOnPrimaryClick = true,
                autoDismiss = false,
                navigationIconRes = 0,
                onNavigationClick = NoOpAction
        ))
    }

    override fun onError(error: MPSDKError) {
        viewModel.updateStatus(LoginResult.ERROR)
        // The status is set before the view check, so it is recorded even when nothing is shown.
        val fragment = viewModel.currentView()
        // With no current view the error is dropped silently; the null check also lets the next
        // line call handleError on a non-null view.
        if (fragment as DaldaLixView? == null) {
            return
        }
        // The view gets the first chance to handle the error, and only when it returns false does
        // the handler fire pinInput and show the generic error dialog.
        if (!fragment.handleError(error)) {
            ConversionUtils.call(viewModel.pinInput)
            viewModel.daldaLix.postValue(DaldaLixValues(
                    primaryMessage = null,
                    primaryMessageRes = R.string.msg_generic_error,
                    secondaryMessage = null,
                    secondaryMessageRes = 0,
                    imageRes = R.drawable.ic_error_generic,
                    primaryButton = null,
                    primaryButtonRes = R.string.ok,
                    primaryClickAction = null,
                    secondaryButton = null,
                    secondaryButtonRes = 0,
                    secondaryClickAction = null,
                    closeOnPrimaryClick = true,
                    autoDismiss = false,
                    navigationIconRes = 0,
                    onNavigationClick = NoOpAction
            ))
        }
    }

    /**
     * A wrong PIN keeps the session: there is no reset and no dialog, only signals on the PIN
     * input, fingerprint input and PIN status fields.
     */
    override fun onIncorrectPIN() {
        viewModel.updateStatus(LoginResult.WRONG_PIN)
        ConversionUtils.call(viewModel.pinInput)
        ConversionUtils.call(viewModel.fingerprintInput)
        ConversionUtils.call(viewModel.pinStatus)
    }

    override fun onSuccess(signUpState: CompletionStatus, userId: String) {
        viewModel.updateStatus(LoginResult.SUCCESS)

        // These analytics calls run before any saving starts, so they are counted even if the
        // later steps fail.
        AnalyticsLogger.logValue("Sign Ins Count", 1.0)
        AnalyticsLogger.logTimestamped("First Sign In", true)
        AnalyticsLogger.logTimestamped("Last Sign In", false)

        // The PIN is saved on the IO scheduler.
        val savePinSingle = Single.create<Unit> {
            // This runs on an IO thread because of the subscribeOn below, and if it throws,
            // Single.create delivers the exception as an error that ends in
            // onActivationServiceFailure.
            PinView.PinSaver.savePinAfterVerification(
                    GalnoBex.getSecurePrefs(),
                    userPin,
                    viewModel.authorizePaymentData,
                    viewModel.dataEncryptor,
                    viewModel.paymentPinStorage,
                    viewModel.keyPairProvider
            )
            // Unit is emitted only after the save returns, and that emission is what lets the next
            // step start.
            it.onSuccess(Unit)
        }.subscribeOn(Schedulers.io())

        // Saving the signed-in phone number and identifying the user run only after the pin
        // save. signInUseCase runs only once this combined step completes.
        savePinSingle.flatMapCompletable {
                    // mergeArray subscribes to both Completables at once and completes only after
                    // both complete, while the first error cancels the other and goes to the error
                    // handler. Results move to the main thread before signInUseCase or
                    // onActivationServiceFailure runs. The subscription is added to
                    // compositeDisposable so it can be disposed with the model's other
                    // subscriptions.
                    Completable.mergeArray(
                            viewModel.signInRepositoryHolder.signInRepository.signIn(viewModel.phoneNumber),
                            viewModel.detailsFactory.identify(userId)
                    )
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ viewModel.signInUseCase(userId) }, { onActivationServiceFailure() })
                .also { viewModel.compositeDisposable.add(it) }
    }
}
