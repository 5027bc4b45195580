package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import wallet.WalletDao

/**
 * Each DAO accessor is abstract, so a concrete database subclass must supply it.
 */
abstract class WalletRoomDb : RoomDatabase() {
    abstract fun walletDao(): WalletDao
}
