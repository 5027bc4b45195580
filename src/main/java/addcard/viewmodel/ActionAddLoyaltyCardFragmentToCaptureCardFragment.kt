/*
 * Describes one navigation step from the add-card screen to the capture screen, carrying which
 * card side to photograph. The navigation component reads actionId and arguments, and the
 * arguments getter builds a new Bundle on every read.
 */
package addcard.viewmodel

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import java.io.Serializable
import androidx.navigation.NavDirections

data class ActionAddLoyaltyCardFragmentToCaptureCardFragment(
        val pictureSide: LoyaltyCardImageSide
): NavDirections {
    override val actionId: Int = R.id.action_addLoyaltyCardFragment_to_captureCardFragment
    override val arguments: Bundle get() {
        val bundle = Bundle()
        // LoyaltyCardImageSide's type never changes, so every read takes the same branch and
        // stores pictureSide under the key "pictureSide". The exception is reached only if that
        // type is neither Parcelable nor Serializable.
        if (Parcelable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java)) {
            bundle.putParcelable("pictureSide", this.pictureSide as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java)) {
            bundle.putSerializable("pictureSide", this.pictureSide as Serializable)
        } else {
            throw UnsupportedOperationException(LoyaltyCardImageSide::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }
}
