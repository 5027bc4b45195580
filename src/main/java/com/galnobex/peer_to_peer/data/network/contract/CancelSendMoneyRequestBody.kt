/*
 * Holds the single transaction-key string sent as the body of a cancel-send-money request.
 */
package com.galnobex.peer_to_peer.data.network.contract

data class CancelSendMoneyRequestBody(
    val transactionKey: String,
)
