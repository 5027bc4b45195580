/*
 * Ignores its Unit event and starts QRCodePaymentActivity from the fragment's context.
 */
package app.pellelio.observers

import android.content.Context
import android.content.Intent
import com.galnobex.ui.payment.web_payments.QRCodePaymentActivity
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class QrCodePaymentLauncher
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<Unit, Unit> {
    override fun invoke(event: Unit) {
        val context: Context = fragment.requireContext()
        // Started through the context rather than the fragment, so no result comes back to the
        // fragment.
        context.startActivity(Intent(context, QRCodePaymentActivity::class.java))
    }
}
