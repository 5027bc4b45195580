package app.issuecard.ui

import b2.g_2
import com.galnobex.loyalty_cards.issue_card.ui.ResourceIcon
import l1.h_2

internal class DropdownIconComposable(val imageId: Int, val changedBits: Int) :
    Function2<h_2?, Int, Unit> {
    override fun invoke(composer: h_2?, changed: Int) {
        // changedBits is OR-ed with 1 before g_2.I0; the incoming changed argument is not used.
        ResourceIcon(
            imageId = imageId,
            composer,
            g_2.I0(changedBits or 1)
        )
    }
}
