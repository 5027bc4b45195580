/*
 * Holds the shouldSetCardPin navigation argument, defaulting to true, and rebuilds it from a
 * Bundle.
 */
package deliveryaddress.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

data class EnterPhysicalCardDeliveryAddressFragmentArgs(
    val shouldSetCardPin: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterPhysicalCardDeliveryAddressFragmentArgs {
            val shouldSetCardPin: Boolean
            // The flag is read only when hasBundleKey reports the key present. Otherwise it falls
            // back to true, matching the constructor default, so a bundle lacking the key yields
            // true.
            shouldSetCardPin = if (PreferencesFlowMapper.hasBundleKey(
                    bundle,
                    "bundle",
                    EnterPhysicalCardDeliveryAddressFragmentArgs::class.java,
                    "shouldSetCardPin"
                )
            ) {
                bundle.getBoolean("shouldSetCardPin")
            } else {
                true
            }
            return EnterPhysicalCardDeliveryAddressFragmentArgs(shouldSetCardPin)
        }
    }
}
