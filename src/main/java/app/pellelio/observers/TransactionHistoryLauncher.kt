/*
 * Ignores its Unit event and starts TransactionHistoryActivity through the fragment.
 */
package app.pellelio.observers

import android.content.Context
import android.content.Intent
import com.galnobex.transactions.history.ui.TransactionHistoryActivity
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class TransactionHistoryLauncher
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<Unit, Unit> {
    override fun invoke(event: Unit) {
        val context: Context? = fragment.getContext()
        // Uses startActivity, not startActivityForResult, so no request code is involved and no
        // result is delivered back.
        fragment.startActivity(Intent(context, TransactionHistoryActivity::class.java))
    }
}
