/*
 * Turns edited phone-number text into a field change by copying it into value; the selected code
 * stays as it was.
 */
package com.galnobex.loyalty_cards.issue_card.ui

class PhoneValueUpdater(private val onChange: ( IssueLoyaltyCardScreenData.FormItem.FormField) -> Unit, private val item: IssueLoyaltyCardScreenData.FormItem.FormField) :
    (String) -> Unit {
    override fun invoke(p1: String) {
        onChange((item as IssueLoyaltyCardScreenData.FormItem.FormField.PhoneNumberField).copy(value = p1))
    }
}
