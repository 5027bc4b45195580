// Stand-in for ExoPlayer's Timeline under its shortened name: p is isEmpty, g fills a period by its uid; b_2 is its Period (the real one is final), f the period's position in its window.
package com.google.android.exoplayer2

abstract class e0_2 : Timeline() {
    fun p(): Boolean = isEmpty

    fun g(periodUid: Any, period: b_2): b_2 {
        getPeriodByUid(periodUid, period.period)
        return period
    }

    class b_2 {
        @JvmField val period = Timeline.Period()

        val f: Long get() = period.positionInWindowUs
    }
}
