/*
 * Rebuilds the add-subscription screen's navigation arguments from a Bundle. A non-null provider
 * must be stored under the "provider" key, and any other case throws instead of returning.
 */
package subscriptionui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.utility_bills.domain.model.UtilityBillProvider
import java.io.Serializable

data class AddVelreNixSubscriptionFragmentArgs(
  val provider: UtilityBillProvider
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddVelreNixSubscriptionFragmentArgs {
      // The bundle needs this class loader to turn the stored provider back into its class when it
      // is read.
      bundle.setClassLoader(AddVelreNixSubscriptionFragmentArgs::class.java.getClassLoader())
      val __provider : UtilityBillProvider?
      if (bundle.containsKey("provider")) {
        // The stored value is cast only when the provider type is Parcelable or Serializable;
        // otherwise the read is refused with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(UtilityBillProvider::class.java) ||
            Serializable::class.java.isAssignableFrom(UtilityBillProvider::class.java)) {
          __provider = bundle.get("provider") as UtilityBillProvider?
        } else {
          throw UnsupportedOperationException(UtilityBillProvider::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key holding null is rejected just like a missing key, so the returned args
        // never carry a null provider.
        if (__provider == null) {
          throw IllegalArgumentException("Argument \"provider\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"provider\" is missing and does not have an android:defaultValue")
      }
      return AddVelreNixSubscriptionFragmentArgs(__provider)
    }
  }
}
