/*
 * Abstract o_2 subclass exposing two accessors, one returning ConfigurationStore and one returning
 * UserProfileDao; subclasses implement both.
 */
package com.galnobex.app.db.room

import s5.o_2
import app.configuration2.ConfigurationStore
import user.profile.UserProfileDao

abstract class PhyreRoomDb : o_2() {
    abstract fun phyreDao(): ConfigurationStore
    abstract fun secondaryDao(): UserProfileDao
}
