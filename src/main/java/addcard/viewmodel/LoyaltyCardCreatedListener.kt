/*
 * Wraps the newly created card in a one-entry bundle under "loyalty-card-created-result-key". It
 * then hands that bundle, the fragment and "request-key" to ViewFinder.setFragmentResult.
 */
package addcard.viewmodel

import androidx.core.os.bundleOf
import com.galnobex.loyalty_cards.domain.model.LoyaltyCard
import fragments.ViewFinder

internal class LoyaltyCardCreatedListener(
    private val fragment: AddLoyaltyCardFragment2,
) : Function1<LoyaltyCard, Unit> {

    override fun invoke(p1: LoyaltyCard) {
        ViewFinder.setFragmentResult(
            bundleOf(Pair("loyalty-card-created-result-key", p1)),
            fragment,
            "request-key",
        )
    }
}
