package app.issuecard.ui

import com.galnobex.loyalty_cards.issue_card.ui.ExpandableSection
import kotlin.jvm.internal.Lambda

/**
 * Calls ExpandableSection again with the same stored arguments.
 */
class DropdownFieldScreen(
    private val modifier: x1.f_2?,
    private val label: String,
    private val item: DropdownItem,
    private val items: List<DropdownItem>,
    private val onItemSelected: (DropdownItem) -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2),
    Function2<l1.h_2, Int, Unit> {
    override fun invoke(
        composer: l1.h_2,
        intValue: Int
    ) {
        // Bit 0 is forced on in changedFlags before b2.g_2.I0 receives it. defaultFlags is passed
        // unchanged.
        ExpandableSection(
            modifier,
            label,
            item,
            items,
            onItemSelected,
            composer,
            b2.g_2.I0(changedFlags or 1),
            defaultFlags
        )
    }
}
