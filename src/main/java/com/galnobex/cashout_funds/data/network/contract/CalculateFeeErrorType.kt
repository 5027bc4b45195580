/*
 * Lists the two error codes a fee calculation error can carry.
 */
package com.galnobex.cashout_funds.data.network.contract

enum class CalculateFeeErrorType { INVALID_FIELD, FEES_UNDEFINED }
