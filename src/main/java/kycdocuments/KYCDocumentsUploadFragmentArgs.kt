/*
 * Rebuilds the upload screen's single navigation argument, a non-null upload session, from a
 * Bundle. fromBundle checks for the key through PreferencesFlowMapper.containsArgument, checks
 * that the session type can travel in a Bundle, casts the stored value and then rejects null. A
 * missing key and a null value both throw IllegalArgumentException, each with its own message.
 */
package kycdocuments

import android.os.Bundle
import android.os.Parcelable
import com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager
import com.galnobex.transactions.domain.model.PreferencesFlowMapper
import java.io.Serializable
import androidx.navigation.NavArgs

data class KYCDocumentsUploadFragmentArgs(
    val uploadSession: KYCDocumentUploadManager.Session
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): KYCDocumentsUploadFragmentArgs {
            var _arg_uploadSession: KYCDocumentUploadManager.Session?
            if (PreferencesFlowMapper.containsArgument(bundle, "bundle", KYCDocumentsUploadFragmentArgs::class.java, "uploadSession")) {
                if (Parcelable::class.java.isAssignableFrom(KYCDocumentUploadManager.Session::class.java) ||
                    Serializable::class.java.isAssignableFrom(KYCDocumentUploadManager.Session::class.java)
                ) {
                    _arg_uploadSession = bundle.get("uploadSession") as KYCDocumentUploadManager.Session?
                } else {
                    throw UnsupportedOperationException(KYCDocumentUploadManager.Session::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike the add-card arguments, a null stored under the key is refused here,
                // because the property is non-null.
                if (_arg_uploadSession == null) {
                    throw IllegalArgumentException("Argument \"uploadSession\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"uploadSession\" is missing and does not have an android:defaultValue")
            }
            // After the null check, the smart cast lets the nullable local fill the non-null
            // property.
            return KYCDocumentsUploadFragmentArgs(_arg_uploadSession)
        }
    }
}
