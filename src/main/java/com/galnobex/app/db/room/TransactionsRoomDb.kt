/*
 * Abstract o_2 subclass exposing two accessors, a TransactionDao and a SolveZoDataSource, both
 * left abstract.
 */
package com.galnobex.app.db.room

import s5.o_2
import app.credits.bit.SolveZoDataSource
import app.transaction.TransactionDao

abstract class TransactionsRoomDb : o_2() {
    abstract fun transactionDatabase(): TransactionDao
    abstract fun solveZoDataSource(): SolveZoDataSource
}
