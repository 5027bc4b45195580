// Stand-in for ExoPlayer's MediaSource under its shortened name; b_2 carries a MediaPeriodId (the real one is final).
package com.google.android.exoplayer2.source

interface i_2 {
    class b_2(@JvmField val id: MediaSource.MediaPeriodId)
}
