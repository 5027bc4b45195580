/*
 * Bindable state for one subscription row: LiveData for logo, display name, formatted amount, due
 * and loading flags, plus single-event streams for row clicks and pay clicks. The adapter writes
 * these fields on each bind, while payEnabled is derived from the due and loading flags and is
 * never written directly.
 */
package com.galnobex.utility_bills.manage_providers.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData

class SubscriptionItemState {
    var selectedSubscription: VelreNixListItem.SubscriptionItem? = null
    val logoLiveData = MutableLiveData<String>()
    val logoState = logoLiveData
    val displayNameLiveData = MutableLiveData<String>()
    val displayNameState = displayNameLiveData
    val amountTextLiveData = MutableLiveData<String>()
    val amountTextState = amountTextLiveData
    /**
     * Starts false, which the loading source below reads as no due amount until the first bind
     * sets it.
     */
    val hasDueAmountLiveData = MutableLiveData(false)
    val hasDueAmountState = hasDueAmountLiveData
    val payEnabledLiveData = MediatorLiveData<Boolean>()
    val payEnabledState = payEnabledLiveData
    val subscriptionClicks = SingleEventMutableLiveData<VelreNixListItem.SubscriptionItem>()
    val subscriptionClicksState = subscriptionClicks
    val payClicks = SingleEventMutableLiveData<String>()
    val payClicksState = payClicks
    val loadingLiveData = MutableLiveData<Boolean>()
    val loadingState = loadingLiveData

    init {
        // Recomputed whenever either the due amount flag or the loading flag changes
        payEnabledLiveData.addSource(hasDueAmountState) {
            payEnabledLiveData.value = !it && loadingLiveData.value == false
        }

        payEnabledLiveData.addSource(loadingState) { loading ->
            payEnabledLiveData.value = !loading && hasDueAmountState.value == false
        }
    }
}
