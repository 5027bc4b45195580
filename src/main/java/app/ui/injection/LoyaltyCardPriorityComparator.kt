package app.ui.injection

import com.galnobex.loyalty_cards.domain.model.LoyaltyCardTemplate

/** Templates with priority come first; a stable sort keeps the rest in their order. */
class LoyaltyCardPriorityComparator : Comparator<LoyaltyCardTemplate> {
    override fun compare(a: LoyaltyCardTemplate, b: LoyaltyCardTemplate): Int =
        compareValues(b.hasPriority, a.hasPriority)
}
