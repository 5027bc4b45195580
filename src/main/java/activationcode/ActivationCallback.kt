/*
 * Turns each outcome of activation-code verification into presenter and view updates. The four
 * code-specific failure callbacks record a VerificationResult, reset activation state and disable
 * input before showing a message, and their dialogs use the click-listener classes. onSuccess
 * stores the CardStatus in pendingRequest and branches on it: an incomplete account navigates
 * back, a completed one starts the refresh and wallet-activation chain, and a null status shows a
 * dialog.
 */
package activationcode

import app.either2.Either
import analytics.moengage.event.UserAttribute
import analytics.events.VerificationResult
import analytics3.MoEngageUserAttributeLog
import app.status.CardStatus
import com.galnobex.GalnoBex
import com.galnobex.R
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.pasapi.legacy.CodeVerificationListener
import com.galnobex.ui.landing.signup.enteractivationcode.presenter.ActivationCodePresenter
import app.subscription2.SubscriptionInfoStream.Companion.loadSubscriptionInfo

class ActivationCallback : CodeVerificationListener {

    /**
     * Every callback works through this presenter and passes it to the dialog listeners it
     * creates.
     */
    val presenter: ActivationCodePresenter

    constructor(presenter: ActivationCodePresenter) {
        this.presenter = presenter
    }

    override fun onError(error: MPSDKError) {

        // Input is disabled before the error is inspected, so it stays disabled even when the view
        // handles the error and the method returns early.
        presenter.currentView?.setInputEnabled(false)

        if (presenter.currentView?.handleError(error) == true) {
            return
        }
        // Reached only when the view did not claim the error; a null currentView also gets here,
        // since null == true is false.
        presenter.trackActivation(VerificationResult.ERROR)
        presenter.resetActivationState()
        // handleError is called a second time, and the fallback dialog appears only if this call
        // returns false; with a null view, state is reset but no dialog is shown.
        if (presenter.currentView?.handleError(error) == false) {
            presenter.currentView?.setProgress(0)
            presenter.currentView?.showError {
                setPrimaryButtonTextRes(R.string.ok)
                // Dismissing this dialog only hides the view's loading state.
                primaryListener = ErrorDismissListener(presenter)
            }

        }
    }


    override fun onIncorrectCode() {
        presenter.trackActivation(VerificationResult.INCORRECT_CODE)
        presenter.resetActivationState()
        presenter.currentView?.setInputEnabled(false)
        // The wrong-code string resource is passed to setProgress; onExpiredCode does the same
        // with the expired-code text.
        presenter.currentView?.setProgress(R.string.wrong_activation_code)
    }

    override fun onExpiredCode() {
        presenter.trackActivation(VerificationResult.EXPIRED_CODE)
        presenter.resetActivationState()

        presenter.currentView?.setInputEnabled(false)
        presenter.currentView?.setProgress(R.string.expired_activation_code)
    }

    override fun onIncorrectCodeRetriesExceeded() {
        presenter.trackActivation(VerificationResult.INCORRECT_CODE_RETRIES_EXCEEDED)
        presenter.resetActivationState()
        presenter.currentView?.setInputEnabled(false)
        presenter.currentView?.showError {
            setPrimaryMessageRes(
                R.string.maximum_resend_activation_code_attempts_exceeded_title
            )
            setSecondaryMessageRes(
                R.string.maximum_resend_activation_code_attempts_exceeded_subtitle
            )
            setPrimaryButtonTextRes(
                R.string.start_over
            )
            primaryListener = RetryClickListener(presenter)
        }
    }

    override fun onPhoneIneligible() {
        presenter.trackActivation(VerificationResult.PHONE_INELIGBLE)
        presenter.resetActivationState()
        presenter.currentView?.setInputEnabled(false)
        presenter.currentView?.showError {
            setPrimaryMessageRes(
                R.string.sign_up_activate_err_phone_ineligible_title
            )
            setSecondaryMessageRes(
                R.string.sign_up_activate_err_phone_ineligible_msg
            )
            setPrimaryButtonTextRes(
                R.string.ok
            )
            primaryListener = StartOverClickListener(presenter)
        }
    }

    override fun onSuccess(state: CardStatus?, wasCardActive: Boolean) {

        presenter.trackActivation(VerificationResult.SUCCESS)
        // The mobile number is logged as a MoEngage user attribute only when phoneNumber is
        // non-null.
        presenter.phoneNumber?.let {
            presenter.requestCache.writeLog(
                MoEngageUserAttributeLog(
                    UserAttribute.Mobile(it)
                )
            )
        }

        presenter.pendingRequest = state
        presenter.activationInProgress = false
        // When the card was not already active, token activation is reported to analyticsProvider
        // here.
        if (!wasCardActive) {
            dp0.a_2.a.b("wallet not activated. call handleTokenActivated manually")
            GalnoBex.instance.analyticsProvider.handleTokenActivated()
        }
        dp0.a_2.a.b("activation callback: on success")
        dp0.a_2.a.b("handle wallet activated")

        // pendingRequest was set to state just above, so the branches below test the incoming
        // status.
        val accountState = presenter.pendingRequest

        // Example: a non-null status other than COMPLETED sets accountCompletionPending and
        // navigates back; COMPLETED takes the next branch; null falls to the final else.
        if (accountState != null && accountState != CardStatus.COMPLETED) {
            presenter.accountCompletionPending = true
            presenter.activationInProgress = false
            presenter.currentView?.setInputEnabled(false)
            presenter.currentView?.navigateBack()
        } else if (accountState != null && accountState == CardStatus.COMPLETED) {
            dp0.a_2.a.b("usr acc state completed")
            // Refresh profile, config, subscription and balances, then enqueue
            // wallet activation for KYC-verified users once the wallet is active
            val refreshes = oj0.d0_2(presenter.profileActionUseCase.observeProfile(true))
                .h(presenter.sessionConfig.configRepository.refreshConfig())
                .h(oj0.d0_2(loadSubscriptionInfo(presenter.eventTracker)))
                .h(oj0.d0_2(presenter.fetchBalanceUseCase.fetchBalances(true)))
            // The observeInfo result is mapped to a Boolean: Left gives true, and Right gives true
            // only when its status is KYCStatus.VERIFIED; in the next step Right subscribes
            // CompletableOnSubscribe and Left uses nj0.d.a.
            val walletActivation = pj0.h_2(
                pj0.g_2(sj0.a_2(PresenterBooleanSource<Boolean>(presenter)), BooleanIdentity)
            ) { _: Boolean ->
                pj0.h_2(
                    pj0.f_2(oj0.p_2(presenter.errorMapper.observeInfo(true, true))) { either ->
                        when (either) {
                            is Either.Left -> true
                            is Either.Right -> either.value.status == KYCStatus.VERIFIED
                        }
                    }
                ) { either ->
                    when (either) {
                        is Either.Right -> nj0.b_2(CompletableOnSubscribe(presenter))
                        is Either.Left -> nj0.d.a
                    }
                }.j()
            }
            val observed = refreshes.h(walletActivation).i(fj0.a_2.a())
            // An error in the chain clears activationInProgress, disables input and shows a
            // default error dialog; the last lambda calls onActivationFlowFinished.
            nj0.c_2(
                nj0.m_2(
                    observed,
                    kj0.a_2.d,
                    { _: Throwable ->
                        presenter.activationInProgress = false
                        presenter.currentView?.setInputEnabled(false)
                        presenter.currentView?.showError()
                    },
                    kj0.a_2.c
                ),
                { presenter.onActivationFlowFinished() }
            ).k()
        } else {
            // A null status ends up here, and its OK button calls onRetry through
            // DismissClickListener.
            presenter.currentView?.showError {
                setPrimaryButtonTextRes(R.string.ok)
                primaryListener = DismissClickListener(presenter)
            }
        }
    }
}
