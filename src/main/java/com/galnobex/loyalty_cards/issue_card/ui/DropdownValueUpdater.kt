/*
 * Turns a dropdown selection into a field change by copying the chosen item's value into the held
 * DropdownField; every call starts from the item given at construction.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import app.issuecard.ui.DropdownItem

class DropdownValueUpdater(private val onChange: (IssueLoyaltyCardScreenData.FormItem.FormField) -> Unit, private val item: IssueLoyaltyCardScreenData.FormItem.FormField):(DropdownItem)->Unit {
    override fun invoke(p1: DropdownItem) {
        onChange((item as IssueLoyaltyCardScreenData.FormItem.FormField.DropdownField).copy(value = p1.value))
    }
}
