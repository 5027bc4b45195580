// Stand-in for CameraX's Preview under its shortened name; d is its surface provider, a takes each surface request.
package androidx.camera.core

open class k_2 {
    fun interface d {
        fun a(request: o_2?)
    }
}
