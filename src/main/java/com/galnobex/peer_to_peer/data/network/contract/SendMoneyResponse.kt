/*
 * Holds the transaction key and an existing-recipient flag returned for a send-money request.
 */
package com.galnobex.peer_to_peer.data.network.contract

data class SendMoneyResponse(
    val transactionKey: String,
    val existingRecipient: Boolean,
)
