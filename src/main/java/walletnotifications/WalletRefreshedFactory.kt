package walletnotifications

import android.app.Notification
import app.notifications.core.PayloadNotification
import kotlin.reflect.KClass

/** "wallet-refreshed" is silent: the balance and history refresh without a notification. */
class WalletRefreshedFactory : PayloadNotification<Any> {
    override fun getPayloadClass(): KClass<Any> = Any::class

    override fun buildNotification(payload: Any): Notification? = null
}
