package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import loyalty2.PrideRelDataSource

/**
 * Each DAO accessor is abstract, so a concrete database subclass must supply it.
 */
abstract class PrideRelRoomDb : RoomDatabase() {
    abstract fun prideRelDao(): PrideRelDataSource
}
