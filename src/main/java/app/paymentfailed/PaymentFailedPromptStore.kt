package app.paymentfailed

import app.common2.Clearable
import com.galnobex.freemium.payment_failed_prompt.data.notification.contract.SubscriptionFailedNotificationData

/**
 * Stores a failed subscription for later prompting, with its outstanding-prompt flag; clear() removes
 * everything it stored.
 */
interface PaymentFailedPromptStore : Clearable, alneza.AlneZaStore {
    fun saveSubscriptionFailed(data: SubscriptionFailedNotificationData)
}
