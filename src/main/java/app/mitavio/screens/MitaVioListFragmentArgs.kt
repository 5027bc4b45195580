/*
 * Reads the required categoriesType navigation argument from a Bundle into
 * MitaVioListFragmentArgs. It throws instead of falling back to a default when the argument is
 * absent or null, or when MitaVioType is neither Parcelable nor Serializable.
 */
package app.mitavio.screens

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.kyc.pep.categories.ui.MitaVioType
import java.io.Serializable

data class MitaVioListFragmentArgs(
    val categoriesType: MitaVioType
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MitaVioListFragmentArgs {
            // Set before any value is read so that a parcelled or serialized MitaVioType is
            // unmarshalled with this class's loader.
            bundle.classLoader = MitaVioListFragmentArgs::class.java.classLoader
            val categoriesType: MitaVioType? = if (!bundle.containsKey("categoriesType")) {
                throw IllegalArgumentException(
                    "Required argument \"categoriesType\" is missing and does not have an android:defaultValue"
                )
            } else if (Parcelable::class.java.isAssignableFrom(MitaVioType::class.java) ||
                Serializable::class.java.isAssignableFrom(MitaVioType::class.java)
            ) {
                bundle["categoriesType"] as MitaVioType?
            } else {
                throw UnsupportedOperationException(
                    MitaVioType::class.java.name
                        + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but mapped to null still fails here, so the constructed args
            // always hold a value.
            if (categoriesType == null) {
                throw IllegalArgumentException(
                    "Argument \"categoriesType\" is marked as non-null but was passed a null value."
                )
            }
            return MitaVioListFragmentArgs(categoriesType)
        }
    }
}
