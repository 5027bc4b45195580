/*
 * Emits a ResourceIcon for a fixed image id through the composer and does not read the changed
 * argument.
 */
package app.issuecard.ui

import com.galnobex.loyalty_cards.issue_card.ui.ResourceIcon
import l1.compose
import l1.h_2

internal class DropdownIconComposable(val imageId: Int, val changedBits: Int) :
    Function2<h_2?, Int, Unit> {
    override fun invoke(composer: h_2?, changed: Int) {
        // A null composer throws NullPointerException here.
        composer!!.compose { ResourceIcon(imageId) }
    }
}
