/*
 * Holds the five navigation arguments for the document capture screen, with value equality over
 * all five. It converts them to and from a Bundle under the keys progress, documentInfo,
 * documentId, directory and fileName. toBundle writes every key, so fromBundle(args.toBundle())
 * yields an object equal to args.
 */
package app.kyc.capture

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.transactions.domain.model.PreferencesFlowMapper

internal class DocumentCaptureFragmentArgs(
        val documentInfo: String,
        val documentId: String,
        val progress: Int,
        val directory: String,
        val fileName: String,
) : NavArgs {

    /**
     * Folds each field in with the multiplier 31, starting from progress. It uses the same five
     * fields as equals, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = progress.hashCode()
        result = 31 * result + documentInfo.hashCode()
        result = 31 * result + documentId.hashCode()
        result = 31 * result + directory.hashCode()
        result = 31 * result + fileName.hashCode()
        return result
    }

    /**
     * Compares all five fields. An instance of any other type, including
     * SelfieCaptureFragmentArgs, is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DocumentCaptureFragmentArgs) {
            return false
        }

        if (progress != other.progress) return false
        if (documentInfo != other.documentInfo) return false
        if (documentId != other.documentId) return false
        if (directory != other.directory) return false
        if (fileName != other.fileName) return false
        return true
    }

    /**
     * The text starts with the label KYCDocumentCaptureFragmentArgs and lists progress first.
     */
    override fun toString(): String {
        return "KYCDocumentCaptureFragmentArgs(" +
                "progress=$progress, " +
                "documentInfo=$documentInfo, " +
                "documentId=$documentId, " +
                "directory=$directory, " +
                "fileName=$fileName)"

    }

    /**
     * Writes progress as an Int and the rest as Strings; these are the keys fromBundle reads.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("progress", this.progress)
        result.putString("documentInfo", this.documentInfo)
        result.putString("documentId", this.documentId)
        result.putString("directory", this.directory)
        result.putString("fileName", this.fileName)
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DocumentCaptureFragmentArgs {
            val __progress: Int
            // Presence of progress is decided by PreferencesFlowMapper.hasBundleKey rather than
            // containsKey; once that check passes, getInt supplies the value.
            if (PreferencesFlowMapper.hasBundleKey(bundle, "bundle", DocumentCaptureFragmentArgs::class.java, "progress")) {
                __progress = bundle.getInt("progress")
            } else {
                throw IllegalArgumentException("Required argument \"progress\" is missing and does not have an android:defaultValue")
            }
            val __documentInfo: String?
            if (bundle.containsKey("documentInfo")) {
                __documentInfo = bundle.getString("documentInfo")
                if (__documentInfo == null) {
                    throw IllegalArgumentException("Argument \"documentInfo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentInfo\" is missing and does not have an android:defaultValue")
            }
            val __documentId: String?
            if (bundle.containsKey("documentId")) {
                __documentId = bundle.getString("documentId")
                if (__documentId == null) {
                    throw IllegalArgumentException("Argument \"documentId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"documentId\" is missing and does not have an android:defaultValue")
            }
            val __directory: String?
            if (bundle.containsKey("directory")) {
                __directory = bundle.getString("directory")
                if (__directory == null) {
                    throw IllegalArgumentException("Argument \"directory\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"directory\" is missing and does not have an android:defaultValue")
            }
            val __fileName: String?
            if (bundle.containsKey("fileName")) {
                __fileName = bundle.getString("fileName")
                if (__fileName == null) {
                    throw IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue")
            }
            // Arguments are passed by position in declaration order: documentInfo, documentId,
            // progress, directory, fileName.
            return DocumentCaptureFragmentArgs(__documentInfo, __documentId, __progress, __directory, __fileName)
        }

    }
}
