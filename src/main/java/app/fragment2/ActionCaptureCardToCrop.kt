/*
 * Describes navigation from the card capture screen to the crop screen. It carries which side of
 * the card was photographed and the URI of that picture. Equality and hashing cover both values,
 * so two actions with the same side and URI compare equal. The arguments property packs both
 * values into a Bundle under the keys "pictureSide" and "inputPictureUri" each time it is read.
 */
package app.fragment2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import java.io.Serializable

class ActionCaptureCardToCrop(
    val pictureSide: LoyaltyCardImageSide,
    val inputPictureUri: Uri
) : NavDirections {
    /**
     * Identifies the navigation action the controller follows when this object is navigated to.
     */
    override val actionId: Int = R.id.action_captureCardFragment_to_cropCardFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCaptureCardToCrop) return false
        if (pictureSide != other.pictureSide) return false
        if (inputPictureUri != other.inputPictureUri) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pictureSide.hashCode()
        // Combines both fields with the usual 31 multiplier, matching the two fields that equals
        // compares.
        result = 31 * result + inputPictureUri.hashCode()
        return result
    }

    override fun toString(): String {
        return """ActionCaptureCardFragmentToCropCardFragment(pictureSide=$pictureSide, inputPictureUri=$inputPictureUri)"""
    }

    /**
     * Builds a new Bundle on every read. Each value is stored with putParcelable if its class
     * implements Parcelable, otherwise with putSerializable. If the class implements neither,
     * reading this property throws UnsupportedOperationException.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java)) {
                result.putParcelable("pictureSide", this.pictureSide as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java)) {
                result.putSerializable("pictureSide", this.pictureSide as Serializable)
            } else {
                throw UnsupportedOperationException(LoyaltyCardImageSide::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // android.net.Uri implements Parcelable, so the URI takes this first branch.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("inputPictureUri", this.inputPictureUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("inputPictureUri", this.inputPictureUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
