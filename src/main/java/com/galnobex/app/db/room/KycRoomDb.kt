package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import app.kyc2.KycLocalDataSource

/**
 * Each DAO accessor is abstract, so a concrete database subclass must supply it.
 */
abstract class KycRoomDb : RoomDatabase() {
    abstract fun kycDao(): KycLocalDataSource
}
