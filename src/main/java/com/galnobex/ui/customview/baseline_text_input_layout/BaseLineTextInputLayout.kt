/*
 * Reports the layout's baseline as the inner edit text's own baseline plus that field's distance
 * from this layout's top, so baseline-aligned siblings line up with the typed text.
 */
package com.galnobex.ui.customview.baseline_text_input_layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.textfield.TextInputLayout

class BaseLineTextInputLayout : TextInputLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun getBaseline(): Int = editText?.let { it.baseline + topOffsetOf(it) } ?: super.getBaseline()

    private fun topOffsetOf(view: View): Int {
        var offset = 0
        var current: View = view
        // Each view's top is relative to its parent, so summing tops up to this layout gives the
        // full offset: a field at top 8 inside a frame at top 20 yields 28.
        while (current !== this) {
            offset += current.top
            // A parent that is not a View ends the walk with the offset summed so far.
            current = current.parent as? View ?: break
        }
        return offset
    }

}
