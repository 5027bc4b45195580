package image.transform

import android.graphics.Canvas

/**
 * Interface for 2D Canvas image transformations.
 */
interface CanvasTransform {

    /**
     * Transform the [canvas].
     */
    fun transform(canvas: Canvas): Transparency
}
