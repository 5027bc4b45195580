/*
 * Holds the display values of one tutorial page as single-event live data, filled by
 * TutorialPageFragment and read by its layout. Its ResourceProvider calls are delegated to the
 * injected resourceManager.
 */
package app.topup.brivatec2

import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import javax.inject.Inject

class TutorialPageViewModel @Inject constructor(
    val resourceManager: ResourceProvider
) : BaseViewModel(), ResourceProvider by resourceManager {

    val mutableTitle = SingleEventMutableLiveData<String>()
    /**
     * Each public name is the same object as its mutable field, not a read-only view, so either
     * name can be written.
     */
    val title = mutableTitle

    val mutableToken = SingleEventMutableLiveData<String>()
    val token = mutableToken

    val mutableImageUrl = SingleEventMutableLiveData<String>()
    val imageUrl = mutableImageUrl

    val mutableBody = SingleEventMutableLiveData<String>()
    val body = mutableBody

    val mutableButtonText = SingleEventMutableLiveData<String>()
    val buttonText = mutableButtonText

    val mutableNavigation = SingleEventMutableLiveData<Unit>()

    val navigation = mutableNavigation

    val mutableIsOkButton = SingleEventMutableLiveData<Boolean>()
    val isOkButton = mutableIsOkButton

}
