package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import app.configuration2.ConfigurationStore
import user.profile.UserProfileRepository

/**
 * Both accessors belong to one database, so one transaction can span them.
 */
abstract class PhyreRoomDb : RoomDatabase() {
    abstract fun phyreDao(): ConfigurationStore
    abstract fun secondaryDao(): UserProfileRepository
}
