/*
 * Abstract o_2 subclass exposing one accessor that returns the PaymentCardStore.
 */
package com.galnobex.app.db.room

import s5.o_2
import app.payments.cards.PaymentCardStore

abstract class PaymentCardsRoomDb : o_2() {
    abstract fun paymentCardsDao(): PaymentCardStore
}
