/*
 * Holds one single-event live field per navigation request that the host fragment routes. Each
 * field has an internal name that the fragment writes from fragment results and a public name that
 * it observes. Both names refer to the same object, so a write to either one reaches the same
 * observers.
 */
package com.galnobex.utility_bills.ui

import app.livedata2.SingleEventMutableLiveData
import app.screen.BaseViewModel
import com.galnobex.utility_bills.domain.model.UtilityBillProvider

class VelreNixNavHostViewModelMenu : BaseViewModel() {

  internal val mutableProvider: SingleEventMutableLiveData<UtilityBillProvider> = SingleEventMutableLiveData<UtilityBillProvider>()
  val provider: SingleEventMutableLiveData<UtilityBillProvider> = mutableProvider

  internal val addProviderId = SingleEventMutableLiveData<String>()
  val addProviderIdLive: SingleEventMutableLiveData<String> = addProviderId

  /**
   * Unit triggers carry no payload, so only the fact of an emission matters to the observers.
   */
  internal val addSubscriptionTrigger = SingleEventMutableLiveData<Unit>()
  val addSubscriptionEvent: SingleEventMutableLiveData<Unit> = addSubscriptionTrigger

  internal val openProviderId = SingleEventMutableLiveData<String>()
  val openProviderIdLive: SingleEventMutableLiveData<String> = openProviderId

  internal val editProviderId = SingleEventMutableLiveData<String>()
  val editProviderIdLive: SingleEventMutableLiveData<String> = editProviderId

  internal val providerDeletedTrigger = SingleEventMutableLiveData<Unit>()
  val providerDeletedEvent: SingleEventMutableLiveData<Unit> = providerDeletedTrigger

  /**
   * Fed by both the saved and the canceled edit results.
   */
  internal val saveChangesTrigger = SingleEventMutableLiveData<Unit>()
  val saveChangesEvent: SingleEventMutableLiveData<Unit> = saveChangesTrigger
}
