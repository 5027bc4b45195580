package com.galnobex.app.db.room

import androidx.room.RoomDatabase
import app.payments.cards.PaymentCardStore

/**
 * Each DAO accessor is abstract, so a concrete database subclass must supply it.
 */
abstract class PaymentCardsRoomDb : RoomDatabase() {
    abstract fun paymentCardsDao(): PaymentCardStore
}
