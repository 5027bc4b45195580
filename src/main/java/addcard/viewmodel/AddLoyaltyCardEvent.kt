/*
 * Lists the steps of the add-card flow as one sealed type, so the fragment's when over router
 * results covers each case: dismissal, template choice, barcode scan, image capture and crop, and
 * card creation.
 */
package addcard.viewmodel

import android.net.Uri
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardImageSide
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

        sealed class AddLoyaltyCardEvent {
            object Dismissed : AddLoyaltyCardEvent()
            data class StartIssueProcess(val template: LoyaltyCardTemplate?) : AddLoyaltyCardEvent()
            data class BarcodeScanned(val barcode: LoyaltyCardBarcode?, val template: LoyaltyCardTemplate?) : AddLoyaltyCardEvent()
            data class CaptureImage(val pictureSide: LoyaltyCardImageSide) : AddLoyaltyCardEvent()
            data class ImageCaptured(val pictureSide: LoyaltyCardImageSide, val inputImageUri: Uri) : AddLoyaltyCardEvent()
            /**
             * Carries the barcode and template along so the navigation after cropping can pass
             * them on together with the cropped image URI.
             */
            data class ImageCropped(val barcode: LoyaltyCardBarcode?, val template: LoyaltyCardTemplate?, val pictureSide: LoyaltyCardImageSide, val cropImageUri: Uri) : AddLoyaltyCardEvent()
            data class LoyaltyCardCreated(val loyaltyCard: LoyaltyCard) : AddLoyaltyCardEvent()
        }
