package com.galnobex.transactions.notification.data.contract

/** Why received funds are held pending. */
enum class PendingFundsReceivedCause {
    KYC_LIMIT,
    SERVICE_LIMIT,
    KYC_LEVEL1_LIMIT_REACHED,
    UNVERIFIED_USER_LIMIT_REACHED
}
