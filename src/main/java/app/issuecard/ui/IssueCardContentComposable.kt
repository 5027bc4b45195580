/*
 * Renders ConsentCheckbox with the captured text, enabled flag and both callbacks each time it is
 * invoked with a composer.
 */
package app.issuecard.ui

import androidx.compose.ui.Modifier
import com.galnobex.loyalty_cards.issue_card.ui.ConsentCheckbox
import l1.compose
import l1.h_2
import androidx.compose.ui.text.AnnotatedString

internal class IssueCardContentComposable(
    val modifier: Modifier,
    val state: AnnotatedString,
    val enabled: Boolean,
    val onSubmit: () -> Unit,
    val onToggle: (Boolean) -> Unit,
    val changedBits: Int,
    val defaultBits: Int
) : Function2<h_2?, Int, Unit> {
    /**
     * A null composer throws NullPointerException. The changed argument is not read.
     */
    override fun invoke(composer: h_2?, changed: Int) {
        // Bit 0 of defaultBits leaves the modifier out.
        composer!!.compose { ConsentCheckbox(if (defaultBits and 1 != 0) Modifier else modifier, state, enabled, onSubmit, onToggle) }
    }
}
