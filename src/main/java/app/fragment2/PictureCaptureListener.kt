/*
 * Receives each picture from the camera view and decodes JPEG or DNG results into a bitmap. The
 * bitmap goes to a TaggedDispatcher built from the capture fragment and the tag 22. Any other
 * format throws UnsupportedOperationException inside the camera callback.
 */
package app.fragment2

import android.graphics.BitmapFactory
import app.callbacks4.TaggedDispatcher
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraUtils
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.PictureFormat
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment

class PictureCaptureListener(val fragment: CaptureLoyaltyCardFragment) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        // A new dispatcher is created for every picture taken.
        val callback = TaggedDispatcher(fragment, 22)
        // Both supported formats go through the same toBitmap call. They differ only from the
        // formats that throw.
        if (result.getFormat() === PictureFormat.JPEG) {
            result.toBitmap(callback)
        } else if (result.getFormat() === PictureFormat.DNG) {
            result.toBitmap(callback)
        } else {
            throw UnsupportedOperationException("PictureResult.toBitmap() does not support this picture format: " + result.getFormat())
        }
    }
}
