/*
 * Holds the redeemed-promo-code screen's title and a finish event as LiveData, with string lookups
 * delegated to the injected ResourceProvider. The fragment fills title and closes the activity on
 * finishEvent.
 */
package promocode2

import androidx.lifecycle.MutableLiveData
import app.livedata2.SingleEventMutableLiveData
import app.resources.ResourceProvider
import app.screen.BaseViewModel

class PromoCodeRedeemedViewModel(private val resourceManager: ResourceProvider) : BaseViewModel(),
    ResourceProvider by resourceManager {
    val mutableTitle: MutableLiveData<String> = MutableLiveData()
    val title: MutableLiveData<String> = mutableTitle

    /**
     * The backing field is private, but finishEvent exposes the same mutable object to callers.
     */
    private val mutableFinish: SingleEventMutableLiveData<Unit> = SingleEventMutableLiveData()
    val finishEvent: SingleEventMutableLiveData<Unit> = mutableFinish

}
