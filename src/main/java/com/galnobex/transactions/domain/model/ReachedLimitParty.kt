package com.galnobex.transactions.domain.model

/**
 * Indicates which party has reached its limit, if any.
 */
enum class ReachedLimitParty {
    THIS,
    THEM,
    /**
     * NONE means neither party has reached its limit.
     */
    NONE
}
