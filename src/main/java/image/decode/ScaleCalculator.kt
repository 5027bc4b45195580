package image.decode

import image.size.ScaleMode

object ScaleCalculator {
    /**
     * The factor that scales the source to the destination: the larger of the two side ratios for
     * FILL, the smaller for FIT.
     */
    @JvmStatic
    fun computeSizeMultiplier(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: ScaleMode): Double {
        val widthPercent = dstWidth / srcWidth.toDouble()
        val heightPercent = dstHeight / srcHeight.toDouble()
        return when (scale) {
            ScaleMode.FILL -> maxOf(widthPercent, heightPercent)
            ScaleMode.FIT -> minOf(widthPercent, heightPercent)
        }
    }
}
