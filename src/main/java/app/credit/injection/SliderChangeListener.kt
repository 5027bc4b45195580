package app.credit.injection

import com.google.android.material.slider.Slider
import com.galnobex.credits.apply.calculator.ui.CreditCalculatorFragment

class SliderChangeListener(
    private val fragment: CreditCalculatorFragment
) : Slider.OnChangeListener {

    // Snaps a value set by the user to the nearest credit amount step.
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        // Only user changes are snapped. Setting slider.value below arrives with fromUser false,
        // so snapping never recurses.
        if (fromUser) {
            val stepValue = fragment.viewModel.creditAmountStep.value
            // Until a step is published, values pass through unsnapped.
            if (stepValue != null) {
                val step = stepValue.toFloat()
                // Use a mod operator to check if the value is already a multiple of the step.
                val remainder = value % step

                // If the value is not already on a multiple of the step AND it is not
                // the slider's maximum, snap it to the nearest step.
                if (remainder != 0f && value != slider.valueTo) {
                    // The remainder is measured from zero, not from valueFrom. With step 100, 1240
                    // snaps to 1200 and 1260 snaps to 1300.
                    val newValue = if (remainder < step / 2) {
                        value - remainder
                    } else {
                        value + (step - remainder)
                    }
                    // Ensure the new snapped value is not outside the valueTo bounds.
                    slider.value = if (newValue > slider.valueTo) slider.valueTo else newValue
                }
            }
        }
    }
}

/**
 * Lets a lambda serve as a Slider.OnChangeListener.
 */
class SliderChangeAdapter(
    private val onChange: (Slider, Float, Boolean) -> Unit
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        onChange(slider, value, fromUser)
    }
}
