/*
 * Lists the two error codes that adding a bill provider can report.
 */
package com.galnobex.utility_bills.data.network.contract

enum class AddUtilityBillProviderErrorType {
    SUBSCRIPTION_ALREADY_EXISTS, UNABLE_TO_SUBSCRIBE_TO_UB_SERVICE
}
