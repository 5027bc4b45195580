/*
 * Replays one IssueCardFooter call through composer.compose each time invoke runs, using the
 * modifier captured at construction.
 */
package app.issuecard.ui

import androidx.compose.ui.Modifier
import com.galnobex.loyalty_cards.issue_card.ui.IssueCardFooter
import kotlin.jvm.internal.Lambda
import l1.compose

class IssueCardSectionScreen(
    private val modifier: Modifier?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2),
    Function2<l1.h_2, Int, Unit> {
    override fun invoke(
        composer: l1.h_2,
        intValue: Int
    ) {
        // A left-out modifier (bit 0 of defaultFlags) is the plain Modifier.
        composer.compose { IssueCardFooter(modifier ?: Modifier) }
    }
}
