/*
 * Turns fragment results from the add-card screens into AddLoyaltyCardEvent values on one
 * LiveData, which the host observes. hasResultFor matches the request key, reads that screen's
 * bundle keys and emits the matching event. It returns false for unknown keys, leaving them to
 * other handlers. The template and barcode picked on earlier screens are kept and added to later
 * events. onSaveInstanceState and restoreState carry those two values across a recreation.
 */
package addcard.viewmodel

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.livedata3.LatestValueLiveData
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

/**
 * The add-loyalty-card flow's router: what the flow's screens post, under the keys they post it,
 * becomes the host's next step; the chosen template and the scanned barcode are kept between
 * screens.
 */
class AddLoyaltyCardResults : AddLoyaltyCardView {

    private var template: LoyaltyCardTemplate? = null
    private var barcode: LoyaltyCardBarcode? = null

    private val results = LatestValueLiveData<AddLoyaltyCardEvent>()

    override fun getResultLiveData(): LiveData<AddLoyaltyCardEvent> = results

    /**
     * hasResultFor has a branch for each of these keys and no others; a key added here needs a
     * branch there, or it is answered false.
     */
    override fun getResultKeys(): Set<String> = setOf(
        "result-key-template",
        "result-key-barcode",
        "result-key-take-picture",
        "result-key-capture-loyalty-card",
        "result-key-crop-image",
        "result-key-add-card",
        "result-key-issuing-card",
    )

    /**
     * This only stores the template and emits nothing, so later barcode and crop events carry it.
     */
    override fun showTemplate(template: LoyaltyCardTemplate?) {
        this.template = template
    }

    override fun hasResultFor(bundle: Bundle, requestKey: String): Boolean {
        // A matched key counts as handled even when a required Uri or card is missing: the branch
        // returns true without emitting. A missing image side makes its cast throw.
        when (requestKey) {
            // A template to issue a card from, or one to scan a card of (none: a custom card).
            "result-key-template" -> {
                // This replaces any earlier template, with null as well, before the event is
                // built.
                template = bundle.getParcelable("template-key")
                // A false or missing did-request-issuing-key flag gives Dismissed.
                results.emit(
                    if (bundle.getBoolean("did-request-issuing-key")) AddLoyaltyCardEvent.StartIssueProcess(template)
                    else AddLoyaltyCardEvent.Dismissed
                )
            }
            // No barcode value: the number is typed in on the next screen.
            "result-key-barcode" -> {
                barcode = bundle.getParcelable("barcode-value")
                // The event carries the template from the earlier screen, so the next step has
                // both.
                results.emit(AddLoyaltyCardEvent.BarcodeScanned(barcode, template))
            }
            "result-key-take-picture" ->
                results.emit(AddLoyaltyCardEvent.CaptureImage(bundle.getSerializable("is-front-picture") as LoyaltyCardImageSide))
            "result-key-capture-loyalty-card" -> results.emit(AddLoyaltyCardEvent.ImageCaptured(
                bundle.getSerializable("is-image-frontside") as LoyaltyCardImageSide,
                bundle.getParcelable<Uri>("result-key-picture-uri") ?: return true,
            ))
            "result-key-crop-image" -> results.emit(AddLoyaltyCardEvent.ImageCropped(
                barcode, template,
                bundle.getSerializable("is-image-frontside") as LoyaltyCardImageSide,
                bundle.getParcelable<Uri>("result-key-cropped-image-uri") ?: return true,
            ))
            "result-key-add-card" ->
                results.emit(AddLoyaltyCardEvent.LoyaltyCardCreated(bundle.getParcelable<LoyaltyCard>("result-key-loyalty-card") ?: return true))
            "result-key-issuing-card" ->
                results.emit(AddLoyaltyCardEvent.LoyaltyCardCreated(bundle.getParcelable<LoyaltyCard>("result-key-card-value") ?: return true))
            else -> return false
        }
        return true
    }

    override fun onSaveInstanceState(b: Bundle) {
        b.putParcelable("add-loyalty-card-template", template)
        b.putParcelable("add-loyalty-card-barcode", barcode)
    }

    override fun restoreState(b: Bundle) {
        // Missing keys give null, the same state as a fresh start.
        template = b.getParcelable("add-loyalty-card-template")
        barcode = b.getParcelable("add-loyalty-card-barcode")
    }
}
