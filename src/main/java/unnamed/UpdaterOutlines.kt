@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration

/** Last step of setting up a new layout node. */
object UpdaterOutlines {
    /** Sets the view configuration on the node, turns reusing back on and gives the node's updater. */
    fun setViewConfiguration(
        composer: Composer, viewConfiguration: ViewConfiguration,
        setter: ComposeUiNode.(ViewConfiguration) -> Unit, updaterComposer: Composer
    ): SkippableUpdater<ComposeUiNode> = l.a_2.a(composer, viewConfiguration, setter, updaterComposer)
}
