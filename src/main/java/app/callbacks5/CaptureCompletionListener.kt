package app.callbacks5

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import concurrent.FutureBridge

/** Settles [completion] with the captured image, or with the capture's error. */
class CaptureCompletionListener(val completion: FutureBridge.Resolver<Any?>, val kind: Int) :
    ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        completion.resolve(image)
    }

    override fun onError(exception: ImageCaptureException) {
        completion.fail(exception)
    }
}
