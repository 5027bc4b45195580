package app.issuecard.ui

import b2.g_2
import com.galnobex.loyalty_cards.issue_card.ui.ConsentCheckbox
import l1.h_2
import x1.f_2
import ui.textstyle.b_2

internal class IssueCardContentComposable(
    val modifier: f_2,
    val state: b_2,
    val enabled: Boolean,
    val onSubmit: () -> Unit,
    val onToggle: (Boolean) -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<h_2?, Int, Unit> {
    override fun invoke(composer: h_2?, changed: Int) {
        // changedBits is OR-ed with 1 before g_2.I0, and defaultBits passes unchanged; the
        // incoming changed argument is not used.
        ConsentCheckbox(
            modifier = modifier,
            state = state,
            enabled = enabled,
            onSubmit = onSubmit,
            onToggle = onToggle,
            composer,
            g_2.I0(changedBits or 1),
            defaultBits
        )
    }
}
