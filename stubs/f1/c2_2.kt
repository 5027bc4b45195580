// Stand-in for Compose Material's IconKt under its shortened name: the lowered Icon(painter) call handed on to androidx.compose.material.Icon.
package f1

import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import l1.color
import l1.compose
import l1.left

object c2_2 {
    @JvmStatic
    fun a(
        painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer,
        changed: Int, default: Int
    ) = composer.compose {
        // changed is ignored here as well, so this call is never skipped for unchanged arguments.
        Icon(
            painter,
            contentDescription,
            if (default.left(2)) Modifier else modifier!!,
            if (default.left(3)) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else color(tint)
        )
    }
}
