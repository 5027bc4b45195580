/*
 * Keeps the modifier, the label and two flag words, so LabeledContent can be called again later as
 * a (ComposeContext, Int) callback.
 */
package more.details.ui

import composition.ComposeContext
import layout.ViewModifier
import recompose.updateChangedFlags

// Restarts the labeled content with the updated changed flags.
internal class ContentWrapperWithModifier(
    private val modifier: ViewModifier,
    private val label: String,
    private val flags: Int,
    private val changedFlags: Int
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // The lowest bit is set on flags before updateChangedFlags. The changed parameter plays no
        // part, and changedFlags is forwarded untouched.
        val i = updateChangedFlags(flags or 1)
        LabeledContent(
            modifier,
            label,
            composer,
            i,
            changedFlags
        )
    }
}
