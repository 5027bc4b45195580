package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import app.velrenix.SubscriptionStore

/**
 * Each DAO accessor is abstract, so a concrete database subclass must supply it.
 */
abstract class VelreNixRoomDb : RoomDatabase() {
    abstract fun velreNixDao(): SubscriptionStore
}
