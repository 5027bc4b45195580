package app.shimmer

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

/** A placeholder highlight: the brush drawn at an animation progress, the progress animation, and the alpha at a progress. */
internal interface PlaceholderAnimation {
    fun createSpec(size: Size, progress: Float): Brush

    fun progress(): AnimationSpec<Float>

    fun toFraction(value: Float): Float
}
