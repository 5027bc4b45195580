// Stand-in for CameraX's ImageCaptureConfig under its shortened name (the real class is final): config is the real one.
package androidx.camera.core.impl

class p0_2(@JvmField val config: ImageCaptureConfig)
