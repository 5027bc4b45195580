// Stand-in for accompanist-placeholder (not served): while visible, a plain solid shape in the given colour is drawn over the content; the highlight is kept but not animated.
package com.google.accompanist.placeholder

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline

interface PlaceholderHighlight {
    companion object
}

private class Shimmer(
    val highlightColor: Color,
    val animationSpec: InfiniteRepeatableSpec<Float>,
    val progressForMaxAlpha: Float,
) : PlaceholderHighlight

fun PlaceholderHighlight.Companion.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float>,
    progressForMaxAlpha: Float,
): PlaceholderHighlight = Shimmer(highlightColor, animationSpec, progressForMaxAlpha)

fun Modifier.placeholder(
    visible: Boolean,
    color: Color,
    shape: Shape = RectangleShape,
    highlight: PlaceholderHighlight? = null,
): Modifier = drawWithContent {
    drawContent()
    if (visible) drawOutline(shape.createOutline(size, layoutDirection, this), color)
}
