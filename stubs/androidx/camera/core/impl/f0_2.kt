// Stand-in for CameraX's CaptureProcessor under its shortened name, a library type no served camera-core version has.
package androidx.camera.core.impl

import android.util.Size
import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture

interface f0_2 {
    /** Gives the processor the surface, in the image format, that it writes its output to. */
    fun a(imageFormat: Int, surface: Surface)

    /** Completes once the processor has closed. */
    fun b(): ListenableFuture<Void>

    /** Tells the processor the size of the images it gets. */
    fun c(size: Size)

    fun close()

    /** Processes the images of one capture. */
    fun d(bundle: ImageProxyBundle)
}
