// Stand-in for CameraX's SurfaceRequest.Result under its shortened name: a is the result code, b the surface it concerns.
package androidx.camera.core

import android.view.Surface

open class c_2(@JvmField val a: Int, @JvmField val b: Surface?) {
    /** The library's result for the same code and surface. */
    fun toResult(): SurfaceRequest.Result = SurfaceRequest.Result.of(a, b!!)
}
