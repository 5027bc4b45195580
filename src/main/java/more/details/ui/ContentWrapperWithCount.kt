/*
 * Holds the arguments of one LabeledCountContent call, so the call can run again through the
 * (ComposeContext, Int) callback shape with the same count, modifier and label.
 */
package more.details.ui

import composition.ComposeContext
import layout.ViewModifier
import recompose.updateChangedFlags

// Restarts the counted content with the updated changed flags.
internal class ContentWrapperWithCount(
    private val count: Int,
    private val flags: Int,
    private val changedFlags: Int,
    private val modifier: ViewModifier,
    private val label: String
) : Function2<ComposeContext, Int, Unit> {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // The incoming changed value is ignored. Only flags gets its lowest bit set before
        // updateChangedFlags, and changedFlags passes on as stored.
        LabeledCountContent(
            count,
            updateChangedFlags(flags or 1),
            changedFlags,
            composer,
            modifier,
            label
        )
    }
}
