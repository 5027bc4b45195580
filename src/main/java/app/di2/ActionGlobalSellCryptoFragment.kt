/*
 * Navigation action to the sell-crypto destination that passes one CryptoAsset under the key
 * "cryptoAsset". Its arguments Bundle is built fresh on every read.
 */
package app.di2

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import androidx.navigation.NavDirections as NavigationAction
import java.io.Serializable

data class ActionGlobalSellCryptoFragment(
    val cryptoAsset: CryptoAsset,
) : NavigationAction {
    override val actionId: Int = R.id.action_global_sellCryptoFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is on the declared class, not on the instance, so every asset takes the
            // same branch. Parcelable wins when both interfaces apply, and the last branch throws
            // if neither does.
            if (Parcelable::class.java.isAssignableFrom(CryptoAsset::class.java)) {
                putParcelable("cryptoAsset", cryptoAsset as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoAsset::class.java)) {
                putSerializable("cryptoAsset", cryptoAsset as Serializable)
            } else {
                throw UnsupportedOperationException("${CryptoAsset::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
