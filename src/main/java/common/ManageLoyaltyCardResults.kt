/*
 * Turns fragment results into loyalty-card events. getResultKeys names the request keys this
 * router answers, hasResultFor turns a bundle under one of those keys into a LoyaltyCardEvent and
 * emits it, and getResultLiveData exposes the emitted events.
 */
package common

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.common.LoyaltyCardEvent
import app.livedata3.LatestValueLiveData
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide

/**
 * The manage-loyalty-card flow's router: what the preview, edit, scan, capture and crop screens post,
 * under the keys they post it, becomes the host's next step.
 */
class ManageLoyaltyCardResults : NavRouter {

    /**
     * The single store that every handled result is emitted into; it is exposed only as read-only
     * LiveData.
     */
    private val results = LatestValueLiveData<LoyaltyCardEvent>()

    override fun getResultLiveData(): LiveData<LoyaltyCardEvent> = results

    /**
     * These are exactly the keys matched by the when in hasResultFor, so a new key needs a branch
     * there as well.
     */
    override fun getResultKeys(): Set<String> = setOf(
        "loyalty-card-edit-result-key",
        "loyalty-card-deleted-result-key",
        "scan-barcode-result-key",
        "capture-card-result-key",
        "loyalty-card-edited-result-key",
        "result-key-barcode",
        "result-key-capture-loyalty-card",
        "result-key-crop-image",
    )

    /**
     * Returns true for every listed key, even when a needed bundle value is missing: there the
     * elvis return true ends the call without emitting anything. For example, an edit result
     * without "card-for-editing" is consumed silently. Only an unlisted key gives false.
     */
    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {
        when (requestKey) {
            "loyalty-card-edit-result-key" ->
                results.emit(LoyaltyCardEvent.EditLoyaltyCard(bundle.getParcelable<LoyaltyCard>("card-for-editing") ?: return true))
            "loyalty-card-deleted-result-key" ->
                results.emit(LoyaltyCardEvent.LoyaltyCardDeleted(bundle.getString("deleted-card-id") ?: return true))
            // The edit form's scan action: the scanner opens.
            "scan-barcode-result-key" -> results.emit(LoyaltyCardEvent.Closed)
            "capture-card-result-key" ->
                results.emit(LoyaltyCardEvent.CaptureCard(bundle.getSerializable("card-picture-side") as LoyaltyCardImageSide))
            // The card was saved: back to the preview, and the screen closes.
            "loyalty-card-edited-result-key" -> results.emit(LoyaltyCardEvent.Dismissed)
            "result-key-barcode" -> results.emit(LoyaltyCardEvent.BarcodeUpdatedResult(bundle.getParcelable("barcode-value")))
            "result-key-capture-loyalty-card" -> results.emit(LoyaltyCardEvent.ImageCaptured(
                bundle.getSerializable("is-image-frontside") as LoyaltyCardImageSide,
                bundle.getParcelable<Uri>("result-key-picture-uri") ?: return true,
            ))
            "result-key-crop-image" -> results.emit(LoyaltyCardEvent.ImageCropped(
                bundle.getSerializable("is-image-frontside") as LoyaltyCardImageSide,
                bundle.getParcelable<Uri>("result-key-cropped-image-uri") ?: return true,
            ))
            else -> return false
        }
        // Reached after a branch emitted its event, since the else branch has already returned
        // false.
        return true
    }
}
