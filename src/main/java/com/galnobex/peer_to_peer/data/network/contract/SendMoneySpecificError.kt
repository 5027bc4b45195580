package com.galnobex.peer_to_peer.data.network.contract

import com.galnobex.mpsdk.pasapi.legacy.PaymentParty
import errors.ErrorCodesSource

/**
 * Every field except code is nullable, so an error may lack a message, key, decline flag or limit
 * party.
 */
@ErrorCodesSource(enumErrorCodes = SendMoneyErrorType::class)
data class SendMoneySpecificError(
    val code: SendMoneyErrorType,
    val message: String?,
    val transactionKey: String?,
    //indicates whether the transaction was declined
    val declinedTransaction: Boolean?,
    //the party whose limit was reached
    val reachedLimitParty: PaymentParty?,
)
