/*
 * Contract for profile header state: observable icon, name, info and action holders set together
 * by update, plus a single-event navigation stream and a dispose hook.
 */
package app.profile.injection

import androidx.lifecycle.n0_2
import app.image.ImageSource
import app.livedata2.SingleEventMutableLiveData

interface ProfileHeaderState {

    val navigationEvents: SingleEventMutableLiveData<Unit>

    val icon: n0_2<ImageSource>

    val name: n0_2<String>

    val info: n0_2<String>
    val action: n0_2<String>

    fun update(icon: ImageSource, title: String, subtitle: String, action: String)

    fun dispose()
}
