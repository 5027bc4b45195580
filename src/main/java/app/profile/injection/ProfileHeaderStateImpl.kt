package app.profile.injection

import androidx.lifecycle.MutableLiveData as n0_2
import app.image.ImageSource
import app.livedata.ConversionUtils
import app.livedata2.SingleEventMutableLiveData

class ProfileHeaderStateImpl : ProfileHeaderState {

    override val navigationEvents = SingleEventMutableLiveData<Unit>()

    override val icon = n0_2<ImageSource>()

    override val name = n0_2<String>()

    override val info = n0_2<String>()
    override val action = n0_2<String>()
    override fun update(
        icon: ImageSource,
        name: String,
        info: String,
        action: String
    ) {
        this.icon.value = icon
        this.name.value = name
        this.info.value = info
        this.action.value = action
    }

    override fun dispose() {
        ConversionUtils.setUnitValue(navigationEvents)
    }
}
