/*
 * Navigation action to the crypto order details destination that passes one CryptoOrder under the
 * key "order". Its arguments Bundle is built fresh on every read.
 */
package app.di2

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.R
import com.galnobex.crypto_currencies.domain.model.CryptoOrder
import androidx.navigation.NavDirections as NavigationAction
import java.io.Serializable

data class ActionGlobalCryptoOrderDetailsFragment(
    val order: CryptoOrder,
) : NavigationAction {
    override val actionId: Int = R.id.action_global_cryptoOrderDetailsFragment

    override val arguments: Bundle
        get() = Bundle().apply {
            // The check is on the declared CryptoOrder class, not on the instance, so every order
            // takes the same branch. Parcelable wins over Serializable, and the last branch throws
            // if neither applies.
            if (Parcelable::class.java.isAssignableFrom(CryptoOrder::class.java)) {
                putParcelable("order", order as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CryptoOrder::class.java)) {
                putSerializable("order", order as Serializable)
            } else {
                throw UnsupportedOperationException("${CryptoOrder::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }
}
