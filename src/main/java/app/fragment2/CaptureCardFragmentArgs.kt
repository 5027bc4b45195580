/*
 * Holds the card side passed to the capture screen and rebuilds it from a navigation Bundle.
 * fromBundle is the entry point. It sets the class loader, requires the "pictureSide" key, and
 * throws on a missing key, an unsupported type or a null value.
 */
package app.fragment2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import java.io.Serializable

class CaptureCardFragmentArgs(
    val pictureSide: LoyaltyCardImageSide
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CaptureCardFragmentArgs) return false
        if (pictureSide != other.pictureSide) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash depends only on pictureSide, the one field that equals compares.
        var result = pictureSide.hashCode()
        return result
    }

    override fun toString(): String {
        return """CaptureLoyaltyCardFragmentArgs(pictureSide=$pictureSide)"""
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CaptureCardFragmentArgs {
            // The class loader is set before any read so the Bundle can unmarshal the side value
            // with this app's classes.
            bundle.classLoader = CaptureCardFragmentArgs::class.java.classLoader
            val __pictureSide : LoyaltyCardImageSide?
            if (!bundle.containsKey("pictureSide")) {
              throw IllegalArgumentException("Required argument \"pictureSide\" is missing and does not have an android:defaultValue")
            } else {
              if (Parcelable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java) ||
                  Serializable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java)) {
                // The stored value is cast as it is, so a value of another type under this key
                // makes the cast throw ClassCastException.
                __pictureSide = bundle.get("pictureSide") as LoyaltyCardImageSide?
              } else {
                throw UnsupportedOperationException(LoyaltyCardImageSide::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
              }
              // A key that is present but holds null is still rejected, because pictureSide is
              // declared non-null.
              if (__pictureSide == null) {
                throw IllegalArgumentException("Argument \"pictureSide\" is marked as non-null but was passed a null value.")
              }
            }
            // Only reached after the key check, the type check and the null check have all passed.
            return CaptureCardFragmentArgs(__pictureSide)
        }
    }
}
