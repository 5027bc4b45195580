/*
 * Holds the one navigation argument of the selection list screen and rebuilds it from a Bundle.
 * Equality, hashing and the string form all depend only on categoriesSelection. fromBundle runs
 * three checks in a fixed order: the key is present, the declared type can be stored in a bundle,
 * and the stored value is non-null. It throws on the first check that fails and wraps the value
 * only when all three pass.
 */
package app.mitavio.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.kyc.pep.categories.domain.model.MitaVioSelection
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import java.io.Serializable

class MitaVioSelectionListFragmentArgs(val categoriesSelection: MitaVioSelection) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MitaVioSelectionListFragmentArgs) {
            return false
        }
        if (categoriesSelection != other.categoriesSelection) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return categoriesSelection.hashCode()
    }

    override fun toString(): String {
        return "MitaVioSelectionListFragmentArgs(categoriesSelection=" + categoriesSelection + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MitaVioSelectionListFragmentArgs {
            // There is no default value, so a missing key ends here with IllegalArgumentException.
            if (!PreferencesFlowMapper.containsArgument(bundle, "bundle", MitaVioSelectionListFragmentArgs::class.java, "categoriesSelection")) {
                throw IllegalArgumentException("Required argument \"categoriesSelection\" is missing and does not have an android:defaultValue")
            }
            // This test looks only at the MitaVioSelection class and not at the bundle, so it
            // gives the same result on every call.
            if (!Parcelable::class.java.isAssignableFrom(MitaVioSelection::class.java)
                && !Serializable::class.java.isAssignableFrom(MitaVioSelection::class.java)) {
                throw UnsupportedOperationException(MitaVioSelection::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A stored value of some other type fails this cast with ClassCastException, while a
            // null value passes it and is rejected just below.
            val mitaVioSelection = bundle.get("categoriesSelection") as MitaVioSelection?
            if (mitaVioSelection == null) {
                throw IllegalArgumentException("Argument \"categoriesSelection\" is marked as non-null but was passed a null value.")
            }
            return MitaVioSelectionListFragmentArgs(mitaVioSelection)
        }
    }
}
