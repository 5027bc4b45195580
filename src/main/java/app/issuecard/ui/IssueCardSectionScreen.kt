package app.issuecard.ui

import com.galnobex.loyalty_cards.issue_card.ui.IssueCardFooter
import kotlin.jvm.internal.Lambda

class IssueCardSectionScreen(
    private val modifier: x1.f_2?,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2),
    Function2<l1.h_2, Int, Unit> {
    override fun invoke(
        composer: l1.h_2,
        intValue: Int
    ) {
        // Bit 0 is forced on in changedFlags before b2.g_2.I0. modifier and defaultFlags pass
        // through unchanged.
        IssueCardFooter(modifier, composer, b2.g_2.I0(changedFlags or 1), defaultFlags)
    }
}
