package image.transform

import android.graphics.Bitmap
import image.size.TargetSize

/**
 * An image transformation.
 */
interface Transformation {

    /**
     * A key that identifies this transformation.
     */
    val cacheKey: String

    /**
     * Transform the input [Bitmap].
     *
     * @param input The input bitmap.
     * @param size The requested size.
     */
    suspend fun transform(input: Bitmap, size: TargetSize): Bitmap
}
