package app.callbacks5

import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.ImageProxyBundle
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/** The images of one capture for a processor: the capture ids and the tag bundle key they were taken under. */
class StageRequest(private val captureIds: List<Int>, val tagBundleKey: String) : ImageProxyBundle {
    private var input: ImageProxy? = null

    /** Sets the image the bundle hands out. */
    fun setInput(image: ImageProxy) {
        input = image
    }

    override fun getImageProxy(captureId: Int): ListenableFuture<ImageProxy> {
        val image = input
        return if (captureId in captureIds && image != null) Futures.immediateFuture(image)
        else Futures.immediateFailedFuture(IllegalArgumentException("No image for capture id $captureId"))
    }

    override fun getCaptureIds(): List<Int> = captureIds
}
