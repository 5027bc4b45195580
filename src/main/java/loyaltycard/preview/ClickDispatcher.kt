package loyaltycard.preview

import android.view.View
import app.chatapp.BankTransferAccountAdapter

/** A row's click handler; id picks the screen: 3 = a bank account row (the adapter's listener gets the account). */
class ClickDispatcher(val target: Any, val item: Any, val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            3 -> (target as BankTransferAccountAdapter).listener.onItemLongClicked(item)
        }
    }
}
