// Stand-in for Compose's AndroidComposeView's hover-exit internals (private to Compose UI): A0 the pending-exit flag, u0 the held event, K sends it on.
package composeview

import android.view.MotionEvent

interface HoverExitView {
    var A0: Boolean
    val u0: MotionEvent?
    fun K(event: MotionEvent)
}
