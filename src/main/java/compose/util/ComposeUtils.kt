/*
 * Helpers that emit Compose calls directly on a Composer. createNode writes a view configuration
 * onto the current node through setter and returns an updater over updaterComposer. applyMeasure
 * null-checks a modifier and opens a replaceable group.
 */
package compose.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.jvm.internal.Intrinsics

object ComposeUtils {

    @Suppress("EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
    @JvmStatic
    fun createNode(
        composer: Composer,
        viewConfiguration: ViewConfiguration,
        setter: r2.g_2.(ViewConfiguration) -> Unit,
        updaterComposer: Composer
    ): SkippableUpdater<r2.g_2> {
        be.i_2.N(composer, viewConfiguration, setter)
        // Turns reusing back on after the node setters have run, matching the disableReusing call
        // made before them in the spacer layout.
        composer.enableReusing()
        return SkippableUpdater(updaterComposer)
    }

    @JvmStatic
    fun applyMeasure(number: Number, modifier: Modifier?, parameterName: String, composer: Composer, key: Int) {
        number.toInt()
        // Throws when modifier is null, naming parameterName in the error.
        Intrinsics.checkNotNullParameter(modifier, parameterName)
        // The caller must close this group with endReplaceableGroup.
        composer.startReplaceableGroup(key)
    }
}
