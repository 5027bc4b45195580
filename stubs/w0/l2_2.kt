// Stand-in for a Compose window-insets padding modifier factory under its shortened name: the composed factory of the real Modifier.imePadding().
package w0

import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun l2_2(): @Composable Modifier.() -> Modifier = { imePadding() }
