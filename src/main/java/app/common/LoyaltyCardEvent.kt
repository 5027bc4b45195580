/*
 * Models loyalty card events as a sealed hierarchy, so a when over them can be exhaustive. The
 * object cases carry no data, while each data class case carries the card, id, barcode, or image
 * side and Uri it concerns, and gets value equality.
 */
package app.common

import android.net.Uri

import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

sealed class LoyaltyCardEvent {

    object Closed: LoyaltyCardEvent();

    object Dismissed : LoyaltyCardEvent();

    /**
     * newBarcode is nullable, so a result carrying no barcode is still a distinct event.
     */
    data class BarcodeUpdatedResult(val newBarcode: LoyaltyCardBarcode?) : LoyaltyCardEvent();

    data class CaptureCard(val pictureSide: LoyaltyCardImageSide): LoyaltyCardEvent();

    data class EditLoyaltyCard(val card: LoyaltyCard): LoyaltyCardEvent();

    data class ImageCaptured(val pictureSide: LoyaltyCardImageSide, val capturedImageUri: Uri) :
        LoyaltyCardEvent();

    data class ImageCropped(val pictureSide: LoyaltyCardImageSide, val croppedImageUri: Uri) :
        LoyaltyCardEvent();

    data class LoyaltyCardDeleted(val cardId: String): LoyaltyCardEvent();
}
