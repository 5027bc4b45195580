/*
 * Rebuilds the custom crop screen's two required arguments from a Bundle through fromBundle, which
 * validates each value before constructing the data class. The presence of pictureSide is tested
 * through PreferencesFlowMapper.containsArgument, and the presence of inputPictureUri through
 * bundle.containsKey. A missing key or a null value throws IllegalArgumentException.
 */
package app.priderel.list

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import java.io.Serializable

/**
 * Navigation arguments for the custom crop screen.
 */
data class CustomCropFragmentArgs(
    val pictureSide: LoyaltyCardImageSide,
    val inputPictureUri: Uri,
) : NavArgs {
    companion object {
        /**
         * Lets Java callers write CustomCropFragmentArgs.fromBundle(bundle) without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomCropFragmentArgs {
            if (!PreferencesFlowMapper.containsArgument(bundle, "bundle", CustomCropFragmentArgs::class.java, "pictureSide")) {
                throw IllegalArgumentException(
                    "Required argument \"pictureSide\" is missing and does not have an android:defaultValue",
                )
            }
            // When the declared-class test passes, the value is read with the untyped Bundle.get
            // and cast. A value of some other type under this key therefore throws
            // ClassCastException, not IllegalArgumentException.
            val pictureSideValue: LoyaltyCardImageSide = if (
                Parcelable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java) ||
                Serializable::class.java.isAssignableFrom(LoyaltyCardImageSide::class.java)
            ) {
                // A key that is present but holds null passes the presence check and is rejected
                // here, because the property is non-null.
                bundle.get("pictureSide") as LoyaltyCardImageSide?
                    ?: throw IllegalArgumentException(
                        "Argument \"pictureSide\" is marked as non-null but was passed a null value.",
                    )
            } else {
                throw UnsupportedOperationException(
                    "${LoyaltyCardImageSide::class.java.name} must implement " +
                        "Parcelable or Serializable or must be an Enum.",
                )
            }
            if (!bundle.containsKey("inputPictureUri")) {
                throw IllegalArgumentException(
                    "Required argument \"inputPictureUri\" is missing and does not have an android:defaultValue",
                )
            }
            val inputPictureUriValue: Uri = if (
                Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                Serializable::class.java.isAssignableFrom(Uri::class.java)
            ) {
                // Uri is Parcelable, so this branch is the one that runs. The null rule is the
                // same as for pictureSide.
                bundle.get("inputPictureUri") as Uri?
                    ?: throw IllegalArgumentException(
                        "Argument \"inputPictureUri\" is marked as non-null but was passed a null value.",
                    )
            } else {
                throw UnsupportedOperationException(
                    "${Uri::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.",
                )
            }
            // pictureSide is checked first, so when both arguments are missing, the error names
            // pictureSide.
            return CustomCropFragmentArgs(pictureSideValue, inputPictureUriValue)
        }
    }
}
