/*
 * Holds the string keys that name each editable loyalty card field.
 */
package com.galnobex.loyalty_cards.data.network.contract

object EditedLoyaltyCardField {
    const val CODE = "code"
    const val CARD_NAME = "cardName"
    const val CODE_TYPE = "codeType"
    const val NOTES = "notes"
    const val FRONTSIDE_IMAGE = "frontSideImage"
    const val BACKSIDE_IMAGE = "backSideImage"
}
