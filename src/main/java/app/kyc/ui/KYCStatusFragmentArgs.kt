/*
 * Builds the KYC status screen's navigation arguments from a Bundle, falling back to the declared
 * defaults for any missing key.
 */
package app.kyc.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class KYCStatusFragmentArgs(
    val subtitle: String? = null,
    val startedFrom: String? = null,
    val skipOccupation: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KYCStatusFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = KYCStatusFragmentArgs::class.java.classLoader
            val subtitle: String?
            subtitle = if (bundle.containsKey("subtitle")) {
                bundle.getString("subtitle")
            } else {
                null
            }
            val startedFrom: String?
            startedFrom = if (bundle.containsKey("startedFrom")) {
                bundle.getString("startedFrom")
            } else {
                null
            }
            val skipOccupation: Boolean
            // An absent key gives false, so occupation is not skipped by default.
            skipOccupation = if (bundle.containsKey("skipOccupation")) {
                bundle.getBoolean("skipOccupation")
            } else {
                false
            }
            return KYCStatusFragmentArgs(
                subtitle,
                startedFrom,
                skipOccupation
            )
        }
    }
}
