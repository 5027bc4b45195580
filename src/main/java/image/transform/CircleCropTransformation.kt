/*
 * Crops a bitmap to a circle centred on the source. The diameter is the shorter side. A filled
 * circle is drawn first, then the source is drawn over it with SRC_IN, so only the pixels inside
 * the circle are kept.
 */
package image.transform

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import image.size.TargetSize

/**
 * A [Transformation] that crops an image into a circle.
 */
class CircleCropTransformation : Transformation {

    override val cacheKey: String = javaClass.name

    override suspend fun transform(input: Bitmap, size: TargetSize): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val diameter = minOf(input.width, input.height)
        val radius = diameter / 2f

        val config = input.config ?: Bitmap.Config.ARGB_8888
        val output = createBitmap(diameter, diameter, config).applyCanvas {
            drawCircle(radius, radius, radius, paint)
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // The offsets centre the source in the square. For example, a 200x100 input gives a
            // diameter of 100 and a radius of 50, so it is drawn at x = 50 − 100 = −50 and y = 50
            // − 50 = 0.
            drawBitmap(input, radius - input.width / 2f, radius - input.height / 2f, paint)
        }

        return output
    }

    /**
     * The class has no parameters, so every instance is equal to every other and shares one hash
     * code.
     */
    override fun equals(other: Any?) = other is CircleCropTransformation

    override fun hashCode(): Int = javaClass.hashCode()
}
