/*
 * Holds the six navigation arguments of the KYC ID capture screen and rebuilds them from a Bundle.
 * fromBundle treats every argument as required: any missing key throws IllegalArgumentException.
 * The three strings and the document side also throw when the key is present but holds null.
 * Arguments are read in a fixed order, so the first faulty key decides which exception is raised.
 */
package app.kyc.capture

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.galnobex.kyc.documents_scan.domain.KYCDocumentSide
import java.io.Serializable

data class IdCaptureFragmentArgs(
  val progress: Int,
  val documentSide: KYCDocumentSide,
  val documentId: String,
  val directory: String,
  val fileName: String,
  val requireDocumentsAddressMatching: Boolean
) : NavArgs {

  /**
   * Log output labels these values KYCIDCaptureFragmentArgs, so search logs for that name.
   */
  override fun toString(): String =
      "KYCIDCaptureFragmentArgs(progress=$progress, documentSide=$documentSide, documentId=$documentId, " +
          "directory=$directory, fileName=$fileName, " +
          "requireDocumentsAddressMatching=$requireDocumentsAddressMatching)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IdCaptureFragmentArgs {
      // The class loader is set before any read so the bundle can unparcel custom Parcelable or
      // Serializable values such as documentSide.
      bundle.classLoader = IdCaptureFragmentArgs::class.java.classLoader
      val progress: Int
      // containsKey is used instead of a null check because getInt returns 0 for a missing key,
      // which would look the same as a real progress of 0.
      if (bundle.containsKey("progress")) {
        progress = bundle.getInt("progress")
      } else {
        throw IllegalArgumentException(
            "Required argument \"progress\" is missing and does not have an android:defaultValue")
      }
      val documentSide: KYCDocumentSide?
      if (bundle.containsKey("documentSide")) {
        // This check runs at run time. If KYCDocumentSide is neither Parcelable nor Serializable,
        // any bundle that carries the key fails with UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(KYCDocumentSide::class.java) ||
            Serializable::class.java.isAssignableFrom(KYCDocumentSide::class.java)) {
          // A stored null reaches this cast and is rejected just below. A value of another type
          // makes the cast throw ClassCastException instead.
          documentSide = bundle["documentSide"] as KYCDocumentSide?
          if (documentSide == null) {
            throw IllegalArgumentException("Argument \"documentSide\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(KYCDocumentSide::class.java
              .name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"documentSide\" is missing and does not have an android:defaultValue")
      }

      val documentId: String?
      if (bundle.containsKey("documentId")) {
        // getString returns null both for a stored null and for a value that is not a String, so
        // both cases fail the non-null check that follows.
        documentId = bundle.getString("documentId")
        if (documentId == null) {
          throw IllegalArgumentException(
              "Argument \"documentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"documentId\" is missing and does not have an android:defaultValue")
      }

      val directory: String?
      if (bundle.containsKey("directory")) {
        directory = bundle.getString("directory")
        if (directory == null) {
          throw IllegalArgumentException(
              "Argument \"directory\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"directory\" is missing and does not have an android:defaultValue")
      }

      val fileName: String?
      if (bundle.containsKey("fileName")) {
        fileName = bundle.getString("fileName")
        if (fileName == null) {
          throw IllegalArgumentException(
              "Argument \"fileName\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException(
            "Required argument \"fileName\" is missing and does not have an android:defaultValue")
      }

      val requireDocumentsAddressMatching: Boolean
      if (bundle.containsKey("requireDocumentsAddressMatching")) {
        // As with progress, containsKey guards the lookup because getBoolean falls back to false,
        // which looks the same as a real false.
        requireDocumentsAddressMatching = bundle.getBoolean("requireDocumentsAddressMatching")
      } else {
        throw IllegalArgumentException(
            "Required argument \"requireDocumentsAddressMatching\" is missing and does not have an android:defaultValue")
      }

      // The null checks above smart-cast the nullable locals, so they pass as non-null constructor
      // parameters.
      return IdCaptureFragmentArgs(progress, documentSide, documentId, directory, fileName, requireDocumentsAddressMatching)
    }
  }
}
