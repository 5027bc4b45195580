/*
 * Carries the four nullable values passed from the crop screen to the add-card screen, and packs
 * them into a Bundle for the Navigation component. The Navigation component reads actionId to pick
 * the action and reads arguments to get the Bundle. For each value, the declared class is tested
 * at runtime: Parcelable types are stored with putParcelable, Serializable ones with
 * putSerializable, and any other type throws UnsupportedOperationException when arguments is read,
 * not when the object is constructed.
 */
package app.priderel.list

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import java.io.Serializable

/**
 * Navigation action from the crop card screen to the add loyalty card screen.
 */
data class ActionCropCardFragmentToAddLoyaltyCardFragment(
    val template: LoyaltyCardTemplate?,
    val barcode: LoyaltyCardBarcode?,
    val frontsidePictureUri: Uri?,
    val backsidePictureUri: Uri?,
) : NavDirections {
    /**
     * The navigation graph must define an action with this generated id that is reachable from the
     * current destination, or NavController rejects the navigation.
     */
    override val actionId: Int = R.id.action_cropCardFragment_to_addLoyaltyCardFragment

    /**
     * A get() body rather than a stored Bundle: each read allocates a new Bundle, so a caller that
     * mutates the returned Bundle does not affect later reads. A null property is still written
     * under its key, with a null value.
     */
    override val arguments: Bundle get() = Bundle().apply {
            // The test uses the declared class, not the runtime value, so null and non-null
            // templates take the same branch. Parcelable is tried first, so a class that
            // implements both interfaces is stored as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(LoyaltyCardTemplate::class.java)) {
                putParcelable("template", template)
            } else if (Serializable::class.java.isAssignableFrom(LoyaltyCardTemplate::class.java)) {
                putSerializable("template", template as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    "${LoyaltyCardTemplate::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.",
                )
            }
            if (Parcelable::class.java.isAssignableFrom(LoyaltyCardBarcode::class.java)) {
                putParcelable("barcode", barcode)
            } else if (Serializable::class.java.isAssignableFrom(LoyaltyCardBarcode::class.java)) {
                putSerializable("barcode", barcode as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    "${LoyaltyCardBarcode::class.java.name} must implement Parcelable or " +
                        "Serializable or must be an Enum.",
                )
            }
            // android.net.Uri implements Parcelable, so both Uri blocks take the putParcelable
            // branch for this type.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("frontsidePictureUri", frontsidePictureUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("frontsidePictureUri", frontsidePictureUri as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    "${Uri::class.java.name} must implement Parcelable or Serializable or " +
                        "must be an Enum.",
                )
            }
            // This uses the same test as the front URI but its own key; these key strings are what
            // the receiving side must look up.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("backsidePictureUri", backsidePictureUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("backsidePictureUri", backsidePictureUri as Serializable?)
            } else {
                throw UnsupportedOperationException(
                    "${Uri::class.java.name} must implement Parcelable or Serializable or " +
                        "must be an Enum.",
                )
            }
        }
}
