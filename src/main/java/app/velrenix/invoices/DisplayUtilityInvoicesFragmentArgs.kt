/*
 * Typed navigation arguments for the invoices screen, which carry one required, non-null
 * subscription id read from a Bundle.
 */
package app.velrenix.invoices

import android.os.Bundle
import androidx.navigation.NavArgs

data class DisplayUtilityInvoicesFragmentArgs(
    val subscriptionId: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DisplayUtilityInvoicesFragmentArgs {
            // Setting the class loader first lets the bundle's contents be unmarshalled with this
            // class's loader.
            bundle.setClassLoader(DisplayUtilityInvoicesFragmentArgs::class.java.classLoader)
            // A missing key and a key that maps to null are two separate failures. For example,
            // subscriptionId "42" gives args("42"), but a key that is present with a null value
            // throws the second exception.
            if (!bundle.containsKey("subscriptionId")) {
                throw IllegalArgumentException("Required argument \"subscriptionId\" is missing and does not have an android:defaultValue")
            } else {
                val subscriptionId = bundle.getString("subscriptionId")
                if (subscriptionId == null) {
                    throw IllegalArgumentException("Argument \"subscriptionId\" is marked as non-null but was passed a null value.")
                } else {
                    return DisplayUtilityInvoicesFragmentArgs(subscriptionId)
                }
            }
        }
    }
}
