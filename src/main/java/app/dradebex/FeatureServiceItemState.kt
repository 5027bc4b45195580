/*
 * Per-row state that the adapter writes on each bind and the row layout reads as its view model.
 * The adapter forwards values posted to serviceSelected to its click callback. selectedItem keeps
 * the item that was last bound.
 */
package app.dradebex

import androidx.lifecycle.MutableLiveData
import com.galnobex.services.domain.model.FeatureService
import app.image.ImageSource
import app.livedata2.SingleEventMutableLiveData

class FeatureServiceItemState {
    var selectedItem: FeatureServiceItem? = null

    val mutableIcon = MutableLiveData<ImageSource>()
    val icon: MutableLiveData<ImageSource> = mutableIcon

    val mutableName = MutableLiveData<String>()
    val name: MutableLiveData<String> = mutableName

    val mutableInfo = MutableLiveData<String>()
    val info: MutableLiveData<String> = mutableInfo

    val mutableAction = MutableLiveData<String>()
    val action: MutableLiveData<String> = mutableAction

    val mutableServiceSelected = SingleEventMutableLiveData<FeatureService>()
    val serviceSelected: SingleEventMutableLiveData<FeatureService> = mutableServiceSelected
}
