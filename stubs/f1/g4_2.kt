// Stand-in for Compose Material's ProgressIndicatorKt under its shortened name: the lowered indeterminate CircularProgressIndicator call handed on to the real one.
package f1

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import l1.color
import l1.compose
import l1.left

object g4_2 {
    @JvmStatic
    fun a(
        strokeWidth: Float, strokeCap: Int, changed: Int, default: Int, color: Long, backgroundColor: Long,
        composer: Composer, modifier: Modifier?
    ) = composer.compose {
        // changed is ignored, so no call is skipped; strokeCap arrives as StrokeCap's Int value,
        // with 1 giving Round, 2 Square and any other value Butt.
        CircularProgressIndicator(
            if (default.left(0)) Modifier else modifier!!,
            if (default.left(1)) MaterialTheme.colors.primary else color(color),
            if (default.left(2)) ProgressIndicatorDefaults.StrokeWidth else strokeWidth.dp,
            if (default.left(3)) Color.Transparent else color(backgroundColor),
            if (default.left(4)) StrokeCap.Square else if (strokeCap == 1) StrokeCap.Round else if (strokeCap == 2) StrokeCap.Square else StrokeCap.Butt
        )
    }
}
