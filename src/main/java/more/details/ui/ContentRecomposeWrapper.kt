package more.details.ui

import composition.ComposeContext
import recompose.updateChangedFlags

// Restarts the default content with the updated changed flags.
internal class ContentRecomposeWrapper(private val changedFlags: Int) :
    Function2<ComposeContext, Int, Unit> {
    /**
     * The incoming changed value is ignored. The captured flags are reused with bit 0 set.
     */
    override fun invoke(composer: ComposeContext, changed: Int) {
        DefaultContent(
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
