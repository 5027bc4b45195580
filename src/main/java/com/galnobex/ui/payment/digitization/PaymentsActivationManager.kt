/*
 * Coordinates payments activation. enqueueActivation schedules one expedited WorkManager job
 * running PaymentsActivationWorker, and clear resets the state plumbing held by
 * PaymentsActivationService. stateFlow is the service's digitization state, which the view model
 * and isDigitizeComplete read.
 */
package com.galnobex.ui.payment.digitization

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager
import app.common2.Clearable
import io.reactivex.rxjava3.core.Completable
import java.util.UUID
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.rxCompletable
import logging.Logger

class PaymentsActivationManager(
  private val workManager: WorkManager,
  private val service: PaymentsActivationService,
) : Clearable {
  enum class DigitizationState {
    PENDING,
    SDK_INITIALIZED,
    SDK_FAILED,
    MPA_SETUP_COMPLETE,
    DIGITIZE_COMPLETE,
    DIGITIZE_FAILED
  }

  // activation is switched off, so enqueueActivation returns early
  val activationEnabled = false

  val stateFlow = service.digitizationState

  @Synchronized
  fun enqueueActivation() {

    Logger.debug("activate payments")

    if (!activationEnabled) {
      return
    }

    // Any state past PENDING means activation already started or ended, so no second request is
    // built.
    if (stateFlow.value != DigitizationState.PENDING) {
      return
    }

    Logger.debug("build activate payments worker")
    val tag = UUID.randomUUID().toString()
    // With DROP_WORK_REQUEST, a request made when the expedited quota is used up is dropped
    // instead of running as regular work.
    val workRequest =
      OneTimeWorkRequest.Builder(PaymentsActivationWorker::class.java)
        .addTag("activate-mobile-payments-worker")
        .addTag(tag)
        .setExpedited(OutOfQuotaPolicy.DROP_WORK_REQUEST)
        .build()

    Logger.debug("enqueue activate payments worker")
    // KEEP leaves an existing unfinished job under this name in place and discards the new one.
    workManager.enqueueUniqueWork("activate-mobile-payments-worker", ExistingWorkPolicy.KEEP, listOf(workRequest))
  }

  /**
   * The block runs when the returned Completable is subscribed. It stops the state job, resets
   * flags, restarts forwarding, detaches listeners, republishes state, and then cancels the work.
   */
  @Synchronized
  override fun clear(): Completable = rxCompletable {

    Logger.debug("clear")

    Logger.debug("reset")
    service.stateJob.cancel()
    PaymentsActivationService.resetFlags()

    Logger.debug("observe internal state")

    service.scope.launch {
      service.internalState
        .onEach { state ->
          Logger.debug("received state [$state] internally")
        }.collect { state ->
          Logger.verbose("received internal state $state")
          service.mutableInternalState.value = state
        }
    }

    Logger.debug("remove MPSDK listeners")
    // Callbacks are nulled before removal, and the removal from the SDK's listener list happens
    // under that list's own lock.
    service.run {
      val listener = cardReplenishListener
      if (listener != null) {
        Logger.debug("removing MPSDK listeners")
        listener.successCallback = null
        listener.failureCallback = null
        val wulInstance = WulInstanceManager.getInstance()
        wulInstance?.walletCardManagerEventListener?.let { cardListener ->
          synchronized(cardListener.listeners) {
            if (cardListener.listeners.contains(listener)) {
              cardListener.listeners.remove(listener)
            }
          }
        }
      }
    }

    service.mutableState.value = service.computeState()

    workManager.cancelUniqueWork("activate-mobile-payments-worker")
  }
}
