/*
 * Response body holding the recipients as a list of bank account details.
 */
package com.galnobex.cashout_funds.data.network.contract

import com.galnobex.mpsdk.api.io.BankAccountDetails

data class RecipientsResponse(
    val recipients: List<BankAccountDetails>,
)
