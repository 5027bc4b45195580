/*
 * Draws the input scaled and centred into a new bitmap, clipped to a rectangle with its own radius
 * for each corner. The output size comes from the TargetSize: the input's size when original, both
 * pixel values when both are pixels, or otherwise the input scaled by a FILL multiplier. A
 * BitmapShader with a translate-and-scale matrix paints the image inside the rounded path. The
 * cache key, equals and hashCode all cover the four radii.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import app.livedata.ConversionUtils
import image.decode.ScaleCalculator
import image.size.ScaleMode
import image.size.SizeDimension
import image.size.TargetSize
import image.size.isOriginal

/**
 * A [Transformation] that rounds an image's corners.
 *
 * @param topLeft The size of the top left corner in pixels. Must be >= 0.
 * @param topRight The size of the top right corner in pixels. Must be >= 0.
 * @param bottomLeft The size of the bottom left corner in pixels. Must be >= 0.
 * @param bottomRight The size of the bottom right corner in pixels. Must be >= 0.
 */
class RoundedCornersTransformation(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomLeft: Float,
    private val bottomRight: Float,
) : Transformation {

    /**
     * A [Transformation] with all four corner radii set to 0.
     */
    constructor() : this(0f, 0f, 0f, 0f)

    /**
     * Rejects negative radii when the object is built, so transform never gets an invalid radius.
     */
    init {
        require(
            topLeft >= 0 &&
                topRight >= 0 &&
                bottomLeft >= 0 &&
                bottomRight >= 0
        ) { "All radii must be >= 0." }
    }

    /**
     * The key includes all four radii, so instances with different corners never share a cached
     * result.
     */
    override val cacheKey =
        "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(input: Bitmap, size: TargetSize): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // For example, a 100x100 pixel target gives a 100x100 output whatever the input size is,
        // and an original size keeps the input's width and height.
        val (width, height) = if (size.isOriginal) {
            input.width to input.height
        } else if (size.width is SizeDimension.Pixels && size.height is SizeDimension.Pixels) {
            size.width.px to size.height.px
        } else {
            // A dimension that isn't in pixels is passed as Integer.MIN_VALUE, leaving the pixel
            // side to set the multiplier.
            val multiplier = ScaleCalculator.computeSizeMultiplier(
                input.width,
                input.height,
                (size.width as? SizeDimension.Pixels)?.px ?: Integer.MIN_VALUE,
                (size.height as? SizeDimension.Pixels)?.px ?: Integer.MIN_VALUE,
                ScaleMode.FILL
            )
            // The scaled sizes are rounded to whole pixels, because the bitmap needs integer
            // dimensions.
            ConversionUtils.roundDoubleToInt(multiplier * input.width) to
                    ConversionUtils.roundDoubleToInt(multiplier * input.height)
        }

        val config = input.config ?: Bitmap.Config.ARGB_8888
        val output = createBitmap(width, height, config).applyCanvas {
            // Clears the new bitmap to transparent, so the corners outside the rounded path stay
            // see-through.
            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            // The multiplier is computed again against the final output size, so the scaled input
            // fills that size.
            val multiplier = ScaleCalculator.computeSizeMultiplier(input.width, input.height, width, height, ScaleMode.FILL).toFloat()
            // The offsets centre the scaled image. For example, width 100, input width 400 and a
            // multiplier of 0.5 give dx = (100 − 200) / 2 = −50.
            val dx = (width - input.width * multiplier) / 2
            val dy = (height - input.height * multiplier) / 2
            // preScale puts the scaling before the translation, so the offsets are applied in
            // output pixels and are not scaled.
            val matrix = Matrix().apply {
                setTranslate(dx, dy)
                preScale(multiplier, multiplier)
            }
            // CLAMP repeats the edge pixels if the scaled image doesn't quite cover the path.
            paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
                setLocalMatrix(matrix)
            }

            drawPath(
                Path().apply {
                    // Holds an x and y radius per corner, in the order top-left, top-right,
                    // bottom-right, bottom-left, which is the order addRoundRect expects.
                    val radii = floatArrayOf(
                        topLeft, topLeft,
                        topRight, topRight,
                        bottomRight, bottomRight,
                        bottomLeft, bottomLeft
                    )
                    addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
                },
                paint
            )
        }

        return output
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
