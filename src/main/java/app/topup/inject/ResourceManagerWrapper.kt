/*
 * A view model that forwards every ResourceProvider call to the wrapped provider through Kotlin
 * delegation and exposes two Unit event streams, events and messages.
 */
package app.topup.inject

import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class ResourceManagerWrapper(
    private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    private val mutableEvents = SingleEventMutableLiveData<Unit>()
    val events = mutableEvents

    private val mutableMessages = SingleEventMutableLiveData<Unit>()
    val messages = mutableMessages
}
