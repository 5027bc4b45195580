// Stand-in for ExoPlayer's ExoPlayerImpl (package-private in the library) under its shortened name: the state its playback-info handler reads. H counts pending operation acks, I/J a pending discontinuity and its reason, K the play-when-ready change reason, i0 the playback info, j0/k0 the masking window index and position, o the media source holders (d, b its timeline), n a scratch period; p0 applies a new playback info.
package com.google.android.exoplayer2

open class k_2(@JvmField var i0: m_2.PlaybackInfo) {
    @JvmField var H: Int = 0
    @JvmField var I: Int = 0
    @JvmField var J: Boolean = false
    @JvmField var K: Int = 0
    @JvmField var j0: Int = -1
    @JvmField var k0: Long = 0L
    @JvmField val o: MutableList<d> = ArrayList()
    @JvmField val n: e0_2.b_2 = e0_2.b_2()

    open fun p0(
        playbackInfo: m_2.PlaybackInfo,
        timelineChangeReason: Int,
        playWhenReadyChangeReason: Int,
        seekProcessed: Boolean,
        positionDiscontinuity: Boolean,
        discontinuityReason: Int,
        discontinuityStartPositionUs: Long,
        oldMaskingMediaItemIndex: Int,
        repeatCurrentMediaItem: Boolean
    ) {
        i0 = playbackInfo
    }

    class d(@JvmField var b: e0_2)
}
