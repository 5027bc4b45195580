package databinding

import android.view.View
import android.widget.CheckedTextView
import androidx.viewbinding.ViewBinding

/** The views of one period option in the expenses bottom sheet (layout expenses_item): the row is its own text. */
class ExpensesItemBinding(
    private val rootView: CheckedTextView,
    val second: CheckedTextView,
) : ViewBinding {
    override fun getRoot(): CheckedTextView = rootView
}
