/*
 * Holds the address-match navigation argument for the documents-needed fragment and converts it to
 * and from a Bundle under the key documentsNeededAddressMatch. Writing stores the value as
 * Parcelable or as Serializable, whichever the type implements. Reading returns NONE when the key
 * is absent, and rejects a present key whose value is null.
 */
package kyc.documents

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededAddressMatch
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import java.io.Serializable

data class KYCDocumentsNeededFragmentArgs(
    val documentsNeededAddressMatch: KYCDocumentsNeededAddressMatch = KYCDocumentsNeededAddressMatch.NONE
) :
    NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first; if the type implements neither interface nothing is
        // written, so the bundle lacks the key.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentsNeededAddressMatch::class.java)) {
            result.putParcelable("documentsNeededAddressMatch", this.documentsNeededAddressMatch as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(KYCDocumentsNeededAddressMatch::class.java)) {
            result.putSerializable("documentsNeededAddressMatch", this.documentsNeededAddressMatch as Serializable)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KYCDocumentsNeededFragmentArgs {
            val match: KYCDocumentsNeededAddressMatch
            if (PreferencesFlowMapper.hasBundleKey(bundle, "bundle", KYCDocumentsNeededFragmentArgs::class.java, "documentsNeededAddressMatch")) {
                // A present key with a type implementing neither interface is rejected with
                // UnsupportedOperationException before the value is read.
                if (!Parcelable::class.java.isAssignableFrom(KYCDocumentsNeededAddressMatch::class.java) && !Serializable::class.java.isAssignableFrom(KYCDocumentsNeededAddressMatch::class.java)) {
                    throw UnsupportedOperationException(KYCDocumentsNeededAddressMatch::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null fails with IllegalArgumentException instead of defaulting to NONE,
                // and a value of another type fails the cast with ClassCastException.
                match = bundle.get("documentsNeededAddressMatch") as KYCDocumentsNeededAddressMatch?
                    ?: throw IllegalArgumentException("Argument \"documentsNeededAddressMatch\" is marked as non-null but was passed a null value.")
            } else {
                match = KYCDocumentsNeededAddressMatch.NONE
            }

            return KYCDocumentsNeededFragmentArgs(match)
        }
    }
}
