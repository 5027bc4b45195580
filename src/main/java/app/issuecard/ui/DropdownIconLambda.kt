/*
 * Draws the icon of a dropdown item when it has one, or calls composer.E() when the changed bits
 * and composer.i() allow skipping the body.
 */
package app.issuecard.ui

import l1.*
import com.galnobex.loyalty_cards.issue_card.ui.ResourceIcon
import l1.h_2

class DropdownIconLambda(
    val item: DropdownItem
) : Function2<h_2, Int, Unit> {
    override fun invoke(composer: h_2, changed: Int) {
        // Example: changed = 2 gives 2 and 11 = 2, so the outcome depends on i(). Changed = 3
        // gives 3, so the body runs.
        if ((changed and 11) != 2 || !composer.i()) {
            val imageId = item.imageId
            // Items without an image emit nothing.
            if (imageId != null) {
                composer.compose { ResourceIcon(imageId) }
            }
        } else {
            composer.E()
        }
    }

}
