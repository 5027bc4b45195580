/*
 * Navigation action that carries a chosen utility bill provider to the add-provider screen under
 * the "provider" argument key.
 */
package app.velrenix.provider

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import java.io.Serializable

data class ActionChooseUtilityBillProviderToAddProvider(val provider: UtilityBillProvider) : NavDirections {
    override val actionId: Int = R.id.action_chooseUtilityBillProviderFragment_to_addVelreNixProviderFragment

    /**
     * The getter builds a new Bundle on every read, so each caller gets its own copy of the
     * arguments.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // The test is made on the declared class, not the instance: Parcelable wins when both
            // apply, and Serializable is only the fallback.
            if (Parcelable::class.java.isAssignableFrom(UtilityBillProvider::class.java)) {
                putParcelable("provider", provider as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(UtilityBillProvider::class.java)) {
                    // Raised on every read of arguments when the provider type is neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(UtilityBillProvider::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                putSerializable("provider", provider as Serializable)
            }

    }

    override fun toString(): String =
        "ActionChooseUtilityBillProviderFragmentToAddVelreNixProviderFragment(provider=$provider)"
}
