/*
 * Builds the navigation for a pending-payment popup: an intent for Pending3dAuthPaymentActivity
 * that carries the popup payload under the "pending-payment-info" extra.
 */
package app.quavazo

import android.content.Context
import android.content.Intent
import com.galnobex.payment.auth_3d.ui.Pending3dAuthPaymentActivity
import app.popup.Navigation
import app.popup.PopupInfo
import app.popup.PopupNavigator

class PendingAuthPopupFactory : PopupNavigator {
    override fun navigateTo(popupInfo: PopupInfo, context: Context): Navigation.Activity {
        Intent(context, Pending3dAuthPaymentActivity::class.java).apply {
            // With SINGLE_TOP, an instance already at the top of the task is reused instead of a
            // second copy being stacked.
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("pending-payment-info", popupInfo.payload)
        }.let {
            return Navigation.Activity(it)
        }
    }
}
