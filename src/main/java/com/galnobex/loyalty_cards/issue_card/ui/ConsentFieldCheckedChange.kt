/*
 * Turns a Boolean check change into a call of onChange with the bound consent's id, text and url
 * and the new checked value.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem

class ConsentFieldCheckedChange(
    private val onChange: (FormItem.Consent) -> Unit,
    private val field: FormItem.Consent,
) : Function1<Boolean, Unit> {
    override operator fun invoke(p1: Boolean) {
        // The bound field itself is never modified.
        onChange(
            FormItem.Consent(
                id = field.id,
                text = field.text,
                url = field.url,
                checked = p1
            )
        )
    }
}
