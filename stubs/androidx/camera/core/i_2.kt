// Stand-in for CameraX's ImageProxy under its shortened name: R0 is its image info.
package androidx.camera.core

interface i_2 : ImageProxy {
    fun R0(): ImageInfo = imageInfo
}
