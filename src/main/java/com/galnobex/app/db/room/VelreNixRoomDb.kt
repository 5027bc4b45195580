/*
 * Abstract o_2 subclass whose single accessor returns a SubscriptionStore.
 */
package com.galnobex.app.db.room

import s5.o_2
import app.velrenix.SubscriptionStore

abstract class VelreNixRoomDb : o_2() {
    abstract fun velreNixDao(): SubscriptionStore
}
