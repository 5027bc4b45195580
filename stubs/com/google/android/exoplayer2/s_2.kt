// Stand-in for ExoPlayer's MediaMetadata under its shortened name (the real class is final): X is EMPTY, F0 its creator.
package com.google.android.exoplayer2

class s_2(@JvmField val metadata: MediaMetadata) : f_2 {
    companion object {
        @JvmField val X = s_2(MediaMetadata.EMPTY)
        @JvmField val F0 = f_2.a_2 { s_2(MediaMetadata.CREATOR.fromBundle(it)) }
    }
}
