/*
 * Bindable state for the empty-state row: a label, an icon resource and a single-event query
 * stream, each also reachable under a second alias name.
 */
package com.galnobex.utility_bills.manage_providers.ui

import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData

class EmptyStateHolder {
    var emptyState: VelreNixListItem.EmptyStateItem? = null
    val labelLiveData = MutableLiveData<String>()
    val labelState = labelLiveData
    val queryEvents = SingleEventMutableLiveData<String>()
    val queryEventsState = queryEvents
    val iconResLiveData = MutableLiveData<Int>()
    val iconResState = iconResLiveData
}
