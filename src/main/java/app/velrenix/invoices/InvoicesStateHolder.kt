/*
 * View model that holds the title, subtitle, loading flag and a single-event pending value. Its
 * ResourceProvider calls are delegated to resourceManager.
 */
package app.velrenix.invoices

import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class InvoicesStateHolder(
    private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    val mutableTitle = MutableLiveData<String>()
    /**
     * title is the same object as mutableTitle, so writes through either name reach the same
     * observers.
     */
    val title: MutableLiveData<String> = mutableTitle

    val mutableSubtitle = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = mutableSubtitle

    /**
     * Loading starts as false rather than null.
     */
    val mutableLoading = MutableLiveData(false)
    val loading: MutableLiveData<Boolean> = mutableLoading

    val pendingEvent = SingleEventMutableLiveData<Boolean>()
}
