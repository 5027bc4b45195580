// Stand-in for an ExoPlayer UI view class under its shortened name whose real type its callers do not show: m is an animator it starts.
// Its control layout: a the view laid out, f the row of basic controls, g the overflow row, h, i and k the views shown beside them; q and r animators; d a view's width with its margins.
package com.google.android.exoplayer2.ui

import android.animation.Animator
import android.view.View
import android.view.ViewGroup

open class f_2(@JvmField val m: Animator) {
    lateinit var a: View
    var f: ViewGroup? = null
    var g: ViewGroup? = null
    var h: View? = null
    var i: View? = null
    var k: View? = null
    lateinit var q: Animator
    lateinit var r: Animator

    companion object {
        /** The width the view takes in its row: its own plus its side margins; 0 for no view. */
        @JvmStatic
        fun d(view: View?): Int {
            if (view == null) return 0
            val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return view.width
            return view.width + params.leftMargin + params.rightMargin
        }
    }
}
