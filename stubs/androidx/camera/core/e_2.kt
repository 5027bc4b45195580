// Stand-in for a CameraX core class under its shortened name whose real type its callers do not show: a_2 is a type of it that the app's processing packet implements (no member is called).
package androidx.camera.core

class e_2 {
    interface a_2
}
