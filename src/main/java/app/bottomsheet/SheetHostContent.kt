/*
 * Lays out a sheet host as a column, with the header above the body, padded by the given window
 * insets. Only code in the same module can construct it.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SheetHostContent internal constructor(
    private val theme: WindowInsets,
    private val header: @Composable () -> Unit,
    val body: @Composable ColumnScope.() -> Unit
) {

    @Composable
    operator fun invoke() {
        // Inset padding comes first in the chain, then v0, then g0.
        val modifier = b2.g_2.g0(b2.g_2.v0(Modifier.windowInsetsPadding(theme)))
        Column(modifier = modifier) {
            header()
            body()
        }
    }
}
