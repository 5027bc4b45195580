/*
 * Says which side of a P2P transfer, sender or recipient, reached a limit.
 */
package com.galnobex.transactions.domain.model

enum class P2PReachedLimitParty {
    SENDER,
    RECIPIENT,
}
