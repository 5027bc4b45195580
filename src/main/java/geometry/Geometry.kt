package geometry

import kotlin.math.abs

/** The smaller side of a size packed as two floats (width in the high 32 bits, height in the low). */
fun Long.minDimension(): Float {
    val width = Float.fromBits((this shr 32).toInt())
    val height = Float.fromBits((this and 0xFFFFFFFFL).toInt())
    return minOf(abs(width), abs(height))
}
