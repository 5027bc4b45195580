/*
 * Specific error codes a credit limit application request can report.
 */
package com.galnobex.credits.limit_application.data.network.contract

enum class CreditLimitApplicationSpecificErrorType {
    EXPIRED_ID_CARD,
    BLOCKED_CREDIT_LIMIT_APPLICATION,
    EXISTING_PENDING_CREDIT_LIMIT_APPLICATION,
}
