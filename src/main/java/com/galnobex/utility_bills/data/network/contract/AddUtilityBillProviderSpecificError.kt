/*
 * Carries one add-provider error code, from the enum the annotation names.
 */
package com.galnobex.utility_bills.data.network.contract

import errors.ErrorCodesSource

@ErrorCodesSource(enumErrorCodes = AddUtilityBillProviderErrorType::class)
data class AddUtilityBillProviderSpecificError(
    val code: AddUtilityBillProviderErrorType
)
