/*
 * Shimmer placeholder animation in which the animation spec drives a progress value. createSpec
 * turns that value into a radial gradient that grows from the top-left corner, with a highlight
 * band between transparent edges. toFraction maps progress to an alpha that rises to 1 at
 * progressForMaxAlpha and falls back to 0.
 */
package app.shimmer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.util.lerp
import kotlin.math.max

internal class ShimmerBrush(
    val highlightColor: Color,
    val animationSpec: AnimationSpec<Float>,
    val progressForMaxAlpha: Float,
) : PlaceholderAnimation {

    override fun createSpec(
        size: Size,
        progress: Float,
    ): Brush {

        val color = highlightColor
        val transparentHighlight = color.copy(alpha = 0f)

        // The radius is twice the larger side times progress, so a 100x50 size at progress 0.5
        // gives 100. It is kept at 0.01 or more because a radial gradient needs a positive radius.
        return Brush.radialGradient(
            listOf(transparentHighlight, color, transparentHighlight),
            center = Offset(0f, 0f),
            radius = (max(size.width, size.height) * progress * 2f)
                .coerceAtLeast(0.01f),
            tileMode = TileMode.Clamp
        )
    }

    override fun progress(): AnimationSpec<Float> = animationSpec

    override fun toFraction(value: Float): Float {

        // With progressForMaxAlpha 0.6, value 0.3 gives 0.3/0.6 = 0.5, and value 0.8 gives 1 -
        // 0.2/0.4 = 0.5.
        return if (value <= progressForMaxAlpha) {
            lerp(0f, 1f, value / progressForMaxAlpha)
        } else {
            lerp(1f, 0f, (value - progressForMaxAlpha) / (1f - progressForMaxAlpha))
        }
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is ShimmerBrush) {
            return false
        }

        if (highlightColor != other.highlightColor) return false
        if (animationSpec != other.animationSpec) return false
        // compareTo is used instead of == so that NaN matches NaN and equality agrees with
        // Float.hashCode below.
        if (progressForMaxAlpha.compareTo(other.progressForMaxAlpha) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shimmer(" +
                "highlightColor=$highlightColor, " +
                "animationSpec=$animationSpec, " +
                "progressForMaxAlpha=$progressForMaxAlpha)"
    }
}
