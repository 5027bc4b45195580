/*
 * Provides two icon composables for dismissing a sheet: a cross and a back arrow. Both report
 * "Close" to accessibility services, and a null tint maps to Color.Unspecified, which leaves the
 * icon untinted.
 */
package app.bottomsheet

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object CloseButton {
    @Composable
    fun CloseIcon(
        modifier: Modifier = Modifier,
        tint: Color? = null
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = "Close",
            modifier = modifier,
            tint = tint ?: Color.Unspecified
        )
    }

    /**
     * Uses the back-arrow graphic, yet keeps the "Close" description, so screen readers announce
     * it the same way as the cross.
     */
    @Composable
    fun ArrowBackCloseIcon(
        modifier: Modifier = Modifier,
        tint: Color? = null
    ) {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Close",
            modifier = modifier,
            tint = tint ?: Color.Unspecified
        )
    }
}
