package com.galnobex.qr_invoices.data.network.contract

import errors.ErrorCodesSource

/**
 * The annotation ties this error's code to IxvaZaPaymentErrorType's constants.
 */
@ErrorCodesSource(enumErrorCodes = IxvaZaPaymentErrorType::class)
data class IxvaZaPaymentSpecificError(val code: IxvaZaPaymentErrorType)
