/*
 * Builds a popup menu anchored to the account row's icon button, with a single delete entry, and
 * passes a choice from it to a MenuItemDispatcher along with this row's holder, adapter and
 * account.
 */
package app.chatapp

import android.view.Gravity
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import app.ui.menu.MenuItemDispatcher
import com.galnobex.R
import com.galnobex.mpsdk.api.io.BankAccountDetails

class AccountRowClickListener(
    private val holder: BankTransferAccountAdapter.AccountViewHolder,
    private val adapter: BankTransferAccountAdapter,
    private val bankAccount: BankAccountDetails
) : View.OnClickListener {

    override fun onClick(view: View) {
        val binding = holder.binding

        PopupMenu(binding.root.context, binding.btnIcon, Gravity.TOP or Gravity.RIGHT).apply {
            menu.apply {
                // The entry gets item id 0 and order 1, and it is the only item added.
                add(Menu.NONE, 0, 1, R.string.delete)
            }

            setOnMenuItemClickListener(MenuItemDispatcher(4, holder, adapter, bankAccount))

            show()
        }
    }
}
