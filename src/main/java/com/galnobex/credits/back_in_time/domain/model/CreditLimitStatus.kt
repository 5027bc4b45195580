/*
 * Status held in CreditLimit and parcelled by its name string.
 */
package com.galnobex.credits.back_in_time.domain.model

enum class CreditLimitStatus {
    PENDING,
    APPROVED,
}
