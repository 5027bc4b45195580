/*
 * Builds the intent opened for a canceled pending-funds notification; the payload is not read, so
 * every notification gets the same SplashActivity intent, created with null for its last two
 * arguments.
 */
package wallet3

import android.app.Application
import android.content.Context
import android.content.Intent
import com.galnobex.transactions.notification.data.contract.PendingFundsCanceledNotificationPayload
import com.galnobex.ui.splash.SplashActivity

class PendingFundsCanceledNavigator(
    application: Application
) : (PendingFundsCanceledNotificationPayload) -> Intent {

    private val context: Context = application

    override fun invoke(payload: PendingFundsCanceledNotificationPayload): Intent {
        return SplashActivity.createIntent(
            context, null, null
        )
    }
}
