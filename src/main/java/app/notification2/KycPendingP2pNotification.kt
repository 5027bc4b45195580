/*
 * Tells the user a P2P transfer is pending KYC, with the formatted amount and the given name as
 * message arguments, and passes 1005 as the second constructor argument of BaseNotification.
 */
package app.notification2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.ui.splash.SplashActivity
import currency.MoneyFormatter

class KycPendingP2pNotification(
    context: Context,
    private val name: String?,
    private val amount: Money?
) : BaseNotification(context, 1005) {

    override fun sendNotification() {
        showNotification(
            getLocalizedString(R.string.kyc_pending_p2p_notification_title),
            getFormattedString(
                R.string.kyc_pending_p2p_notification_content,
                MoneyFormatter.formatMoney(amount),
                name
            )
        )
    }

    override fun createContentIntent(): Intent {
        // The tap intent tags the bundle with the KYC-pending-P2P message type, so the
        // SplashActivity intent carries that type.
        val bundle = Bundle()
        bundle.putString(getLocalizedString(R.string.fbase_message_key_type), getLocalizedString(R.string.fbase_message_type_kyc_pending_p2p))
        return SplashActivity.createIntent(this, bundle, null)
    }
}
