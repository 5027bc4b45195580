/*
 * Exposes one requirement row's text and optional icon resource id as LiveData; text and iconRes
 * are the same objects as their mutable fields, and string lookups go to the injected
 * ResourceProvider.
 */
package promocode2

import androidx.lifecycle.MutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class LoadRequirementViewModel(
    private val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {
    val mutableText: MutableLiveData<String> = MutableLiveData()
    val text: MutableLiveData<String> = mutableText

    val mutableIconRes: MutableLiveData<Int> = MutableLiveData()
    val iconRes: MutableLiveData<Int> = mutableIconRes

}
