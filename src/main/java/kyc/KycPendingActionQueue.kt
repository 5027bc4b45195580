package kyc

import app.livedata2.SingleEventMutableLiveData

class KycPendingActionQueue {

    private val pendingActions = SingleEventMutableLiveData<Pair<Boolean, () -> Unit>>()

    /**
     * actions exposes the same instance as pendingActions, not a copy.
     */
    val actions = pendingActions

    /**
     * Every posted action is paired with false.
     */
    fun post(action: () -> Unit) {
        pendingActions.m(false to action)
    }

    companion object {
        // Callers hand in the queue they were given: the action runs once its KYC check passes.
        fun post(daldaLixDelegate: KycPendingActionQueue, action: () -> Unit) = daldaLixDelegate.post(action)
    }
}
