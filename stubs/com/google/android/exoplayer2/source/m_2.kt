// Stand-in for ExoPlayer's package-private ProgressiveMediaPeriod under its shortened name: the fields and steps the app's merged dispatchers (core DispatchRunnable, DispatchTask2, androidx.activity h_2/i_2) read and call.
package com.google.android.exoplayer2.source

abstract class m_2 {
    /** The seek map in use. */
    @JvmField var M: app.seek.SeekTable? = null
    /** The stream's ICY headers, or null. */
    @JvmField var D: Any? = null
    /** Duration in microseconds. */
    @JvmField var O: Long = -9223372036854775807L
    /** Whether the stream is live (length unknown). */
    @JvmField var P: Boolean = false
    /** The data type the period reports. */
    @JvmField var Q: Int = 1
    /** Whether the input length is known. */
    @JvmField var U: Boolean = false
    /** Whether the period is prepared. */
    @JvmField var I: Boolean = false
    /** Whether the period was released. */
    @JvmField var a0: Boolean = false
    /** The listener told about source info changes. */
    @JvmField var i: Any? = null
    /** The callback asked to continue loading. */
    lateinit var B: Callback

    /** Finishes preparing once every track's format is known. */
    abstract fun y()

    interface Callback {
        /** The period asks to continue loading. */
        fun a(period: m_2)
    }
}
