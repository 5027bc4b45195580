package layout

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier

/** The whole space the parent gives. */
fun Modifier.fullSize(): Modifier = fillMaxSize()
