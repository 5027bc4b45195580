// Stand-in for ExoPlayer's AdPlaybackState under its shortened name (the real class is final): i is NONE, s its creator.
package com.google.android.exoplayer2.source.ads

import com.google.android.exoplayer2.f_2

class a_2(@JvmField val state: AdPlaybackState) : f_2 {
    companion object {
        @JvmField val i = a_2(AdPlaybackState.NONE)
        @JvmField val s = f_2.a_2 { a_2(AdPlaybackState.CREATOR.fromBundle(it)) }
    }
}
