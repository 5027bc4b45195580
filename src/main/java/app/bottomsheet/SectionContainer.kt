package app.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A white rounded card holding one section of a details screen. */
@Composable
fun SectionContainer(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Box(modifier.background(Color.White, RoundedCornerShape(8.dp))) {
        content()
    }
}
