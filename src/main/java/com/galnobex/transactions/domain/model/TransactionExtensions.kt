/*
 * Works out which side hit a KYC level 1 limit, giving NONE for any other status reason.
 */
package com.galnobex.transactions.domain.model

val Transaction.reachedLimitParty: ReachedLimitParty
    get() = when (statusReason) {
        TransactionStatusReason.KYC_LEVEL1_LIMIT_REACHED -> {
            when (this) {
                is P2PSendTransaction -> when (p2pReachedLimitParty) {
                    P2PReachedLimitParty.SENDER -> ReachedLimitParty.THIS
                    P2PReachedLimitParty.RECIPIENT -> ReachedLimitParty.THEM
                    else -> ReachedLimitParty.NONE
                }
                is P2PReceiveTransaction -> ReachedLimitParty.THIS
                else -> ReachedLimitParty.THIS
            }
        }
        else -> ReachedLimitParty.NONE
    }
