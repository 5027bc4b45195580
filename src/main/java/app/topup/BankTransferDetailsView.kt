/*
 * Keeps a bank name and registers the view as its own listener at construction.
 */
package app.topup

import android.content.Context
import app.pelbetia.AbstractChatAppAware

class BankTransferDetailsView(context: Context, bankName: String?) :
    AbstractChatAppAware(context) {
    val bankName: String?

    init {
        this.bankName = bankName
        listener = this
    }
}
