/*
 * Navigation directions from the duration selection screen to the vignette details screen,
 * carrying the vehicle type and the chosen duration type. Each read of arguments builds a new
 * Bundle from the two values.
 */
package app.vignette.duration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import java.io.Serializable

internal data class ActionVignettesSelectDurationFragmentToEnterVignetteDetailsFragment(
    val vehicleType: VehicleType,
    val durationType: VignetteDurationType
) : NavDirections {
    /**
     * The action must exist in the navigation graph; navigating with an unknown id fails.
     */
    override val actionId: Int = R.id.action_vignettesSelectDurationFragment_to_enterVignetteDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is on the declared class, not the instance, so each call takes the same
            // branch. Parcelable is tried first, and an enum takes the Serializable branch because
            // every Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(VehicleType::class.java)) {
                result.putParcelable("vehicleType", vehicleType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VehicleType::class.java)) {
                result.putSerializable("vehicleType", vehicleType as Serializable)
            } else {
                // Thrown only when the type is neither, so the error shows up when the arguments
                // are first read.
                throw UnsupportedOperationException(VehicleType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Same selection for the duration type, stored under the key durationType.
            if (Parcelable::class.java.isAssignableFrom(VignetteDurationType::class.java)) {
                result.putParcelable("durationType", durationType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VignetteDurationType::class.java)) {
                result.putSerializable("durationType", durationType as Serializable)
            } else {
                throw UnsupportedOperationException(VignetteDurationType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The keys vehicleType and durationType are the names the receiving side must read.
            return result
        }
}
