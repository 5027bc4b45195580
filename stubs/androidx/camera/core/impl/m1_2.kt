// Stand-in for CameraX's SessionConfig under its shortened name (final; its constructor is package-private): config is the real one; b_2 is its Builder (e builds), c_2 its ErrorListener, e_2 its OutputConfig (d is its surface).
package androidx.camera.core.impl

open class m1_2(@JvmField val config: SessionConfig) {
    open class b_2(@JvmField val builder: SessionConfig.Builder) {
        fun e(): m1_2 = m1_2(builder.build())
    }

    /** Told when the session fails; the real listener's onError hands on to it. */
    fun interface c_2 : SessionConfig.ErrorListener {
        fun onError()

        override fun onError(sessionConfig: SessionConfig, error: SessionConfig.SessionError) = onError()
    }

    open class e_2(@JvmField val config: SessionConfig.OutputConfig) {
        /** The output's surface (OutputConfig.getSurface). */
        fun d(): HeldSurface = HeldSurface(config.surface)
    }

    /** A session surface: h is the class of the use case that holds it (DeferrableSurface.getContainerClass). */
    class HeldSurface(@JvmField val surface: DeferrableSurface) {
        @JvmField
        val h: Class<*>? = surface.containerClass
    }
}
