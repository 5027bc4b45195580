package com.galnobex.ui.customview.baseline_text_input_layout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputLayout

class BaseLineTextInputLayout : TextInputLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Takes the inner edit text's baseline so baseline-aligned siblings line up with the typed
     * text; falls back when there is none.
     */
    override fun getBaseline(): Int = editText?.baseline ?: super.getBaseline()

}
