package loyaltycard.preview

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.galnobex.R
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard

/** From the card preview to its edit screen, which reads the card as "loyaltyCard". */
data class PreviewToEditLoyaltyCardArgs(val loyaltyCard: LoyaltyCard) : NavDirections {
    override val actionId: Int = R.id.action_previewLoyaltyCardFragment_to_editLoyaltyCardFragment

    override val arguments: Bundle get() = bundleOf("loyaltyCard" to loyaltyCard)
}
