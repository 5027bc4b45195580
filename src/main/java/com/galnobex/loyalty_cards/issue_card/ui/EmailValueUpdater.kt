/*
 * Turns typed email text into a field change by copying it into the held EmailField and handing
 * that copy to onChange.
 */
package com.galnobex.loyalty_cards.issue_card.ui

class EmailValueUpdater(private val onChange: (item:IssueLoyaltyCardScreenData.FormItem.FormField) -> Unit, private val item: IssueLoyaltyCardScreenData.FormItem.FormField): (String) -> Unit {
    override fun invoke(p1: String) {
        onChange((item as IssueLoyaltyCardScreenData.FormItem.FormField.EmailField).copy(value = p1))
    }
}
