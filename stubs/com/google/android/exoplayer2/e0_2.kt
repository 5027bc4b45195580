// Stand-in for ExoPlayer's Timeline under its shortened name: p is isEmpty, g fills a period by its uid; b_2 is its Period (the real one is final), f the period's position in its window,
// h its set; j, m, n, p, q the keys of a period's bundle (window index, duration, position in window, placeholder, ad playback state).
package com.google.android.exoplayer2

abstract class e0_2 : Timeline() {
    fun p(): Boolean = isEmpty

    fun g(periodUid: Any, period: b_2): b_2 {
        getPeriodByUid(periodUid, period.period)
        return period
    }

    class b_2 : f_2 {
        @JvmField val period = Timeline.Period()

        val f: Long get() = period.positionInWindowUs

        fun h(
            id: Any?,
            uid: Any?,
            windowIndex: Int,
            durationUs: Long,
            positionInWindowUs: Long,
            adPlaybackState: com.google.android.exoplayer2.source.ads.a_2,
            isPlaceholder: Boolean,
        ): b_2 {
            period.set(id, uid, windowIndex, durationUs, positionInWindowUs, adPlaybackState.state, isPlaceholder)
            return this
        }

        companion object {
            @JvmField val j: String = com.google.android.exoplayer2.util.Util.intToStringMaxRadix(0)
            @JvmField val m: String = com.google.android.exoplayer2.util.Util.intToStringMaxRadix(1)
            @JvmField val n: String = com.google.android.exoplayer2.util.Util.intToStringMaxRadix(2)
            @JvmField val p: String = com.google.android.exoplayer2.util.Util.intToStringMaxRadix(3)
            @JvmField val q: String = com.google.android.exoplayer2.util.Util.intToStringMaxRadix(4)
        }
    }
}
