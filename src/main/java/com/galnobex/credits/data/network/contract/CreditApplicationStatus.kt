/*
 * Lists the four statuses a credit item response reports in its status field.
 */
package com.galnobex.credits.data.network.contract

enum class CreditApplicationStatus {
    REJECTED,

    PENDING,

    APPROVED,

    APPROVED_AWAITING_DETAILS
}
