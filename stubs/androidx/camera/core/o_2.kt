// Stand-in for CameraX's SurfaceRequest under its shortened name: b is the requested resolution, f the future of the surface, d declines to provide one; f_2 is a request's result, g_2 its transformation info, h_2 the listener told of that info.
package androidx.camera.core

import android.util.Size
import android.view.Surface
import com.google.common.util.concurrent.ListenableFuture

open class o_2(@JvmField val request: SurfaceRequest) {
    @JvmField
    val b: Size = request.resolution

    @JvmField
    val f: ListenableFuture<Surface> = request.deferrableSurface.surface

    fun d(): Boolean = request.willNotProvideSurface()

    /** A result code and the surface it concerns. */
    open class f_2(@JvmField val a: Int, @JvmField val b: Surface?) {
        /** The library's result for the same code and surface. */
        fun toResult(): SurfaceRequest.Result = SurfaceRequest.Result.of(a, b!!)
    }

    /** The library's transformation info of the request. */
    open class g_2(@JvmField val info: SurfaceRequest.TransformationInfo)

    fun interface h_2 {
        fun f(info: g_2?)
    }
}
