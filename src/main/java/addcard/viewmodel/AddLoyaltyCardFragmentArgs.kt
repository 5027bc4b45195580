/*
 * Rebuilds the add-card screen's four navigation arguments from a Bundle. fromBundle reads
 * template, barcode and the two picture URIs in that order. For each one it checks that the key is
 * present, checks that the declared type can travel in a Bundle, then casts the stored value. All
 * four keys are required, but any value may be null. A key stored with null passes, while an
 * absent key throws IllegalArgumentException. The first missing key in that order is the one
 * reported.
 */
package addcard.viewmodel

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import java.io.Serializable
import androidx.navigation.NavArgs

/**
 * Each property mirrors the Bundle key of the same name. The constructor enforces nothing, so all
 * checks happen only in fromBundle.
 */
data class AddLoyaltyCardFragmentArgs(
    val template: LoyaltyCardTemplate?,
    val barcode: LoyaltyCardBarcode?,
    val frontsidePictureUri: Uri?,
    val backsidePictureUri: Uri?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddLoyaltyCardFragmentArgs {
            var _arg_template: LoyaltyCardTemplate?
            if (PreferencesFlowMapper.containsArgument(bundle, "bundle", AddLoyaltyCardFragmentArgs::class.java, "template")) {
                // This test looks only at the declared type, not at the bundle. So for every
                // bundle it either passes or throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(LoyaltyCardTemplate::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoyaltyCardTemplate::class.java)
                ) {
                    // The cast to a nullable type lets a stored null through. A value of some
                    // other type fails here with ClassCastException rather than either exception
                    // below.
                    _arg_template = bundle.get("template") as LoyaltyCardTemplate?
                } else {
                    throw UnsupportedOperationException(LoyaltyCardTemplate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"template\" is missing and does not have an android:defaultValue")
            }
            var _arg_barcode: LoyaltyCardBarcode?
            if (bundle.containsKey("barcode")) {
                if (Parcelable::class.java.isAssignableFrom(LoyaltyCardBarcode::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoyaltyCardBarcode::class.java)
                ) {
                    _arg_barcode = bundle.get("barcode") as LoyaltyCardBarcode?
                } else {
                    throw UnsupportedOperationException(LoyaltyCardBarcode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"barcode\" is missing and does not have an android:defaultValue")
            }
            val _arg_frontsidePictureUri: Uri?
            if (bundle.containsKey("frontsidePictureUri")) {
                // Uri implements Parcelable, so this check passes and the URI is read with a plain
                // cast.
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)
                ) {
                    _arg_frontsidePictureUri = bundle.get("frontsidePictureUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"frontsidePictureUri\" is missing and does not have an android:defaultValue")
            }
            val _arg_backsidePictureUri: Uri?
            if (bundle.containsKey("backsidePictureUri")) {
                if (Parcelable::class.java.isAssignableFrom(Uri::class.java) ||
                    Serializable::class.java.isAssignableFrom(Uri::class.java)
                ) {
                    _arg_backsidePictureUri = bundle.get("backsidePictureUri") as Uri?
                } else {
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"backsidePictureUri\" is missing and does not have an android:defaultValue")
            }
            // Arguments go in constructor order: template, barcode, front URI, back URI. A bundle
            // holding null under all four keys yields an instance whose fields are all null.
            return AddLoyaltyCardFragmentArgs(_arg_template, _arg_barcode, _arg_frontsidePictureUri, _arg_backsidePictureUri)
        }
    }
}
