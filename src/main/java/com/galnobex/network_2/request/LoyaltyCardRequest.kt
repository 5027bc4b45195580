/*
 * Fills a loyalty card request from a stored CardsEntity. mapFrom overwrites this instance's
 * fields in place and returns that same instance. Fields it skips, such as color, keep their
 * earlier values, and so does position when the entity's position is not positive.
 */
package com.galnobex.network_2.request

import android.melon.com.database.entity.CardsEntity

class LoyaltyCardRequest(
    var cardId: String? = null,
    var number: String? = null,
    var barcodeType: String? = null,
    var position: Int = 0,
    var frontSideImage: CardSideImage? = null,
    var rearSideImage: CardSideImage? = null,
    var cardTypeId: String? = null,
    var title: String? = null,
    var notes: String? = null,
    var color: String? = null,
) {

    fun mapFrom(
        cardEntity: CardsEntity,
        cardTypeId: String?,
        frontImageBase64: String? = null,
        rearImageBase64: String? = null,
    ): LoyaltyCardRequest {
        cardId = cardEntity.cardId
        number = cardEntity.number
        barcodeType = cardEntity.barcodeType
        title = cardEntity.title
        notes = cardEntity.notes
        // Only positive positions overwrite the current value; for example, an entity position of
        // 0 leaves the current position, which defaults to 0.
        if (cardEntity.position > 0) {
            position = cardEntity.position
        }
        // A null card type is sent as an empty string rather than null.
        this.cardTypeId = cardTypeId ?: ""

        // An empty image string marks that side as deleted; null leaves it unset.
        frontSideImage =
            frontImageBase64?.let { it ->
                if (it.isEmpty()) {
                    CardSideImage(true)
                } else {
                    CardSideImage(false, it)
                }
            }

        rearSideImage =
            rearImageBase64?.let { it ->
                if (it.isEmpty()) {
                    CardSideImage(true)
                } else {
                    CardSideImage(false, it)
                }
            }

        return this
    }

    /**
     * Holds one side's image state: deleted set to true with no image, or deleted set to false
     * with the base64 data.
     */
    class CardSideImage(
        val deleted: Boolean = false,
        val image: String? = null,
    )
}
