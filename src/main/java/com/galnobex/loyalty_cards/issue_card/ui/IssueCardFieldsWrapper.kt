/*
 * Composes FormFields with the stored fields and onFieldClick each time it is invoked; for example
 * defaults = 1 passes the bare Modifier companion, while defaults = 2 passes the stored modifier.
 */
package com.galnobex.loyalty_cards.issue_card.ui

import androidx.compose.ui.Modifier
import com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardScreenData.FormItem

import l1.compose
import l1.h_2

class IssueCardFieldsWrapper(
    private val modifier: Modifier,
    private val fields: List<FormItem.FormField>,
    private val onFieldClick: (FormItem.FormField) -> Unit,
    private val changed: Int,
    private val defaults: Int
) : Function2<h_2, Int, Unit> {
    override fun invoke(p1: h_2, p2: Int) {
        // Forwards everything to FormFields; bit 0 of defaults leaves the modifier out.
        p1.compose { FormFields(if (defaults and 1 != 0) Modifier else modifier, fields, onFieldClick) }
    }
}
