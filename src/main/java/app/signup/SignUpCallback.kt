/*
 * Receives the outcomes of the sign-up call that SignUpPresenter.finishSignup starts, and turns
 * each outcome into analytics, presenter state and a view state. Most failure handlers log an
 * EnableWalletFinishedEvent, set the presenter's digitizationFailed flag and clear isLoading. They
 * then configure the attached view, usually with messages, an image and a button listener that
 * calls back into the presenter. onSuccess instead seeds the wallet store and records analytics;
 * it saves the PIN when an activation token is held, identifies the user and, on the main thread,
 * shows the phone number as the title. No state is kept here: everything is read from or written
 * to the presenter's public fields.
 */
package app.signup

import android.annotation.SuppressLint
import android.widget.Toast
import analytics.events.AnalyticsLogger
import analytics.events.CreatedAtProperty
import analytics.events.EnableWalletFinishedEvent
import analytics.events.PaymentOutcome
import analytics.events.WalletCurrencyProperty
import analytics.events.WalletEnabledEvent
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.domain.money.toMoney
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.ui.payment.custom_view.pin.PinView
import io.reactivex.Single
import on.Currency2
import auth.SignUpParams
import tap.lazy.LazyHolders
import java.math.BigDecimal
import java.util.Date

/**
 * Handles the outcomes of the sign-up procedure.
 */
@SuppressLint("CheckResult")
class SignUpCallback internal constructor(private val presenter: SignUpPresenter) : SignUpParams {

    /**
     * Shows a long Toast with the application instance as context and changes no presenter state.
     * It is also the failure handler of the onSuccess chain, where observeOn delivers it on the
     * main thread.
     */
    override fun onActivationServiceFailure() {
        Toast.makeText(GalnoBex.instance, "Activation Service Failure", Toast.LENGTH_LONG).show()
    }

    override fun onError(error: MPSDKError) {
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.ERROR))
        presenter.digitizationFailed = true

        val view = presenter.attachedView
        // Only an attached view that could not handle the error shows the reset state.
        val success = view == null || view.handleError(error)

        // Example: with no attached view, success is true, so isLoading stays true and no reset
        // listener is set. The ERROR event and digitizationFailed were already recorded above.
        if (!success) {
            presenter.isLoading = false
            // Only the primary listener is set here, and its click runs resetSession.
            presenter.attachedView?.configureState { it.primaryListener = ResetListener(presenter) }
        }
    }

    override fun onSuccess(userId: String) {
        // Seeds the wallet store with a zero amount in the sign-up currency. currencyCode is
        // whatever showMessage last stored, or the BG default.
        val balance = BigDecimal.valueOf(0)
        val preselectedCurrencyForBalance = Currency2.valueOf(presenter.currencyCode)
        presenter.walletStore.selectedCurrency = balance.toMoney(preselectedCurrencyForBalance)
        presenter.digitizationFailed = true
        presenter.isLoading = false
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.SUCCESS))
        AnalyticsLogger.logProperty(CreatedAtProperty(Date()), true)
        val walletCurrencyProperty = WalletCurrencyProperty(presenter.currencyCode)
        // The currency property and the wallet-enabled event are each passed first to
        // logPropertyValue and then to logProperty.
        AnalyticsLogger.logPropertyValue(
            walletCurrencyProperty,
            false
        )
        AnalyticsLogger.logProperty(walletCurrencyProperty, false)
        val walletEnabledEvent = WalletEnabledEvent()
        AnalyticsLogger.logPropertyValue(walletEnabledEvent, false)
        AnalyticsLogger.logProperty(walletEnabledEvent, false)

        // The Single emits Unit either way. With an activation token it runs the PIN save first;
        // without one it emits at once. An exception thrown by the save inside Single.create
        // reaches the error branch below.
        val single = Single.create<Unit> { emitter ->
            emitter.onSuccess(presenter.activationToken?.let {
                PinView.PinSaver.savePinAfterVerification(
                    GalnoBex.getSecurePrefs(),
                    it,
                    presenter.cryptoProvider,
                    presenter.encryptionGateway,
                    presenter.verifier,
                    presenter.cipherHandler
                )
            } ?: Unit)
        }
        // Subscribes on the configured scheduler only when one is set.
        val scheduler = LazyHolders.firstLazy
        // Without a scheduler, the PIN save runs synchronously on the thread that called
        // onSuccess.
        val observable: Single<Unit> = if (scheduler != null) single.subscribeOn(scheduler) else single
        // identify starts only after the PIN step has emitted. fromPublisher ignores its items and
        // completes or fails with it, and a failure in either step ends in
        // onActivationServiceFailure.
        observable.flatMapCompletable {
            io.reactivex.Completable.fromPublisher(presenter.deviceAuthRepository.identify(userId).toFlowable<Unit>())
        }.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            // Signed up: the SMS code step comes next.
            presenter.getScreenName()?.let { presenter.attachedView?.showTitle(it) }
        }, { onActivationServiceFailure() })
    }

    override fun onDigitizationFailed() {
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.DIGITIZATION_FAILED))
        presenter.digitizationFailed = true
        presenter.isLoading = false
        presenter.attachedView?.configureState { config ->
            config.setPrimaryMessageRes(R.string.enablement_err_digitization_failed_title)
            config.setSecondaryMessageRes(R.string.enablement_err_digitization_failed_msg)
            config.setImageRes(R.drawable.ic_error_generic)
            config.setPrimaryButtonTextRes(R.string.start_over)
            // StartOverListener's click calls resetSession.
            config.primaryListener = StartOverListener(presenter)
        }
    }

    override fun onPhoneIsUsed() {
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.PHONE_USED))
        presenter.digitizationFailed = true
        presenter.isLoading = false
        // Unlike the other failure handlers, this one sets only the listener: no messages, image
        // or button text.
        presenter.attachedView?.configureState { it.primaryListener = ResetListener(presenter) }
    }

    override fun onPhoneIneligible() {
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.PHONE_INELIGIBLE))
        presenter.digitizationFailed = true
        presenter.isLoading = false
        presenter.attachedView?.configureState { config ->
            config.setPrimaryMessageRes(R.string.sign_up_activate_err_phone_ineligible_title)
            config.setSecondaryMessageRes(R.string.sign_up_activate_err_phone_ineligible_msg)
            config.setImageRes(R.drawable.ic_error_generic)
            config.setPrimaryButtonTextRes(R.string.ok)
            // The OK button resets the session through IneligibleResetListener.
            config.primaryListener = IneligibleResetListener(presenter)
        }
    }

    override fun onOldAPIversion() {
        // Leaves digitizationFailed and isLoading untouched. A later hideProgress therefore still
        // logs abandonment, and hasPermission keeps returning the true set by finishSignup. The
        // button only hides loading.
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.UNSUPPORTED_API_VERSION))
        presenter.attachedView?.configureState { it ->
            it.setPrimaryMessageRes(R.string.sign_in_old_api_version_title);
            it.setPrimaryButtonTextRes(R.string.sign_in_old_api_version_btn);

            it.primaryListener =  ErrorSecondaryListener(presenter)
        }

    }

    override fun onLowDeviceScore() {
        AnalyticsLogger.logEvent(EnableWalletFinishedEvent(PaymentOutcome.LOW_DEVICE_SCORE))
        presenter.digitizationFailed = true
        presenter.isLoading = false
        presenter.attachedView?.configureState { config ->
            config.setPrimaryMessageRes(R.string.signupin_err_low_device_score_title)
            config.setSecondaryMessageRes(R.string.signupin_err_low_device_score_subtitle)
            config.setImageRes(R.drawable.ic_error_generic)
            config.setPrimaryButtonTextRes(R.string.ok)
            // The OK button gets NoOpClickListener, so its click runs no presenter code.
            config.primaryListener = NoOpClickListener()
        }
    }

}
