// Stand-in for a CameraX core class under its shortened name whose real type its callers do not show: a is its one action.
package androidx.camera.core

interface m_2 {
    fun a()
}
