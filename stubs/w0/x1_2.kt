// Stand-in for Compose's SizeKt under its shortened name: hands on to the real size modifiers.
package w0

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object x1_2 {
    /** fillMaxSize(). */
    @JvmStatic fun g(modifier: Modifier): Modifier = modifier.fillMaxSize()

    /** fillMaxWidth(fraction). */
    @JvmStatic fun h(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** fillMaxWidth(). */
    @JvmStatic fun i(modifier: Modifier): Modifier = modifier.fillMaxWidth()

    /** height(dp). */
    @JvmStatic fun j(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** heightIn(min, max); bit 1 of default leaves max out, bit 0 min. */
    @JvmStatic fun k(modifier: Modifier, min: Float, max: Float, default: Int): Modifier =
        modifier.heightIn(if (default and 1 != 0) Dp.Unspecified else min.dp, if (default and 2 != 0) Dp.Unspecified else max.dp)

    /** width(dp). */
    @JvmStatic fun n(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)

    /** wrapContentSize(). */
    @JvmStatic fun p(modifier: Modifier): Modifier = modifier.wrapContentSize()
}
