/*
 * Wraps content in a Surface that has a 1dp outline in the default background color. The outline
 * and the Surface use the same 10dp rounded shape, so the border follows the clipped corners.
 */
package app.bottomsheet

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AmountDefaults

@Composable
fun PaddedContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The border is added through the caller's modifier chain, so callers' size or padding
    // modifiers take effect before the outline is drawn.
    Surface(
        modifier = modifier
            .border(
                width = 1.dp,
                color = AmountDefaults.backgroundColor,
                shape = RoundedCornerShape(10.dp)
            ),
        shape = RoundedCornerShape(10.dp),
        content = content
    )
}
