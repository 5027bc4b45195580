/*
 * Writes an optional bitmap to a JPEG temp file at quality 70 in the fragment's cache directory,
 * then adds that file's URI as a part to the multipart scope and finishes the scope.
 */
package app.fragment2

import android.graphics.Bitmap
import android.net.Uri
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment
import deferred.DeferredSingle
import writers.ContentWriter
import java.io.File
import java.io.FileOutputStream

class BitmapFileSaver(val bitmap: Bitmap?, val fragment: CaptureLoyaltyCardFragment) : ContentWriter {
    override fun writeTo(multipartScope: DeferredSingle.MultipartScope) {
        var uri: Uri? = null
        val bmp = bitmap
        if (bmp != null) {
            // createTempFile adds its own suffix after the timestamp prefix, so the file names
            // stay distinct. requireContext throws if the fragment is not attached.
            val file = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", fragment.requireContext().cacheDir)
            FileOutputStream(file).use { stream ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 70, stream)
                uri = Uri.fromFile(file)
            }
        }
        // With a null bitmap no part is added, but finish still runs.
        if (uri != null) {
            multipartScope.addPart(uri!!)
        }
        multipartScope.finish()
    }
}
