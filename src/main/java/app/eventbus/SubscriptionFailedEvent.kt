package app.eventbus

import com.galnobex.freemium.payment_failed_prompt.data.notification.contract.SubscriptionFailedNotificationData

/** Posted on the event bus when a subscription billing failed; the payload may be null. */
data class SubscriptionFailedEvent(val payload: SubscriptionFailedNotificationData?)
