package app.vignette.duration

import com.galnobex.vignettes.domain.model.VignetteDurationType

/**
 * Implemented by whatever reacts to a chosen duration type.
 */
interface DurationSelectionCallback {
    /**
     * @param type The selected [VignetteDurationType].
     */
    fun onDurationSelected(type: VignetteDurationType)
}
