/*
 * Reasons a plan-downgrade notification payload can give for the downgrade.
 */
package com.galnobex.freemium.subscription.data.notification.contract

internal enum class DowngradeReason {
    NOT_ENOUGH_FUNDS,
    NOT_ELIGIBLE_FOR_FREE_PAID
}
