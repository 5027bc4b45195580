/*
 * Passes slider value changes to data binding's inverse listener, but only for changes the user
 * makes.
 */
package app.tabs

import androidx.databinding.InverseBindingListener
import com.google.android.material.slider.Slider

class SliderCheckedListener(
    private val callback: InverseBindingListener
) : Function3<Slider, Float, Boolean, Unit> {
    override fun invoke(slider: Slider, v: Float, isUserInteracting: Boolean) {
        // Changes set in code are ignored, so writing the bound value back does not echo a change.
        if (isUserInteracting) {
            callback.onChange()
        }
    }
}
