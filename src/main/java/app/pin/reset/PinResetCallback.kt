/*
 * Receives each outcome of a PIN reset from the payment SDK and turns it into view calls, dialog
 * states and analytics events. Error callbacks choose a (DaldaLixBuilder) -> Unit state and pass
 * it to configureState, which is reached only when the presenter's view is a DaldaLixView. States
 * that take the presenter hand it to a button listener, so the listener can reach the view when
 * tapped. The two success paths run Rx chains: after 2FA the user is identified, the PIN is saved
 * and success is shown, while the customer-support path sends a change-PIN request and stores its
 * request code. Most paths log ERROR or SUCCESS through trackPinSet.
 */
package app.pin.reset

import analytics.events.AnalyticsLogger
import analytics.events.ResultStatus
import analytics.events.SetNewPinEvent
import app.payment.DaldaLixView
import app.settings2.AppPreferences
import app.wallet.flow.ChangePinSubscription
import com.sylatix.mpsdk.implementation.y_2
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.core.daldalix.DaldaLixBuilder
import com.galnobex.mpsdk.api.io.LoginErrorListener
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.ui.payment.custom_view.pin.PinView
import app.either2.Either
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import crypto3.DigitDecryptor
import tap.lazy.LazyHolders
import verification.ui.VerificationMethod

/**
 * pin is the still-encrypted PIN string from the presenter; it is read only by SavePinAction after
 * identify succeeds.
 */
class PinResetCallback(private val pinEncryptor: DigitDecryptor, private val presenter: PinResetPresenter, private val pin:String) : LoginErrorListener {

    /**
     * The MPSDKError is not inspected: any SDK error calls onOpen, installs the empty
     * IgnoreErrorState and logs ERROR.
     */
    override fun onError(error: MPSDKError) {

        presenter.view?.onOpen()
        (presenter.view as? DaldaLixView)?.configureState(IgnoreErrorState)
        presenter.trackPinSet(ResultStatus.ERROR)
    }

    /**
     * Unlike onError, onOpen is not called; the dialog offers a start-over button backed by
     * ResetLocalListener.
     */
    override fun onDigitizationFailed() {
        (presenter.view as? DaldaLixView)?.configureState(DigitizationFailedErrorState(presenter))
        presenter.trackPinSet(ResultStatus.ERROR)
    }
    override fun onResetAfter2FA(userId: String) {
        y_2.h(presenter.storage.preferences, "user_id_key", userId)
        // When identify completes, toSingleDefault emits Either.Right(Unit), so SavePinAction's
        // Right branch saves the PIN before the value reaches ResetSuccessConsumer on the main
        // thread. An exception thrown while saving is routed to the error consumer, as is any
        // error from identify.
        Single.fromPublisher(presenter.accountRepository.identify(userId).toSingleDefault<Either<Nothing, Unit>>(Either.Right(Unit)).toFlowable())
                .doOnSuccess(SavePinAction(pinEncryptor, presenter, pin))
                .observeOn(LazyHolders.firstLazy)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResetSuccessConsumer(presenter), Consumer<Throwable> {
                    // Same steps as onError: onOpen, the empty state, then an ERROR event.
                    presenter.view?.onOpen()
                    (presenter.view as? DaldaLixView)?.configureState(IgnoreErrorState)
                    presenter.trackPinSet(ResultStatus.ERROR)
                })
    }

    /**
     * The change-PIN request is built from the presenter's data source, phone number and the
     * support request code; VerificationRequestConsumer gets its result on the main thread.
     */
    override fun onResetViaCustomerSupport(requestCode: String) {
        val scheduler = LazyHolders.secondLazy
        val changePin = Single.fromPublisher(sj0.a_2(ChangePinSubscription<Unit>(presenter.dataSource, presenter.phoneNumber, requestCode)).toFlowable())
        // subscribeOn is added only when secondLazy is non-null; otherwise the chain has no
        // subscribeOn.
        val disposable = (if (scheduler != null) changePin.subscribeOn(scheduler) else changePin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VerificationRequestConsumer(requestCode, presenter))
        // The RxJava 2 disposable is wrapped in an RxJava 3 Disposable so the presenter's
        // CompositeDisposable can cancel it in onDestroy.
        presenter.disposables.add(io.reactivex.rxjava3.disposables.Disposable.fromAction(disposable::dispose))
    }


    /**
     * The error is tracked inside DeviceLoginDisabledErrorState.invoke, so nothing is logged when
     * the view isn't a DaldaLixView.
     */
    override fun onDeviceLoginDisabled() {
        presenter.hideLoading()
        (presenter.view as? DaldaLixView)?.configureState(DeviceLoginDisabledErrorState(presenter))
    }

    /**
     * ERROR is logged inside LoginDisabledErrorState.invoke rather than here.
     */
    override fun onLoginDisabled() {
        presenter.hideLoading()
        (presenter.view as? DaldaLixView)?.configureState(LoginDisabledErrorState(presenter))
    }

    /**
     * ERROR is logged here because LowDeviceScoreErrorState does not log it.
     */
    override fun onLowDeviceScore() {
        presenter.hideLoading()
        (presenter.view as? DaldaLixView)?.configureState(LowDeviceScoreErrorState)
        presenter.trackPinSet(ResultStatus.ERROR)
    }


    /**
     * Only the else branch installs a dialog; the two lower ranges show a message through
     * setProgress. Because division truncates toward zero, minutes from -59 to -1 give 0 and the
     * 30m message, while -60 or less gives a negative quotient and reaches the else branch.
     */
    override fun onTemporaryDisabled(minutes: Long) {
        presenter.hideLoading()
        // Integer division truncates. For example, 1859 gives 30 (30m message), 1860 gives 31 (24h
        // message), and 86460 gives 1441 (blocked state). .also is not part of the safe call, so
        // the error is tracked even when the view isn't a DaldaLixView.
        when (minutes.toInt() / 60) {
            in 0..30 -> presenter.view?.setProgress(R.string.sign_in_temporary_blocked_30m_msg)
            in 31..(24 * 60) -> presenter.view?.setProgress(R.string.sign_in_temporary_blocked_24h_msg)
            else -> (presenter.view as? DaldaLixView)?.configureState(TemporarilyBlockedErrorState(presenter))
                    .also { presenter.trackPinSet(ResultStatus.ERROR) }
        }
    }

    /**
     * ERROR is logged here because AccountLockedErrorState does not log it.
     */
    override fun onAccountLocked() {
        presenter.hideLoading()
        (presenter.view as? DaldaLixView)?.configureState(AccountLockedErrorState(presenter))
        presenter.trackPinSet(ResultStatus.ERROR)
    }

    /**
     * Same steps as onError, but with the separate empty IgnorePhoneNotRegisteredState.
     */
    override fun onPhoneNotRegistered() {
        presenter.view?.onOpen()
        (presenter.view as? DaldaLixView)?.configureState(IgnorePhoneNotRegisteredState)
        presenter.trackPinSet(ResultStatus.ERROR)
    }

    /**
     * Empty configurators: configureState receives a state that leaves the builder unchanged.
     */
    object IgnorePhoneNotRegisteredState : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {}
    }

    object IgnoreErrorState : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
        }
    }
    /**
     * Handles the customer-support request result; a Left is ignored, with no view update and no
     * analytics event.
     */
    class VerificationRequestConsumer(private val requestCode: String,
                                      private val presenter: PinResetPresenter):
            Consumer<Either<*, Unit>> {

        override fun accept(t: Either<*, Unit>) {
            if (t is Either.Right) {
                t.value
                val appPreferences = AppPreferences()
                appPreferences.setVerificationMode(VerificationMethod.PIN)
                // The request code passes through gson.toJson before it is stored under
                // "verification_request_code".
                val editor = appPreferences.preferences.edit()
                editor.putString("verification_request_code", appPreferences.gson.toJson(requestCode))
                editor.apply()
                // The request code itself is shown through showText before SUCCESS is logged.
                presenter.view?.showText(requestCode)
                presenter.trackPinSet(ResultStatus.SUCCESS)
            }
        }
    }

    /**
     * Runs on every value the 2FA chain emits, Right or Left; it passes the phone number to
     * showError and logs SUCCESS.
     */
    class ResetSuccessConsumer(private val presenter: PinResetPresenter):  Consumer<Either<*, Unit>> {

        override fun accept(t: Either<*, Unit>) {

            presenter.view?.showError(presenter.phoneNumber)
            presenter.trackPinSet(ResultStatus.SUCCESS)
        }
    }

    /**
     * Used with doOnSuccess, so it runs before ResetSuccessConsumer, and any exception it throws
     * turns the chain into an error. Only a Right value triggers the save.
     */
    class SavePinAction(private val pinEncryptor: DigitDecryptor, private val presenter: PinResetPresenter, private val pin: String) : (Either<*, Unit>) -> Unit {

        override fun invoke(t: Either<*, Unit>) {
            if (t is Either.Right) {
                t.value
                // The still-encrypted PIN is passed with the secure preferences, the encryption
                // gateway, the activity and the cipher handler from the presenter.
                PinView.PinSaver.savePinAfterVerification(
                        GalnoBex.getSecurePrefs(),
                        pin, pinEncryptor, presenter.pinConfig,
                        presenter.activity, presenter.cardRepository)
                Either.Right(Unit)
            }
        }
    }
    /**
     * Locked-account dialog whose button calls onClose2 through RetryClickListener; it logs
     * nothing, so onAccountLocked logs the event.
     */
    class AccountLockedErrorState(private val presenter: PinResetPresenter) : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
            builder.setPrimaryMessageRes(R.string.account_locked)
            builder.setImageRes(R.drawable.ic_locked)
            builder.setPrimaryButtonTextRes(R.string.global_btn_contact_support)
            builder.primaryListener =
                    RetryClickListener(
                            presenter
                    )
        }
    }

    /**
     * closeOnPrimaryClick is false and the button runs ErrorRetryListener. ERROR is logged inside
     * invoke, so the event is recorded only if this state is invoked.
     */
    class DeviceLoginDisabledErrorState(private val presenter: PinResetPresenter) : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
            builder.setPrimaryMessageRes(R.string.sign_in_device_login_disabled_title)
            builder.setSecondaryMessageRes(R.string.sign_in_device_login_disabled_subtitle)
            builder.setImageRes(R.drawable.ic_locked)
            builder.setPrimaryButtonTextRes(R.string.global_btn_contact_support)
            builder.closeOnPrimaryClick = false

            builder.primaryListener =
                    ErrorRetryListener(
                            presenter
                    )
            presenter.trackPinSet(ResultStatus.ERROR)
        }
    }

    /**
     * Unlike the device variant, closeOnPrimaryClick keeps whatever the builder holds; ERROR is
     * logged inside invoke.
     */
    class LoginDisabledErrorState(private val presenter: PinResetPresenter) : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
            builder.setPrimaryMessageRes(R.string.sign_in_login_disabled_title)
            builder.setSecondaryMessageRes(R.string.sign_in_login_disabled_subtitle)
            builder.setImageRes(R.drawable.ic_locked)
            builder.setPrimaryButtonTextRes(R.string.global_btn_contact_support)
            builder.primaryListener =
                    RetryListener(
                            presenter
                    )
            presenter.trackPinSet(ResultStatus.ERROR)
        }
    }

    /**
     * No primaryListener is set and closeOnPrimaryClick is false, so this state gives the OK
     * button no listener.
     */
    object LowDeviceScoreErrorState : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
            builder.setPrimaryMessageRes(R.string.signupin_err_low_device_score_title)
            builder.setSecondaryMessageRes(R.string.signupin_err_low_device_score_subtitle)
            builder.setImageRes(R.drawable.ic_error_generic)
            builder.setPrimaryButtonTextRes(R.string.ok)
            builder.closeOnPrimaryClick = false

        }
    }


    /**
     * Reached only from the else branch of onTemporaryDisabled; its button runs StartOverListener.
     */
    class TemporarilyBlockedErrorState(private val presenter: PinResetPresenter) : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
            builder.setPrimaryMessageRes(R.string.sign_in_temporary_blocked_forever_title)
            builder.setSecondaryMessageRes(R.string.sign_in_temporary_blocked_forever_subtitle)
            builder.setImageRes(R.drawable.ic_locked)
            builder.setPrimaryButtonTextRes(R.string.global_btn_contact_support)
            builder.primaryListener =
                    StartOverListener(
                            presenter
                    )
        }
    }

    /**
     * The start-over button runs ResetLocalListener, and closeOnPrimaryClick is false.
     */
    class DigitizationFailedErrorState(private val presenter: PinResetPresenter) : (DaldaLixBuilder) -> Unit {
        override fun invoke(builder: DaldaLixBuilder) {
            builder.setPrimaryMessageRes(R.string.enablement_err_digitization_failed_title)
            builder.setSecondaryMessageRes(R.string.enablement_err_digitization_failed_msg)
            builder.setImageRes(R.drawable.ic_error_generic)
            builder.setPrimaryButtonTextRes(R.string.start_over)
            builder.primaryListener =
                    ResetLocalListener(
                            presenter
                    )
            builder.closeOnPrimaryClick = false

        }
    }
}

/**
 * Each call logs a SetNewPinEvent with the presenter's analytics step and the given status, then
 * the same value 1.0 and the same two fixed properties, whatever the status.
 */
private fun PinResetPresenter.trackPinSet(status: ResultStatus) {
    AnalyticsLogger.logEvent(SetNewPinEvent(analytics, status))

    AnalyticsLogger.logValue("New PIN Set Count", 1.0)
    AnalyticsLogger.logProperty(AnalyticsLogger.NamedProperty("First Time New PIN Set"), true)
    AnalyticsLogger.logProperty(AnalyticsLogger.NamedProperty("Last Time New PIN Set"), false)
}

/**
 * onOpen runs before hideLoading, and hideLoading applies only when the view is a
 * DaldaLixView.
 */
private fun PinResetPresenter.hideLoading() {
    view?.onOpen()
    (view as? DaldaLixView)?.hideLoading()
}
