// Stand-in for ExoPlayer's ExoPlayerImplInternal (package-private in the library) under its shortened name: d is its playback-info update (b the info, c the acknowledged operations, d/e a position discontinuity and its reason, f/g a play-when-ready change and its reason); PlaybackInfo stands for the library's package-private playback info.
package com.google.android.exoplayer2

import com.google.android.exoplayer2.source.MediaSource

class m_2 {
    class d(@JvmField var b: PlaybackInfo) {
        @JvmField var c: Int = 0
        @JvmField var d: Boolean = false
        @JvmField var e: Int = 0
        @JvmField var f: Boolean = false
        @JvmField var g: Int = 0
    }

    class PlaybackInfo(
        @JvmField val timeline: e0_2,
        @JvmField val periodId: MediaSource.MediaPeriodId,
        @JvmField val startPositionUs: Long,
        @JvmField val positionUs: Long
    )
}
