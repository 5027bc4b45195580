/*
 * Gives a reusable Compose graphics layer block that copies its stored elevation, shape, clip flag
 * and shadow colors onto each GraphicsLayerScope it receives.
 */
package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Graphics layer block that applies a shadow: elevation, shape, clipping and shadow colors.
 */
class GraphicsLayerBlock(
    val elevation: Dp,
    val shape: Shape,
    val clip: Boolean,
    val ambientShadowColor: Color,
    val spotShadowColor: Color,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.apply {
            // toPx uses the scope's density, so for example 4.dp becomes 8f pixels at density 2.
            shadowElevation = elevation.toPx()
            // The this@GraphicsLayerBlock qualifier is needed because inside apply the bare names
            // refer to the scope's own properties.
            shape = this@GraphicsLayerBlock.shape
            clip = this@GraphicsLayerBlock.clip
            ambientShadowColor = this@GraphicsLayerBlock.ambientShadowColor
            spotShadowColor = this@GraphicsLayerBlock.spotShadowColor
        }
    }
}
