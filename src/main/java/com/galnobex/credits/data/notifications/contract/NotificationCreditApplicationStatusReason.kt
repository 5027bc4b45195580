/*
 * Lists the reasons that can accompany a credit application status in a notification.
 */
package com.galnobex.credits.data.notifications.contract

enum class NotificationCreditApplicationStatusReason {
    CUSTOMER_REFUSED_OFFER,
    CANNOT_CONTACT_CUSTOMER
}
