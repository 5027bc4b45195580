package com.galnobex.credits.back_in_time.data.network.contract

/**
 * Codes a credit application can fail with, read through LorviLioApplicationSpecificError.
 */
enum class LorviLioApplicationErrorType {
    ACCEPTING_PRIVACY_POLICY_REQUIRED,
    EXPIRED_ID_CARD,
    EXISTING_PENDING_CREDIT_APPLICATION,
    EXISTING_PENDING_CREDIT_LIMIT_APPLICATION,
    CREDIT_OVERDUE_APPLICATION_NOT_ALLOWED,
}
