package app.priderel

import android.os.Bundle
import androidx.navigation.NavArgs
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard

/** The edit screen's argument: the card to edit, put as "loyaltyCard" by the preview screen. */
data class EditLoyaltyCardFragmentArgs(val loyaltyCard: LoyaltyCard) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditLoyaltyCardFragmentArgs {
            @Suppress("DEPRECATION")
            val card = bundle.get("loyaltyCard") as LoyaltyCard?
                ?: throw IllegalArgumentException("Argument \"loyaltyCard\" is missing or null.")
            return EditLoyaltyCardFragmentArgs(card)
        }
    }
}
