package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import app.subscription.db.SubscriptionSyncer

/**
 * Each DAO accessor is abstract, so a concrete database subclass must supply it.
 */
abstract class SubscriptionsRoomDb : RoomDatabase() {
    abstract fun subscriptionsDao(): SubscriptionSyncer
}
