package com.galnobex.transactions.domain.model

/**
 * Defines the different supported reward types
 */
enum class RewardType {
    /**
     * Any exhaustive Kotlin when over this enum must handle a newly added entry.
     */
    VOUCHER,
    CASHBACK,
    CUSTOM_CASHBACK
}
