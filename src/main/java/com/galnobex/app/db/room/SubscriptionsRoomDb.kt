/*
 * Abstract o_2 subclass; its only accessor returns the SubscriptionSyncer.
 */
package com.galnobex.app.db.room

import s5.o_2
import app.subscription.db.SubscriptionSyncer

abstract class SubscriptionsRoomDb : o_2() {
    abstract fun subscriptionsDao(): SubscriptionSyncer
}
