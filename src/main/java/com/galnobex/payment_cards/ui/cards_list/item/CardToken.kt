/*
 * Either a parceled card token string or Empty when no token exists.
 */
package com.galnobex.payment_cards.ui.cards_list.item

import org.parceler.Parcel

sealed class CardToken {

    @Parcel
    data class Token(val value: String) : CardToken()

    object Empty : CardToken()
}
