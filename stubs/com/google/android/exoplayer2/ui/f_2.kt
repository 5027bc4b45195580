// Stand-in for an ExoPlayer UI view class under its shortened name whose real type its callers do not show: m is an animator it starts.
// Its control layout: f the row of basic controls, g the overflow row, h, i and k the views shown beside them; q and r animators; d a view's width with its margins.
package com.google.android.exoplayer2.ui

import android.animation.Animator

open class f_2(@JvmField val m: Animator) {
    // Hiding the main bar: l is its animator, a the control view that posts u (hide the progress bar) 2000 ms later.
    lateinit var l: Animator
    lateinit var a: android.view.View
    lateinit var u: Runnable
    var f: android.view.ViewGroup? = null
    var g: android.view.ViewGroup? = null
    var h: android.view.View? = null
    var i: android.view.View? = null
    var k: android.view.View? = null
    lateinit var q: Animator
    lateinit var r: Animator

    companion object {
        /** The width the view takes in its row: its own plus its side margins; 0 for no view. */
        @JvmStatic
        fun d(view: android.view.View?): Int {
            if (view == null) return 0
            val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return view.width
            return view.width + params.leftMargin + params.rightMargin
        }
    }
}
