/*
 * Holds a payment requirement row's text and icon resource id as LiveData; the public names alias
 * the mutable instances, and ResourceProvider calls are delegated to the constructor argument.
 */
package promocode2

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class PayRequirementViewModel(private val resourceManager: ResourceProvider) : BaseViewModel(), ResourceProvider by resourceManager {
    val mutableText: MutableLiveData<String> = MutableLiveData()
    val text: MutableLiveData<String> = mutableText

    val mutableIconRes: MutableLiveData<Int> = MutableLiveData()
    val iconRes: MutableLiveData<Int> = mutableIconRes
}
