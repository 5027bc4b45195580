/*
 * Turns typed text into a field change by copying it into the held PlainField. The item must be a
 * PlainField, or the cast fails.
 */
package com.galnobex.loyalty_cards.issue_card.ui

class PlainValueUpdater(private val onChange: (IssueLoyaltyCardScreenData.FormItem.FormField) -> Unit, private val item: IssueLoyaltyCardScreenData.FormItem.FormField): (String)->Unit {
    override fun invoke(p1: String) {
        onChange((item as IssueLoyaltyCardScreenData.FormItem.FormField.PlainField).copy(value = p1))
    }
}
