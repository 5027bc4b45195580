/*
 * Rebuilds the details screen's vehicle and duration types from a navigation bundle.
 */
package app.vignettes.details

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType

/** The details screen's arguments, as ActionToEnterDetails puts them in the bundle. */
data class EnterVignetteDetailsFragmentArgs(val vehicleType: VehicleType, val durationType: VignetteDurationType) : NavArgs {
    companion object {
        /**
         * Each value is read by getSerializable under its key. A missing or null entry makes
         * requireNotNull throw IllegalArgumentException naming that argument, and a value of
         * another type fails the cast.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterVignetteDetailsFragmentArgs = EnterVignetteDetailsFragmentArgs(
            requireNotNull(bundle.getSerializable("vehicleType") as VehicleType?) { "Required argument \"vehicleType\" is missing" },
            requireNotNull(bundle.getSerializable("durationType") as VignetteDurationType?) { "Required argument \"durationType\" is missing" })
    }
}
