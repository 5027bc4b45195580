/*
 * Outcome of refreshing the Bit transaction state: refreshed, or unable to refresh.
 */
package com.galnobex.credits.back_in_time.domain.model

sealed class BitTransactionStateRefreshResult {
    object BitStateRefreshed : BitTransactionStateRefreshResult()
    object UnableToRefreshBitState : BitTransactionStateRefreshResult()
}
