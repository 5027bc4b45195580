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
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.status.CompletionStatus
import app.livedata.ConversionUtils
import app.payment.DaldaLixView

/**
 * Turns each sign-in outcome into a status update plus a screen or message on viewModel. userPin
 * is kept so it can be saved only after a successful sign-in.
 */
class SignInEventHandler(private val viewModel: UserSessionViewModel, private val userPin: String) : SignInParams {
    override fun onDeviceLoginDisabled() {
        viewModel.updateStatus(LoginResult.DEVICE_LOGIN_DISABLED)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.sign_in_device_login_disabled_title,
                imageId = R.drawable.ic_locked,
                btnTextId = R.string.global_btn_contact_support,
                btnAction = { viewModel.logout() },
                primaryText = R.string.sign_in_device_login_disabled_subtitle,
                titleVisible = true,
                action = NoOpAction
        ))
    }

    override fun onLowDeviceScore() {
        viewModel.updateStatus(LoginResult.LOW_DEVICE_SCORE)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.signupin_err_low_device_score_title,
                imageId = R.drawable.ic_error_generic,
                btnTextId = R.string.ok,
                btnAction = {
                    viewModel.sessionHolder.get().resetLocal()
                    ConversionUtils.call(viewModel.pinError)
                },
                primaryText = R.string.signupin_err_low_device_score_subtitle,
                titleVisible = true,
                action = NoOpAction
        ))
    }

    /**
     * Unlike the other failures, this records no status, keeps the pin state and attaches no
     * button action.
     */
    override fun onActivationServiceFailure() {
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.msg_generic_error,
                imageId = R.drawable.ic_error_generic,
                btnTextId = R.string.ok,
                titleVisible = true,
                action = NoOpAction
        ))
    }

    override fun onAccountLocked() {
        viewModel.updateStatus(LoginResult.ACCOUNT_LOCKED)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.account_locked,
                imageId = R.drawable.ic_locked,
                btnTextId = R.string.global_btn_contact_support,
                btnAction = { viewModel.logout() },
                titleVisible = true,
                action = NoOpAction
        ))
    }

    override fun onLoginDisabled() {
        viewModel.updateStatus(LoginResult.LOGIN_DISABLED)
        UserSessionViewModel.resetPinState(viewModel)
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.sign_in_login_disabled_title,
                imageId = R.drawable.ic_locked,
                btnTextId = R.string.global_btn_contact_support,
                btnAction = { viewModel.logout() },
                primaryText = R.string.sign_in_login_disabled_subtitle,
                titleVisible = true,
                action = NoOpAction
        ))
    }

    override fun onTemporaryDisabled(delay: Long) {
        viewModel.updateStatus(LoginResult.TEMPORARILY_DISABLED)
        UserSessionViewModel.resetPinState(viewModel)
        // Integer division by 60. For example, 1800 gives 30 (30-minute message), 1860 gives 31
        // (24-hour message), 86400 gives 1440 (24-hour message) and 86460 gives 1441
        // (permanent-block screen). Values from -59 to 59 give 0 and show the 30-minute message.
        val minutesToSeconds = delay.toInt() / 60
        val isRestricted30m = minutesToSeconds >= 0 && minutesToSeconds < 31
        val isRestricted24h = minutesToSeconds in 31..1440

        // Only the permanent case replaces the screen and offers logout. The shorter blocks post a
        // title/message pair to temporaryBlockedMessage instead.
        when {
            isRestricted30m -> viewModel.temporaryBlockedMessage.m(Pair(R.string.sign_in_temporary_blocked_title, R.string.sign_in_temporary_blocked_30m_msg))
            isRestricted24h -> viewModel.temporaryBlockedMessage.m(Pair(R.string.sign_in_temporary_blocked_title, R.string.sign_in_temporary_blocked_24h_msg))
            else -> viewModel.daldaLix.m(DaldaLixValues(
                    titleId = R.string.sign_in_temporary_blocked_forever_title,
                    imageId = R.drawable.ic_locked,
                    btnTextId = R.string.global_btn_contact_support,
                    btnAction = { viewModel.logout() },
                    primaryText = R.string.sign_in_temporary_blocked_forever_subtitle,
                    titleVisible = true,
                    action = NoOpAction
            ))
        }
    }

    override fun onDigitizationFailed() {
        viewModel.updateStatus(LoginResult.DIGITIZATION_FAILED)
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.enablement_err_digitization_failed_title,
                primaryText = R.string.enablement_err_digitization_failed_msg,
                imageId = R.drawable.ic_error_generic,
                btnTextId = R.string.start_over,
                titleVisible = true,
                action = NoOpAction,
                btnAction = {
                    viewModel.sessionHolder.get().resetLocal()
                    ConversionUtils.call(viewModel.pinError)
                }
        ))
    }

    override fun onOldAPIversion() {
        viewModel.updateStatus(LoginResult.OLD_API_VERSION)
        viewModel.daldaLix.m(DaldaLixValues(
                titleId = R.string.sign_in_old_api_version_title,
                imageId = R.drawable.ic_error_generic,
                btnTextId = R.string.sign_in_old_api_version_btn,
                titleVisible = true,
                action = NoOpAction,
                btnAction = { ConversionUtils.call(viewModel.fingerprintStatus) }
        ))
    }

    override fun onError(error: MPSDKError) {
        viewModel.updateStatus(LoginResult.ERROR)
        val fragment = viewModel.currentView()
        // Returns only when there is no current view. The ERROR status has already been recorded
        // by then, and nothing is shown.
        if (fragment as DaldaLixView? == null) {
            return
        }
        // The current view handles the error first. The generic error screen and the pinInput
        // reset happen only when it returns false.
        if (!fragment.handleError(error)) {
            ConversionUtils.call(viewModel.pinInput)
            viewModel.daldaLix.m(DaldaLixValues(
                    titleId = R.string.msg_generic_error,
                    imageId = R.drawable.ic_error_generic,
                    btnTextId = R.string.ok,
                    titleVisible = true,
                    action = NoOpAction
            ))
        }
    }

    /**
     * No screen is shown here. The pin, fingerprint and status triggers fire in this order so the
     * user can retry.
     */
    override fun onIncorrectPIN() {
        viewModel.updateStatus(LoginResult.WRONG_PIN)
        ConversionUtils.call(viewModel.pinInput)
        ConversionUtils.call(viewModel.fingerprintInput)
        ConversionUtils.call(viewModel.pinStatus)
    }

    override fun onSuccess(signUpState: CompletionStatus, userId: String) {
        viewModel.updateStatus(LoginResult.SUCCESS)

        AnalyticsLogger.logValue("Sign Ins Count", 1.0)
        AnalyticsLogger.logTimestamped("First Sign In", true)
        AnalyticsLogger.logTimestamped("Last Sign In", false)

        // When this is null, the Single below is used unchanged and runs on the subscribing
        // thread.
        val backgroundScheduler = Schedulers.a
        val savePinSingle = Single.create<Unit> {
            PinView.PinSaver.savePinAfterVerification(
                    GalnoBex.getSecurePrefs(),
                    userPin,
                    viewModel.authorizePaymentData,
                    viewModel.dataEncryptor,
                    viewModel.paymentPinStorage,
                    viewModel.keyPairProvider
            )
            // Emits only after savePinAfterVerification returns, so the steps after it never start
            // before the pin is stored.
            it.onSuccess(Unit)
        }.run { backgroundScheduler?.let { j(it) } ?: this }

        // Logout by phone number and creation of the details for userId run only after the pin
        // save. signInUseCase runs only once this combined step completes.
        savePinSingle.flatMapCompletable {
                    Completable.g(
                            viewModel.signInRepositoryHolder.signInRepository.logout(viewModel.phoneNumber),
                            viewModel.detailsFactory.create(userId).ignoreElement()
                    )
                }.i(AndroidSchedulers.mainThread())
                .subscribe { viewModel.signInUseCase(userId) }
                .also { viewModel.compositeDisposable.a(it) }
    }
}
