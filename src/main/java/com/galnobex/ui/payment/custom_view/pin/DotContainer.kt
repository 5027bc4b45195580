/*
 * Lays out a centered horizontal row of four PinDotView children, one per PIN digit, created once
 * when the container is built.
 */
package com.galnobex.ui.payment.custom_view.pin

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import pin.PinDotView

class DotContainer(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    companion object {
        const val ZERO = 0
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // The count of four matches PinView's pinLength and pinDigits size.
        for (i in ZERO until 4) {
            addView(PinDotView(context))
        }
    }

    interface OnAnimationEndListener {
        fun onAnimationEnd()
    }
}
