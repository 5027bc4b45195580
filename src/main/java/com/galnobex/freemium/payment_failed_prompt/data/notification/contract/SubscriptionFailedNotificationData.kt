/*
 * Carries one remainingDays value, held as a String rather than a number.
 */
package com.galnobex.freemium.payment_failed_prompt.data.notification.contract

data class SubscriptionFailedNotificationData(val remainingDays: String)
