// Stand-in for ExoPlayer's ProgressiveMediaSource under its shortened name: y hands the period's new source info on to the real source.
package com.google.android.exoplayer2.source

class n_2(@JvmField val source: ProgressiveMediaSource) {
    fun y(durationUs: Long, isSeekable: Boolean, isLive: Boolean) = source.onSourceInfoRefreshed(durationUs, isSeekable, isLive)
}
