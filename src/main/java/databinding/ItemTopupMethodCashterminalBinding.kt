/*
 * Inflates the cash-terminal row from item_topup_method_brivatec and finds its title and
 * description texts.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galnobex.R

/** The views of the cash-terminal row of the top-up method list: its title (secondLabel) and subtitle (firstLabel). */
class ItemTopupMethodCashterminalBinding(
    private val rootView: View,
    val secondLabel: TextView,
    val firstLabel: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTopupMethodCashterminalBinding {
            // Inflated unattached so parent only supplies layout params.
            val root = inflater.inflate(R.layout.item_topup_method_brivatec, parent, false)
            // The root is added to parent only when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // By argument order, secondLabel gets tvTitle and firstLabel gets tvDescription. A
            // missing id throws NullPointerException at the non-null parameter.
            return ItemTopupMethodCashterminalBinding(root, root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvDescription))
        }
    }
}
