/*
 * Keeps the failed-subscription prompt state in a private SharedPreferences file: the failure
 * payload as Gson JSON plus a boolean flag that the save, mark and reset methods set or clear.
 */
package app.paymentfailed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.galnobex.freemium.payment_failed_prompt.data.notification.contract.SubscriptionFailedNotificationData
import io.reactivex.rxjava3.core.Completable

class PaymentFailedPromptStoreImpl(
    application: Application,
    private val gson: Gson
) : PaymentFailedPromptStore {

    /**
     * The shared preferences used to store the payment failed prompt data.
     */
    val preferences: SharedPreferences = application
        .getSharedPreferences(
            "payment-failed-prompt",
            Context.MODE_PRIVATE
        )

    /**
     * The payload and the raised flag go in one edit, so they are applied together.
     */
    override fun saveSubscriptionFailed(data: SubscriptionFailedNotificationData) = preferences
        .edit()
        .putString("subscription-failed-payload", gson.toJson(data))
        .putBoolean("has-payment-failed-outstanding-prompt", true)
        .apply()

    /**
     * Reads false when the flag was never written or after clear().
     */
    override fun hasOutstandingPrompt() = preferences.getBoolean("has-payment-failed-outstanding-prompt", false)

    override fun markOutstandingPrompt() = preferences.edit().putBoolean("has-payment-failed-outstanding-prompt", true).apply()

    override fun clearOutstandingPrompt() = preferences.edit().putBoolean("has-payment-failed-outstanding-prompt", false).apply()

    /**
     * Removes every key in this file, payload included; nothing happens until subscription, and
     * apply() returns before the write reaches disk.
     */
    override fun clear(): Completable = Completable.fromCallable {
        preferences.edit()
            .clear()
            .apply()
    }
}
