package cardinput

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout

/**
 * One field of the add-card form: a frame around the edit text the layout puts in it.
 */
class CardInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun getEditText(): EditText? = findEdit(this)

    fun getText(): String? = getEditText()?.text?.toString()

    /** Marks the field filled once it holds text (text set from code, e.g. a scanned card). */
    fun updateState() {
        isActivated = !getText().isNullOrEmpty()
    }

    fun clearError() {
        getEditText()?.error = null
    }

    /** The card number field takes digits only. */
    fun setup() {
        getEditText()?.inputType = InputType.TYPE_CLASS_NUMBER
    }

    private fun findEdit(view: View): EditText? {
        if (view is EditText) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findEdit(view.getChildAt(i))?.let { return it }
        return null
    }
}
