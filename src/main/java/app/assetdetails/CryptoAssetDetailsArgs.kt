/*
 * Navigation arguments for the asset details screen, read from a Bundle in which both the symbol
 * and the name must be present and hold non-null strings.
 */
package app.assetdetails

import android.os.Bundle

import androidx.navigation.NavArgs

import com.galnobex.transactions.domain.model.PreferencesFlowMapper

/**
 * Args Class for Navigation
 */
data class CryptoAssetDetailsArgs(
    val cryptoCurrencySymbol: String,
    val cryptoCurrencyName: String
) : NavArgs {
    override fun toString(): String =
        "CryptoAssetDetailsFragmentArgs(cryptoCurrencySymbol=$cryptoCurrencySymbol, cryptoCurrencyName=$cryptoCurrencyName)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CryptoAssetDetailsArgs {
            // The symbol's presence is checked through PreferencesFlowMapper.hasArgument, while
            // the name below is checked with containsKey; either check failing throws before that
            // value is read.
            if (!PreferencesFlowMapper.hasArgument(bundle, "bundle", CryptoAssetDetailsArgs::class.java, "cryptoCurrencySymbol")) {
                throw IllegalArgumentException("Required argument \"cryptoCurrencySymbol\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but maps to null passes the presence check and fails here with
            // its own message.
            val cryptoCurrencySymbol = bundle.getString("cryptoCurrencySymbol")
                ?: throw IllegalArgumentException("Argument \"cryptoCurrencySymbol\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("cryptoCurrencyName")) {
                throw IllegalArgumentException("Required argument \"cryptoCurrencyName\" is missing and does not have an android:defaultValue")
            }
            val cryptoCurrencyName = bundle.getString("cryptoCurrencyName")
                ?: throw IllegalArgumentException("Argument \"cryptoCurrencyName\" is marked as non-null but was passed a null value.")
            return CryptoAssetDetailsArgs(cryptoCurrencySymbol, cryptoCurrencyName)
        }
    }
}
