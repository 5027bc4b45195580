/*
 * Drives the payments-activation screen by turning each digitization state from
 * PaymentsActivationManager into LiveData for title, subtitle, icon, button text and visibility.
 * One coroutine started in init collects the state flow and rewrites these fields on each
 * emission. The screen reads them and reacts to the single-shot tap-to-pay event. On a completed
 * digitization the view model also logs analytics and branches on viewMode.
 */
package com.galnobex.ui.payment.digitization

import app.payment.activation.ActivationStep
import analytics.ActivatePaymentsProperty
import analytics.events.ActivatePaymentsTokenActivatedEvent
import analytics.events.AnalyticsLogger as Analytics
import analytics.events.FirstTimeActivatePaymentsTokenActivated
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.n0_2 as MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnobex.R
import com.galnobex.ui.payment.digitization.PaymentsActivationManager.DigitizationState.*
import app.livedata2.SingleEventMutableLiveData
import kotlinx.coroutines.launch
import app.livedata.setUnitValue
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import app.wallet.flow.SupportChatRepository

/**
 * Delegating ResourceProvider to resourceManager makes the bare getString calls below resolve to
 * the same provider as resourceManager.getString.
 */
class ActivatePaymentsViewModel(
  private val resourceManager: ResourceProvider,
  val contactSupportUseCase: SupportChatRepository,
  val paymentsActivationManager: PaymentsActivationManager,
) : BaseViewModel(), ResourceProvider by resourceManager {

  /**
   * Read only when DIGITIZE_COMPLETE arrives, and an unset value at that point throws
   * UninitializedPropertyAccessException.
   */
  lateinit var viewMode: ActivationStep

  /**
   * Each public property is the same object as its mutable twin, not a read-only view, so screen
   * code can write to it as well.
   */
  val mutableTitle = MutableLiveData<String>()
  val title: MutableLiveData<String> =
    mutableTitle

  val mutableSubtitle = MutableLiveData<String?>()
  val subtitle: MutableLiveData<String?> =
    mutableSubtitle

  val mutableCloseButtonText = MutableLiveData<String>()
  val closeButtonText: MutableLiveData<String> =
    mutableCloseButtonText

  val mutableIconRes = MutableLiveData<Int>()
  val iconRes: MutableLiveData<Int> =
    mutableIconRes

  val mutableCloseEvent = MutableLiveData<Unit>()

  /**
   * Only the two in-progress states set this to false.
   */
  val mutableProgressVisible = MutableLiveData(true)

  private val mutableButtonEnabled = MutableLiveData(true)
  val buttonEnabled: MutableLiveData<Boolean> =
    mutableButtonEnabled

  val mutableLoading = MutableLiveData(false)

  /** Cleared by the screen's primary click before activation starts again. */
  val errorShown = MutableLiveData(false)

  val mutableSecondaryVisible = MutableLiveData(true)

  private val mediatorActionEnabled = MediatorLiveData<Boolean>()
  val actionEnabled: MediatorLiveData<Boolean> =
    mediatorActionEnabled

  private val mutableRetryEvent = SingleEventMutableLiveData<Unit>()
  val retryEvent: SingleEventMutableLiveData<Unit> =
    mutableRetryEvent

  private val mutableTapPayEvent = SingleEventMutableLiveData<Unit>()
  val tapPayEvent: SingleEventMutableLiveData<Unit> =
    mutableTapPayEvent

  init {
    // Seeded first so the initial loading value of false computes true && true = true.
    mediatorActionEnabled.value = true
    // Loading can only pull actionEnabled down: the new value is the old one AND not-loading. For
    // example, true with loading=true gives false, and a later loading=false keeps false, since
    // false && true is false. Only the explicit true writes on AFTER_KYC completion or on failure
    // restore it.
    mediatorActionEnabled.addSource(mutableLoading) {
      mediatorActionEnabled.value = mediatorActionEnabled.value == true && !it
    }
    // viewModelScope cancels this collector when the view model is cleared.
    viewModelScope.launch {
      paymentsActivationManager.stateFlow.collect { state ->
        when (state) {
          PENDING -> {
            mutableLoading.value = false
            mutableProgressVisible.value = true
          }
          SDK_INITIALIZED, MPA_SETUP_COMPLETE -> {
            mutableProgressVisible.value = false
            mutableLoading.value = true
            mutableButtonEnabled.value = false
            mutableTitle.value = resourceManager.getString(R.string.activate_payments_in_progress_title)
            mutableSubtitle.value = resourceManager.getString(R.string.activate_payments_in_progress_subtitle)
          }
          DIGITIZE_COMPLETE -> {
            mutableLoading.value = false
            mutableProgressVisible.value = true
            // These run on every DIGITIZE_COMPLETE emission, so a repeated emission logs again.
            Analytics.logEvent(ActivatePaymentsTokenActivatedEvent())
            Analytics.logValue("Activate Payments Token Activated Count", 1.0)
            Analytics.logProperty(FirstTimeActivatePaymentsTokenActivated(), true)

            Analytics.logProperty(ActivatePaymentsProperty(), false)
            val paymentsActivatedProperty = Analytics.NamedProperty("Payments Activated")
            Analytics.logPropertyValue(paymentsActivatedProperty, false)
            Analytics.logProperty(paymentsActivatedProperty, false)
            // TAP_PAY_BUTTON hands off through tapPayEvent without changing the text, AFTER_KYC
            // turns the screen into a success state with a close button, and other steps change
            // nothing.
            when (viewMode) {
              ActivationStep.TAP_PAY_BUTTON -> mutableTapPayEvent.setUnitValue()
              ActivationStep.AFTER_KYC -> {
                mutableTitle.value = getString(R.string.activate_payments_activated_title)
                mutableSubtitle.value = null
                mutableIconRes.value = R.drawable.ic_success
                mediatorActionEnabled.value = true
                mutableSecondaryVisible.value = false
                mutableCloseButtonText.value = getString(R.string.close)
                mutableButtonEnabled.value = true
              }
              else -> {}
            }
          }
          // Both failures relabel the close button to contact support and hide the secondary
          // action.
          SDK_FAILED, DIGITIZE_FAILED -> {
            mutableLoading.value = false
            mutableProgressVisible.value = true
            mediatorActionEnabled.value = true
            mutableSecondaryVisible.value = false
            mutableTitle.value = getString(R.string.activate_payments_failed_title)
            mutableSubtitle.value = getString(R.string.activate_payments_failed_subtitle)
            mutableIconRes.value = R.drawable.ic_error_generic
            mutableCloseButtonText.value = getString(R.string.global_btn_contact_support)
            mutableButtonEnabled.value = true
          }

        }
      }
    }
  }

}
