package app.loyalty.scan

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode

/**
 * From the barcode scan to the new-card form with the scanned barcode. The form requires all four
 * of its arguments, so the not yet taken pictures go as null.
 */
data class ActionScanBarcodeToAddLoyaltyCard(val template: LoyaltyCardTemplate?, val barcode: LoyaltyCardBarcode?) : NavDirections {
    override val actionId: Int = R.id.action_scanBarcodeFragment_to_addLoyaltyCardFragment

    override val arguments: Bundle
        get() = bundleOf("template" to template, "barcode" to barcode, "frontsidePictureUri" to null, "backsidePictureUri" to null)
}
