/*
 * Holds the four navigation arguments for the selfie capture screen with value equality, and
 * rebuilds them from a Bundle keyed progress, documentId, directory and fileName; there is no
 * documentInfo field.
 */
package app.kyc.capture

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

class SelfieCaptureFragmentArgs(
    val progress: Int,
    val documentId: String,
    val directory: String,
    val fileName: String
) : NavArgs {

    /**
     * Output starts with the label KYCSelfieCaptureFragmentArgs.
     */
    override fun toString(): String {
        return "KYCSelfieCaptureFragmentArgs(" +
                "progress=$progress, " +
                "documentId=$documentId, " +
                "directory=$directory, " +
                "fileName=$fileName)"
    }

    /**
     * Combines progress, documentId, directory and fileName with multiplier 31. These are the same
     * fields equals compares, so equal arguments share a hash.
     */
    override fun hashCode(): Int {
        var result = progress.hashCode()
        result = 31 * result + this.documentId.hashCode()
        result = 31 * result + this.directory.hashCode()
        result = 31 * result + this.fileName.hashCode()
        return result
    }

    /**
     * Instances of other types, DocumentCaptureFragmentArgs included, are never equal, even with
     * matching field values.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelfieCaptureFragmentArgs) return false
        if (progress != other.progress) return false
        if (this.documentId != other.documentId) return false
        if (this.directory != other.directory) return false
        if (this.fileName != other.fileName) return false
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfieCaptureFragmentArgs {
            // Checks run strictly in the order progress, documentId, directory, fileName, with
            // each branch nesting the next, so only the first failing argument is reported.
            if (!PreferencesFlowMapper.hasBundleKey(bundle, "bundle", SelfieCaptureFragmentArgs::class.java, "progress")) {
                throw IllegalArgumentException("Required argument \"progress\" is missing and does not have an android:defaultValue")
            } else {
                // Presence of progress comes from PreferencesFlowMapper.hasBundleKey; the value is
                // read with getInt only after that check passes.
                val progress = bundle.getInt("progress")
                return if (!bundle.containsKey("documentId")) {
                    throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
                } else {
                    val documentId = bundle.getString("documentId")
                    // A documentId key that is present but null fails with the non-null message
                    // before directory is looked at.
                    if (documentId == null) {
                        throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("directory")) {
                        throw IllegalArgumentException("Required argument \"directory\" is missing and does not have an android:defaultValue")
                    } else {
                        val directory = bundle.getString("directory")
                        if (directory == null) {
                            throw IllegalArgumentException("Argument \"directory\" is marked as non-null but was passed a null value.")
                        } else if (!bundle.containsKey("fileName")) {
                            throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
                        } else {
                            val fileName = bundle.getString("fileName")
                            // The object is built only when all four checks pass. For example, a
                            // bundle holding progress, documentId and directory but no fileName
                            // throws the missing fileName message.
                            if (fileName != null) {
                                SelfieCaptureFragmentArgs(progress, documentId, directory, fileName)
                            } else {
                                throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
                            }
                        }
                    }
                }
            }
        }
    }
}
