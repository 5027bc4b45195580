// Stand-in for CameraX's SurfaceRequest.Result implementation under its shortened name: a is the result code, b the surface it concerns.
package androidx.camera.core

import android.view.Surface

open class c_2(a: Int, b: Surface?) : o_2.f_2(a, b)
