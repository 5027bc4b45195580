/*
 * Lists the three reasons an installment payment can be refused.
 */
package com.galnobex.credits.pay.data.contract

enum class PayCreditInstallmentErrorType {
    NOT_ENOUGH_FUNDS,
    TOO_EARLY_TO_REPAY_INSTALLMENT,
    INSTALLMENT_ALREADY_REPAID,
}
