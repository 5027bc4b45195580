package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galnobex.R

/** The views of a bank-transfer row (top-up method list, bank accounts list): its menu button (btnIcon), title (tvValue) and subtitle (tvLabel). */
class ItemBankTransferPlansBinding(
    private val rootView: View,
    val btnIcon: View,
    val tvValue: TextView,
    val tvLabel: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemBankTransferPlansBinding {
            val root = inflater.inflate(R.layout.item_bank_transfer_plans, parent, false)
            if (attachToParent) parent?.addView(root)
            return ItemBankTransferPlansBinding(root, root.findViewById(R.id.btnMore), root.findViewById(R.id.tvName), root.findViewById(R.id.tvBankAccNumber))
        }
    }
}
