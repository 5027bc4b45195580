/*
 * Turns a dial-code choice into a field change by copying the held PhoneNumberField with the
 * chosen item as codeFieldValue, leaving the number text untouched.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import app.issuecard.ui.DropdownItem

class PhoneCodeUpdater(private val onChange: (IssueLoyaltyCardScreenData.FormItem.FormField) -> Unit, private val item: IssueLoyaltyCardScreenData.FormItem.FormField):(DropdownItem)->Unit {
    override fun invoke(p1: DropdownItem) {
        onChange((item as IssueLoyaltyCardScreenData.FormItem.FormField.PhoneNumberField).copy(codeFieldValue = p1))
    }
}
