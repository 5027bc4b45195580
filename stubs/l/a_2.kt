// Stand-in for a Compose layout helper under its shortened name: sets the view configuration on the node, turns reusing back on and gives the SkippableUpdater.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package l

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration

object a_2 {
    @JvmStatic
    fun a(
        composer: Composer,
        viewConfiguration: ViewConfiguration,
        setter: ComposeUiNode.(ViewConfiguration) -> Unit,
        updaterComposer: Composer
    ): SkippableUpdater<ComposeUiNode> {
        Updater<ComposeUiNode>(composer).set(viewConfiguration, setter)
        composer.enableReusing()
        return SkippableUpdater(updaterComposer)
    }
}
