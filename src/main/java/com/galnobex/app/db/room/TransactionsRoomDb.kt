package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import app.credits.bit.SolveZoDataSource
import app.transaction.TransactionDatabase

/**
 * Both accessors belong to one database, so one transaction can span them.
 */
abstract class TransactionsRoomDb : RoomDatabase() {
    abstract fun transactionsDao(): SolveZoDataSource
    abstract fun recurringDao(): TransactionDatabase
}
