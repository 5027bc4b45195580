/*
 * Lists four rejection reasons, read through CreditItemResponse.rejectionReason when one is
 * present.
 */
package com.galnobex.credits.data.network.contract

enum class CreditApplicationRejectionReason {
    REJECTED,

    REJECTED_CURRENT_CARDHOLDER,

    CLOSED_BY_CUSTOMER,

    CANNOT_CONTACT_CUSTOMER
}
