/*
 * Applies a fill or stroke draw style to spanned text by changing the TextPaint each time the span
 * updates it. A style equal to h_2.a selects fill. An i_2 selects stroke: its a and b become
 * stroke width and miter, its d and c codes map to join and cap, and the path effect is cleared.
 */
package app.text.span

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import e2.f_2
import e2.h_2
import e2.i_2

class DrawStyleSpan(val style: f_2) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(textPaint: TextPaint?) {
        // A null paint leaves nothing to change, so the span does nothing.
        if (textPaint == null) return
        // A style matching neither branch leaves the paint unchanged.
        when (val style = style) {
            h_2.a -> textPaint.style = Paint.Style.FILL
            is i_2 -> {
                textPaint.style = Paint.Style.STROKE
                textPaint.strokeWidth = style.a
                textPaint.strokeMiter = style.b
                // Codes 0, 1 and 2 pick MITER, ROUND and BEVEL; any other code, such as 5, falls
                // back to MITER.
                textPaint.strokeJoin = when (style.d) {
                    0 -> Paint.Join.MITER
                    1 -> Paint.Join.ROUND
                    2 -> Paint.Join.BEVEL
                    else -> Paint.Join.MITER
                }
                // Codes 0, 1 and 2 pick BUTT, ROUND and SQUARE; any other code falls back to BUTT.
                textPaint.strokeCap = when (style.c) {
                    0 -> Paint.Cap.BUTT
                    1 -> Paint.Cap.ROUND
                    2 -> Paint.Cap.SQUARE
                    else -> Paint.Cap.BUTT
                }
                // Clears any path effect already set on this paint so it does not carry into the
                // stroke.
                textPaint.pathEffect = null
            }
        }
    }
}
