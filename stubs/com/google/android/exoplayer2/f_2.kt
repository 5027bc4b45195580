// Stand-in for ExoPlayer's Bundleable under its shortened name: a_2 is its Creator, h its fromBundle.
// The shortened stand-ins that wrap a real Bundleable (q_2, s_2, z_2 ...) implement it.
package com.google.android.exoplayer2

import android.os.Bundle

interface f_2 {
    fun interface a_2<T : f_2> {
        fun h(bundle: Bundle): T
    }
}
