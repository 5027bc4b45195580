// Stand-in for CameraX's EncoderProfilesProxy.VideoProfileProxy under its shortened name: g = width, h = height.
package androidx.camera.core.impl

class c_2(@JvmField val g: Int, @JvmField val h: Int) {
    constructor(profile: EncoderProfilesProxy.VideoProfileProxy) : this(profile.width, profile.height)
}
