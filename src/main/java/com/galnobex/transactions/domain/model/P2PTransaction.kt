/*
 * Sealed root for P2P transactions, implementing both the Transaction and BaseTransaction
 * interfaces.
 */
package com.galnobex.transactions.domain.model

sealed class P2PTransaction : Transaction, BaseTransaction
