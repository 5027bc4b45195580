package com.galnobex.app.db.room

import s5.o_2
import app.credits.bit.SolveZoDataSource
import app.transaction.TransactionDatabase

/**
 * Both accessors belong to one database, so one transaction can span them.
 */
abstract class TransactionsRoomDb : o_2() {
    abstract fun transactionDatabase(): TransactionDatabase
    abstract fun solveZoDataSource(): SolveZoDataSource
}
