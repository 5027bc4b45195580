// Stand-in for Compose UI's CompositionLocals under its shortened name: holds the real LocalDensity, LocalLayoutDirection and LocalViewConfiguration.
package androidx.compose.ui.platform

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object o1_2 {
    @JvmField val e_4: ProvidableCompositionLocal<Density> = LocalDensity
    @JvmField val k_3: ProvidableCompositionLocal<LayoutDirection> = LocalLayoutDirection
    @JvmField val p_3: ProvidableCompositionLocal<ViewConfiguration> = LocalViewConfiguration
}
