// Stand-in for an ExoPlayer class under its shortened name whose real type its callers do not show: c is its one action.
package com.google.android.exoplayer2

interface c0_2 {
    fun c()
}
