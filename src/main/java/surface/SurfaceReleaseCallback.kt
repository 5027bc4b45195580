package surface

import androidx.camera.core.SurfaceRequest
import androidx.core.util.Consumer
import concurrent.FutureBridge

/** Settles [completion] with the surface request's result once the camera no longer uses the surface. */
class SurfaceReleaseCallback(val completion: FutureBridge.Resolver<Any?>, val kind: Int) : Consumer<SurfaceRequest.Result> {
    override fun accept(result: SurfaceRequest.Result) {
        completion.resolve(result)
    }
}
