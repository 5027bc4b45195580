// Stand-in for CameraX's OptionsBundle under its shortened name (its constructor is package-private): a Config (h0_2) handing on to the real bundle.
package androidx.camera.core.impl

class g1_2(@JvmField val bundle: OptionsBundle) : h0_2, Config by bundle
