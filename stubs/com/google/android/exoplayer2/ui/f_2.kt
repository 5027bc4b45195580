// Stand-in for an ExoPlayer UI view class under its shortened name whose real type its callers do not show: m is an animator it starts.
package com.google.android.exoplayer2.ui

import android.animation.Animator

open class f_2(@JvmField val m: Animator)
