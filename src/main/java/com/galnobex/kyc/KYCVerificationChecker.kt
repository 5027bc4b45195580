/*
 * Bundles a KYC status use case with a disposables holder and single-shot LiveData channels for
 * completion, failure, cancel, refresh and error, and calls d() on that holder when a lifecycle it
 * observes is destroyed.
 */
package com.galnobex.kyc

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kyc2.KycInfoUseCase
import app.livedata2.SingleEventMutableLiveData

class KYCVerificationChecker(
    val getKycStatusUseCase: KycInfoUseCase,
) : DefaultLifecycleObserver {

    val disposables = gj0.a_2()

    val flowCompletedEvent = SingleEventMutableLiveData<Unit>()
    /**
     * This is the same object as flowCompletedEvent under a second name, not a read-only view, and
     * the failure, cancel and refresh pairs below repeat this pattern.
     */
    val flowCompleted: SingleEventMutableLiveData<Unit> = flowCompletedEvent

    val failureEvent = SingleEventMutableLiveData<() -> Unit>()
    val failure: SingleEventMutableLiveData<() -> Unit> = failureEvent

    val cancelEvent = SingleEventMutableLiveData<Unit>()
    val cancel: SingleEventMutableLiveData<Unit> = cancelEvent

    val refreshEvent = SingleEventMutableLiveData<Unit>()
    val refresh: SingleEventMutableLiveData<Unit> = refreshEvent

    val errorEvent = SingleEventMutableLiveData<Unit>()

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.d()
    }
}
