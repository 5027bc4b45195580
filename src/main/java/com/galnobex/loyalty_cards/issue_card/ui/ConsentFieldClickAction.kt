/*
 * Zero-argument callback that passes the bound consent, unchanged, to onClick each time it is
 * invoked.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem

class ConsentFieldClickAction(
    private val onClick: (FormItem.Consent) -> Unit,
    private val field: FormItem.Consent
) : Function0<Unit> {
    override fun invoke() {
        onClick.invoke(field)
    }
}
