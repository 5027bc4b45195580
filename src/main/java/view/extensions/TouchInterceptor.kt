package view.extensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Consumes every touch, so the view it is set on does not react to touches. */
class TouchInterceptor : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
