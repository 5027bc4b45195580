package loyaltycard.preview

import android.os.Bundle
import androidx.navigation.NavArgs

/** The preview screen's argument: the id of the card to show, under "cardId". */
data class PreviewLoyaltyCardArgs(val cardId: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PreviewLoyaltyCardArgs = PreviewLoyaltyCardArgs(
            bundle.getString("cardId") ?: throw IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.")
        )
    }
}
