// Stand-in for an ExoPlayer UI class under its shortened name whose real type its one caller (TaggedRunnable's mode 12) does not show: f takes a flag.
package com.google.android.exoplayer2.ui

interface b_2 {
    fun f(flag: Boolean)
}
