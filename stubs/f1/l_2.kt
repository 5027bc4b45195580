// Stand-in for Compose Material's CardKt under its shortened name: the lowered Card call handed on to androidx.compose.material.Card.
package f1

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import l1.color
import l1.composable
import l1.compose
import l1.left

object l_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, backgroundColor: Long, border: BorderStroke?, elevation: Float,
        content: Any, composer: Composer, changed: Int, default: Int
    ) = composer.compose {
        val background = if (default.left(2)) MaterialTheme.colors.surface else color(backgroundColor)
        // No contentColor is taken, so it is always contentColorFor the background; Material's
        // Card lets a caller set it.
        Card(
            if (default.left(0)) Modifier else modifier!!,
            if (default.left(1)) MaterialTheme.shapes.medium else shape!!,
            background,
            contentColorFor(background),
            if (default.left(4)) null else border,
            if (default.left(5)) 1.dp else elevation.dp,
            composable(content)
        )
    }
}
