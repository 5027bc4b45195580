/*
 * Carries the crypto currency symbol for the orders list screen and reads it back from a
 * navigation bundle. It throws IllegalArgumentException when containsArgument reports the key
 * missing or when the string value is null.
 */
package app.crypto.orders

import android.os.Bundle
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import androidx.navigation.NavArgs

data class ListCryptoOrdersFragmentArgs(val cryptoCurrencySymbol: String) : NavArgs {

    companion object{
        @JvmStatic
        fun fromBundle(bundle: Bundle):ListCryptoOrdersFragmentArgs {
            if(!PreferencesFlowMapper.containsArgument(bundle, "bundle", ListCryptoOrdersFragmentArgs::class.java, "cryptoCurrencySymbol")){
                throw IllegalArgumentException("Required argument \"cryptoCurrencySymbol\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a stored null and for a value that is not a String,
            // so both cases end in the non-null error.
            val value=bundle.getString("cryptoCurrencySymbol")?:throw IllegalArgumentException("Argument \"cryptoCurrencySymbol\" is marked as non-null but was passed a null value.")
            return ListCryptoOrdersFragmentArgs(value)
        }
    }
}
