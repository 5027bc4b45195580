package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's theme around a screen's content: the Material theme the design-system composables read.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = MaterialTheme(content = content)
