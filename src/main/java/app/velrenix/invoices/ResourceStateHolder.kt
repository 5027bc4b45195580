/*
 * Holds title, subtitle and error strings as LiveData and delegates ResourceProvider calls to
 * resourceManager. The private backing fields are exposed as MutableLiveData, so callers can still
 * write to them.
 */
package app.velrenix.invoices

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class ResourceStateHolder(
    private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    private val mutableTitle = MutableLiveData<String>()
    val title: MutableLiveData<String> = mutableTitle

    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: MutableLiveData<String> = mutableSubtitle

    private val mutableError = MutableLiveData<String>()
    val error: MutableLiveData<String> = mutableError
}
