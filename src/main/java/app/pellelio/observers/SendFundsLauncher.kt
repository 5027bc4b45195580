/*
 * Starts SendFundsActivity for a result, passing the Boolean event as the showPhyreContactsOnly
 * extra.
 */
package app.pellelio.observers

import android.content.Context
import android.content.Intent
import com.galnobex.ui.payment.p2p_transaction.send_funds.view.SendFundsActivity
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class SendFundsLauncher
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<Boolean, Unit> {
    override fun invoke(event: Boolean) {
        val showWalletContactsOnly: Boolean = event
        val context: Context? = fragment.getContext()
        // When the fragment is not attached, the context is null and nothing is launched.
        if (context != null) {
            val intent = Intent(context, SendFundsActivity::class.java)
            intent.putExtra(
                "showPhyreContactsOnly",
                showWalletContactsOnly
            )
            // openDMSScreen is always false here, and request code 1 identifies the result in the
            // fragment.
            intent.putExtra("openDMSScreen", false)
            fragment.startActivityForResult(
                intent,
                1
            )
        }
    }
}
