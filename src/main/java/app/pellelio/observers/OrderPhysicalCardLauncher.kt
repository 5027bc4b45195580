/*
 * Ignores its Unit event and starts OrderPhysicalCardActivity for a result through the fragment.
 */
package app.pellelio.observers

import android.content.Context
import android.content.Intent
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardActivity
import com.galnobex.wallet_dashboard.ui.BasePelleLioViewModel

internal class OrderPhysicalCardLauncher
    (val fragment: PelleLioFragment2<BasePelleLioViewModel>) :
    Function1<Unit, Unit> {
    override fun invoke(event: Unit) {
        val context: Context? = fragment.getContext()
        val intent = Intent(context, OrderPhysicalCardActivity::class.java)
        // Request code 3 keeps this result apart from SendFundsLauncher (1) and TopUpLauncher (2).
        fragment.startActivityForResult(intent, 3, null)
    }
}
