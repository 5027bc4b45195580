// Stand-in for an R8 outline class under its shortened name: b appends two parts to a builder, c sets a new layout node's measure policy, density, layout direction and view configuration and gives its SkippableUpdater.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")
package android.melon.com.database.entity

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object b_2 {
    @JvmStatic
    fun b(builder: StringBuilder, a: String?, b: String?): String = builder.append(a).append(b).toString()

    @JvmStatic
    fun c(
        composer: Composer, c1: Composer, measurePolicy: MeasurePolicy, setMeasurePolicy: ComposeUiNode.(MeasurePolicy) -> Unit,
        c2: Composer, density: Density, setDensity: ComposeUiNode.(Density) -> Unit,
        c3: Composer, layoutDirection: LayoutDirection, setLayoutDirection: ComposeUiNode.(LayoutDirection) -> Unit,
        c4: Composer, viewConfiguration: ViewConfiguration, setViewConfiguration: ComposeUiNode.(ViewConfiguration) -> Unit,
        updaterComposer: Composer
    ): SkippableUpdater<ComposeUiNode> {
        composer.disableReusing()
        Updater<ComposeUiNode>(c1).set(measurePolicy, setMeasurePolicy)
        Updater<ComposeUiNode>(c2).set(density, setDensity)
        Updater<ComposeUiNode>(c3).set(layoutDirection, setLayoutDirection)
        Updater<ComposeUiNode>(c4).set(viewConfiguration, setViewConfiguration)
        composer.enableReusing()
        return SkippableUpdater(updaterComposer)
    }
}
