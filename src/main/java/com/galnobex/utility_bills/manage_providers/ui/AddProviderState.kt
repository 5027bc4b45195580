/*
 * Holds the add-provider row's bound item and a single-event click stream, exposed under two
 * names.
 */
package com.galnobex.utility_bills.manage_providers.ui

import app.livedata2.SingleEventMutableLiveData

class AddProviderState {
    var selectedProvider: VelreNixListItem.AddProviderItem? = null
    val addProviderClicks = SingleEventMutableLiveData<VelreNixListItem.AddProviderItem>()
    val addProviderClickEvents = addProviderClicks
}
