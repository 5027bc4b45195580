// Stand-in for ExoPlayer's RtspMediaPeriod under a shortened name (module not served): d is its RTSP
// client, I whether data comes interleaved, h sets up the tracks once all transports are known.
package com.google.android.exoplayer2.source.rtsp

open class f_2(@JvmField val d: d) {
    @JvmField
    var I: Boolean = false

    @JvmField
    val loadInfos: MutableList<c_2> = ArrayList()

    /** Starts the track setup once every track knows its transport. */
    open fun h() {
        if (loadInfos.all { it.c != null }) d.c()
    }

    /** Told when a session request fails: a message and its cause. */
    fun interface a_2 {
        fun b(message: String, cause: Throwable?)
    }

    /** One track's load: c is its transport once known. */
    class c_2(@JvmField val `this$0`: f_2) {
        @JvmField
        var c: String? = null
    }

    companion object {
        /** Re-checks the period's track setup. */
        @JvmStatic
        fun a(period: f_2) = period.h()
    }
}
