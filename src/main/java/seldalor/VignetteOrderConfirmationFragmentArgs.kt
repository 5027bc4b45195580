/*
 * Carries the navigation argument for the vignette order confirmation screen and rebuilds it from
 * a Bundle. The bundle must hold a non-null VignetteOrder under "orderDetails"; a missing key or a
 * null value throws IllegalArgumentException.
 */
package seldalor

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.vignettes.buy.order.domain.model.VignetteOrder
import androidx.navigation.NavArgs
import java.io.Serializable

data class VignetteOrderConfirmationFragmentArgs(
    val orderDetails: VignetteOrder
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VignetteOrderConfirmationFragmentArgs {
            // Set before reading so the stored value is unmarshalled with a class loader that can
            // find VignetteOrder.
            bundle.classLoader = VignetteOrderConfirmationFragmentArgs::class.java.classLoader
            val __orderDetails : VignetteOrder?
            if (bundle.containsKey("orderDetails")) {
                // The check is on the class, not on the stored value, so an unsupported type
                // throws UnsupportedOperationException even when the key is present.
                if (Parcelable::class.java.isAssignableFrom(VignetteOrder::class.java) ||
                    Serializable::class.java.isAssignableFrom(VignetteOrder::class.java)) {
                    __orderDetails = bundle.get("orderDetails") as VignetteOrder?
                } else {
                    throw UnsupportedOperationException(VignetteOrder::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A null stored under the key counts as an error, not as a missing value.
                if (__orderDetails == null) {
                    throw IllegalArgumentException("Argument \"orderDetails\" is marked as non-null " +
                        "but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderDetails\" is missing " +
                    "and does not have an android:defaultValue")
            }
            return VignetteOrderConfirmationFragmentArgs(__orderDetails)
        }
    }
}
