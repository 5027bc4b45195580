/*
 * Carries one installment-payment error code; the annotation points at its enum.
 */
package com.galnobex.credits.pay.data.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = PayCreditInstallmentErrorType::class)
class PayCreditInstallmentError(val code: PayCreditInstallmentErrorType)
