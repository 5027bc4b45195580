/*
 * Two-state reward subscription flag stored with reward transaction details.
 */
package com.galnobex.transactions.domain.model

enum class RewardSubscriptionStatus {
    SUBSCRIBED,
    NOT_SUBSCRIBED

}
