/*
 * Builds the arguments of the order details destination from a Bundle by reading its "order"
 * entry. fromBundle checks, in order, that the key is present, that the order class can be stored
 * in a Bundle, and that the stored value is non-null; any failed check throws instead of
 * returning.
 */
package app.fragment3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import java.io.Serializable

data class CryptoOrderDetailsFragmentArgs(
    val order: CryptoOrder
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): CryptoOrderDetailsFragmentArgs {
            // The class loader is set before reading so the Bundle can unmarshal the app's order
            // class.
            bundle.classLoader = CryptoOrderDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("order")) {
                val order: CryptoOrder?
                if (Parcelable::class.java.isAssignableFrom(CryptoOrder::class.java) || Serializable::class.java.isAssignableFrom(CryptoOrder::class.java)) {
                    order = bundle.get("order") as CryptoOrder?
                    if (order == null) {
                        throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                    }
                    return CryptoOrderDetailsFragmentArgs(order)
                }
                throw UnsupportedOperationException(CryptoOrder::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
        }
    }
}
