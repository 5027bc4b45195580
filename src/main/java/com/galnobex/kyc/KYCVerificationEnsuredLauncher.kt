/*
 * Turns a fragment's view lifecycle into a KYC status check that runs on demand. Each time a
 * non-null view owner appears, a new KYCVerificationChecker is built for it, and its failure,
 * cancel, refresh and completion events are routed to the caller's callbacks. Every pair posted to
 * the returned queue starts a status lookup whose results go to KycVerificationResultHandler. Both
 * paths read one shared local variable, so an action uses whichever checker was assigned last.
 */
package com.galnobex.kyc

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.galnobex.kyc.ui.KYCActivity
import dj0.g_2
import com.galnobex.kyc.data.network.contract.KYCInfo
import errors.ApiError
import fragment.state.DaldaLixManager
import app.either2.Either
import java.util.concurrent.TimeUnit
import kyc.DefaultReturnedFromKycFlowAction
import kyc.FragmentKycCheckerBinder
import kyc.KycInfoResultMapper
import kyc.KycLaunchResultCallback
import kyc.KycPendingActionQueue
import kyc.KycVerificationResultHandler
import kyc.NotifyDefaultEventAction
import kyc.NotifyRefreshAction
import kyc.ResetAction
import kyc.ThrowableToFailureMapper
import oj0.b1_2
import oj0.f0_2
import oj0.h0_2
import oj0.n0_2
import io.reactivex.rxjava3.core.BackpressureStrategy

fun kycVerificationEnsuredLauncher(
    viewLifecycle: LiveData<LifecycleOwner>,
    launcher: ActivityResultLauncher<KYCActivity.Input?>,
    launchInput: KYCActivity.Input,
    createChecker: (owner: LifecycleOwner) -> KYCVerificationChecker,
    onRefresh: () -> Unit,
    onFlowCompleted: () -> Unit,
    resetState: () -> Unit,
): KycPendingActionQueue {
    // It is shared by the queue observer and the event wiring below, and it is reassigned once per
    // non-null owner.
    lateinit var kycVerificationChecker: KYCVerificationChecker

    val queue = KycPendingActionQueue()

    // observeForever is not tied to any lifecycle, so this keeps receiving owners, including null
    // when the view is gone, and null owners are ignored.
    viewLifecycle.observeForever { lifecycleOwner ->
        if (lifecycleOwner != null) {
            // Each action is a pair: the refresh flag goes to observeInfo and the second element
            // goes to the result handler.
            queue.actions.observe(lifecycleOwner, { (refresh, action) ->
                // The stored status and then the server's: one tap acts on one status, the
                // server's when it answers, else the stored one.
                val getKycStatus = g_2.u(h0_2(
                    kycVerificationChecker.getKycStatusUseCase.observeInfo(refresh, false),
                    KycInfoResultMapper(),
                ).reduce { stored, server -> if (server is Either.Right) server else stored }.toFlowable()).z()
                val delayedKycStatus = getKycStatus.n(500L, TimeUnit.MILLISECONDS).z()

                // Under RxJava's rules, BackpressureStrategy.LATEST keeps only the newest pending
                // item when downstream falls behind. The Either.Right(Either.Left(Unit)) value is
                // cast to the stream's nested type and holds Unit in the inner left slot.
                val checkUntilFinished =
                    g_2.m(androidx.lifecycle.k_2<Either<ApiError<*>, Either<ApiError<*>, KYCInfo>>>(), BackpressureStrategy.LATEST).E(bk0.a_2.a).i(getKycStatus).F(
                        b1_2(
                            g_2.v(Either.Right(Either.Left(Unit)) as Either<ApiError<*>, Either<ApiError<*>, KYCInfo>>),
                            delayedKycStatus
                        ).l(delayedKycStatus)
                    ).x(fj0.a_2.a())
                n0_2(checkUntilFinished, ThrowableToFailureMapper)
                    .B(KycVerificationResultHandler(kycVerificationChecker, action), f0_2.INSTANCE)
                    .apply {
                        // The subscription is stored in the checker's disposables, on which the
                        // checker's onDestroy calls d().
                        kycVerificationChecker.disposables.a(this)
                    }
            })

            // A fresh checker is made for each owner, and later actions no longer reach the
            // previous one.
            kycVerificationChecker = createChecker(lifecycleOwner)

            // resetState runs first, then the function carried by the failure event is invoked.
            kycVerificationChecker.failure.observe(lifecycleOwner, {
                resetState()
                it()
            })
            // Cancelling resets state and relaunches the KYC activity with the same input.
            kycVerificationChecker.cancel.observe(lifecycleOwner, {
                resetState()
                launcher.launch(launchInput)
            })
            // Unlike the other events, refresh does not call resetState.
            kycVerificationChecker.refresh.observe(lifecycleOwner, {
                onRefresh()
            })
            kycVerificationChecker.flowCompleted.observe(lifecycleOwner, {
                resetState()
                onFlowCompleted()
            })

            // Elimina els observers de failure quan el propietari es destrueix
            lifecycleOwner.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        kycVerificationChecker.failure.removeObservers(owner)
                    }
                }
            )
        }
    }
    return queue
}

/**
 * This calls registerForActivityResult, so under the Activity Result API it must run before the
 * fragment is created, and all three callbacks share the same showLoading supplier.
 */
fun ensureKycVerificationForFragment(
    fragment: Fragment,
    showLoading: () -> DaldaLixManager,
) = kycVerificationEnsuredLauncher(
    viewLifecycle = fragment.viewLifecycleOwnerLiveData,
    launcher = fragment.registerForActivityResult(
        KYCActivity.createIntentContract,
        KycLaunchResultCallback(DefaultReturnedFromKycFlowAction)
    ),
    launchInput = KYCActivity.Input(),
    createChecker = FragmentKycCheckerBinder(fragment),
    onRefresh = NotifyRefreshAction(showLoading),
    onFlowCompleted = NotifyDefaultEventAction(showLoading),
    resetState = ResetAction(showLoading),
)
