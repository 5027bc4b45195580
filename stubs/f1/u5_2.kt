// Stand-in for Compose Material's SurfaceKt under its shortened name: the lowered Surface call handed on to androidx.compose.material.Surface.
package f1

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import l1.color
import l1.composable
import l1.compose
import l1.left

object u5_2 {
    @JvmStatic
    fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, border: BorderStroke?, elevation: Float,
        content: Any, composer: Composer, changed: Int, default: Int
    ) = composer.compose {
        val background = if (default.left(2)) MaterialTheme.colors.surface else color(color)
        // changed is not read, unlike in Compose's own lowered Surface, where it flags the
        // arguments the caller knows are unchanged.
        Surface(
            if (default.left(0)) Modifier else modifier!!,
            if (default.left(1)) RectangleShape else shape!!,
            background,
            if (default.left(3)) contentColorFor(background) else color(contentColor),
            if (default.left(4)) null else border,
            if (default.left(5)) 0.dp else elevation.dp,
            composable(content)
        )
    }
}
