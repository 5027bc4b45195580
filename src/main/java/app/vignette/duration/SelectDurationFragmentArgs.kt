/*
 * Reads the duration screen's navigation arguments back out of a Bundle. The vehicle type is
 * required and non-null.
 */
package app.vignette.duration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import com.galnobex.vignettes.domain.model.VehicleType
import java.io.Serializable

data class VignettesSelectDurationFragmentArgs(
    val vehicleType: VehicleType,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VignettesSelectDurationFragmentArgs {
            // Assigned on only one path; every other path throws, so the value is always set when
            // the constructor is reached.
            val __vehicleType : VehicleType?
            if (PreferencesFlowMapper.containsArgument(bundle, "bundle", VignettesSelectDurationFragmentArgs::class.java, "vehicleType")) {
                // VehicleType must be Parcelable or Serializable, an enum counting as
                // Serializable.
                if (Parcelable::class.java.isAssignableFrom(VehicleType::class.java) || Serializable::class.java.isAssignableFrom(VehicleType::class.java)) {
                    // The cast fails with ClassCastException if the key holds another type.
                    __vehicleType = bundle.get("vehicleType") as VehicleType?
                } else {
                    throw UnsupportedOperationException(VehicleType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected, not turned into a default.
                if (__vehicleType == null) {
                    throw IllegalArgumentException("Argument \"vehicleType\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A bundle without the key throws, since no default is declared.
                throw IllegalArgumentException("Required argument \"vehicleType\" is missing and does not have an android:defaultValue")
            }
            return VignettesSelectDurationFragmentArgs(__vehicleType)
        }
    }
}

/** The name the duration screen reads its arguments under. */
typealias SelectDurationFragmentArgs = VignettesSelectDurationFragmentArgs
