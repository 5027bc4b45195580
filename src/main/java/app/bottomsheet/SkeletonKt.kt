/*
 * Provides a Modifier extension that covers content with a shimmering light-grey placeholder while
 * visible is true. The SkeletonShape argument selects the placeholder's outline.
 */
package app.bottomsheet

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * Every parameter has a default, so a bare call gives a hidden, rounded skeleton.
 */
fun Modifier.skeleton(
    visible: Boolean = false,
    invisibleModifier: Modifier? = null,
    shape: SkeletonShape = SkeletonShape.Rounded
): Modifier {
    val color = Color(android.graphics.Color.parseColor("#E4E1E1"))
    // The extra modifier is chained only when visible is true and it is non-null; otherwise the
    // receiver is passed on unchanged.
    val modifier = this.then(if (visible && invisibleModifier != null) invisibleModifier else Modifier)
    val skeletonShape = when (shape) {
        SkeletonShape.Circle -> CircleShape
        SkeletonShape.Rounded -> RoundedCornerShape(5.dp)
        SkeletonShape.Rectangle -> RectangleShape
    }
    // The shimmer sweeps white over the grey for 1000ms after a 200ms delay, then restarts. It
    // peaks in opacity at 40% of its progress.
    return modifier.placeholder(
        visible = visible,
        color = color,
        shape = skeletonShape,
        highlight = PlaceholderHighlight.shimmer(
            highlightColor = Color.White,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, delayMillis = 200),
                repeatMode = RepeatMode.Restart
            ),
            progressForMaxAlpha = 0.4f
        )
    )
}
