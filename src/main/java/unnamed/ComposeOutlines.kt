@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Shared steps of the lowered layouts: run a node's content, close its groups, set its properties. */
object ComposeOutlines {
    /** Runs the materializer on the node's updater and opens the content group under key. */
    fun <U> invokeContent(changed: Int, content: (U, Composer, Int) -> Unit, updater: U, composer: Composer, key: Int) =
        com.sylatix.mpsdk.implementation.y_2.g(changed, content, updater, composer, key)

    fun buildMessage(start: String, value: Any?, end: String): StringBuilder = StringBuilder(start).append(value).append(end)

    /** Closes four groups in order, each a node where its flag is true. */
    fun endGroups(composer: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean) =
        listOf(first, second, third, fourth).forEach { if (it) composer.endNode() else composer.endReplaceableGroup() }

    /** Sets the new node's measure policy, density, layout direction and view configuration, then turns reusing back on. */
    fun setNodeProperties(
        c1: Composer, measurePolicy: MeasurePolicy, setMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit,
        c2: Composer, density: Density, setDensity: ComposeUiNode.(Density) -> Unit,
        c3: Composer, layoutDirection: LayoutDirection, setLayoutDirection: ComposeUiNode.(LayoutDirection) -> Unit,
        c4: Composer, viewConfiguration: ViewConfiguration, setViewConfiguration: ComposeUiNode.(ViewConfiguration) -> Unit,
        updaterComposer: Composer
    ): SkippableUpdater<ComposeUiNode> = android.melon.com.database.entity.b_2.c(
        c1, c1, measurePolicy, setMeasurePolicy, c2, density, setDensity, c3, layoutDirection, setLayoutDirection,
        c4, viewConfiguration, setViewConfiguration, updaterComposer
    )
}
