/*
 * Navigation arguments for the buy screen, carrying one CryptoAsset. fromBundle rebuilds them from
 * a Bundle. In order, it checks that the key is present, that CryptoAsset is Parcelable or
 * Serializable, and that the stored value is non-null, throwing at the first failing check.
 */
package app.trade.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import java.io.Serializable

data class BuyCryptoFragmentArgs(

    val cryptoAsset: CryptoAsset

) : NavArgs {

    companion object {

        @JvmStatic

        fun fromBundle(bundle: Bundle): BuyCryptoFragmentArgs {

            // Presence is checked through PreferencesFlowMapper.hasBundleKey, so a missing key
            // fails before any read.
            if (!PreferencesFlowMapper.hasBundleKey(bundle, "bundle", BuyCryptoFragmentArgs::class.java, "cryptoAsset")) {
                throw IllegalArgumentException("Required argument \"cryptoAsset\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(CryptoAsset::class.java) && !Serializable::class.java.isAssignableFrom(CryptoAsset::class.java)) {
                throw UnsupportedOperationException(CryptoAsset::class.java.name.plus(" must implement Parcelable or Serializable or must be an Enum."))
            } else {
                // The nullable cast lets an explicit null stored under the key reach the null
                // check below.
                val cryptoAsset = bundle.get("cryptoAsset") as CryptoAsset?
                if (cryptoAsset == null) {
                    throw IllegalArgumentException("Argument \"cryptoAsset\" is marked as non-null but was passed a null value.")
                } else {
                    return BuyCryptoFragmentArgs(cryptoAsset)
                }
            }
        }

    }
}
