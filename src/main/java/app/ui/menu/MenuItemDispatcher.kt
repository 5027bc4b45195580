package app.ui.menu

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import app.chatapp.BankTransferAccountAdapter

/**
 * A popup menu's item handler; id picks the menu: 4 = a bank account row's menu, whose one item
 * (delete) hands the account to the adapter's listener as a click.
 */
class MenuItemDispatcher(val id: Int, val holder: Any, val target: Any, val item: Any) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        when (id) {
            4 -> (target as BankTransferAccountAdapter).listener.onItemClicked(item)
        }
        return true
    }
}
