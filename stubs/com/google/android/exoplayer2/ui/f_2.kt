// Stand-in for an ExoPlayer UI view class under its shortened name whose real type its callers do not show: m is an animator it starts.
package com.google.android.exoplayer2.ui

import android.animation.Animator

open class f_2(@JvmField val m: Animator) {
    // Hiding the main bar: l is its animator, a the control view that posts u (hide the progress bar) 2000 ms later.
    lateinit var l: Animator
    lateinit var a: android.view.View
    lateinit var u: Runnable
}
