/*
 * Backs the header contract with its own n0_2 holders. update writes each argument through m,
 * mapping title to name and subtitle to info.
 */
package app.profile.injection

import androidx.lifecycle.n0_2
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
        title: String,
        subtitle: String,
        action: String
    ) {
        this.icon.m(icon)
        this.name.m(title)
        this.info.m(subtitle)
        this.action.m(action)
    }

    override fun dispose() {
        // Disposing leaves the holders as they are and only passes navigationEvents to
        // ConversionUtils.setUnitValue.
        ConversionUtils.setUnitValue(navigationEvents)
    }
}
