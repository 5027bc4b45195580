/*
 * Sends a navigation click through the host activity's back-press dispatcher, like a system back.
 */
package com.galnobex.loyalty_cards.issue_card.ui

class OnBackPressedAction(private val fragment: IssueLoyaltyCardFragment):()->Unit {
    override fun invoke() {
        fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
