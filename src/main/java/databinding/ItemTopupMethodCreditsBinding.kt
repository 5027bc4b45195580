/*
 * Inflates the credits row from item_topup_method_credits and finds its title and description
 * texts.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galnobex.R

/** The views of the credits row of the top-up method list: its title (secondText) and subtitle (firstText). */
class ItemTopupMethodCreditsBinding(
    private val rootView: View,
    val secondText: TextView,
    val firstText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemTopupMethodCreditsBinding {
            // Inflated unattached so parent only supplies layout params.
            val root = inflater.inflate(R.layout.item_topup_method_credits, parent, false)
            // The root is added to parent only when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            // secondText gets tvTitle and firstText gets tvDescription. A missing id throws
            // NullPointerException at the non-null parameter.
            return ItemTopupMethodCreditsBinding(root, root.findViewById(R.id.tvTitle), root.findViewById(R.id.tvDescription))
        }
    }
}
