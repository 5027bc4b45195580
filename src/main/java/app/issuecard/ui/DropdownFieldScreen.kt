/*
 * Holds the arguments for one ExpandableSection call and replays them through composer.compose
 * each time invoke runs, so the same label, selected item, item list and callback are passed on
 * every run.
 */
package app.issuecard.ui

import androidx.compose.ui.Modifier
import com.galnobex.loyalty_cards.issue_card.ui.ExpandableSection
import kotlin.jvm.internal.Lambda
import l1.compose

class DropdownFieldScreen(
    private val modifier: Modifier?,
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
        // A left-out modifier (bit 0 of defaultFlags) is the plain Modifier.
        composer.compose { ExpandableSection(modifier ?: Modifier, label, item, items, onItemSelected) }
    }
}
