/*
 * Cancel error carrying a code from CancelTransactionErrorTypes, the enum the annotation names.
 */
package com.galnobex.transactions.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = CancelTransactionErrorTypes::class) class CancelTransactionError(val code: CancelTransactionErrorTypes)
