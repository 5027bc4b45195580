package app.vignettes.history

import kotlin.math.pow

/** String key of a plan's title, e.g. "plans_PREMIUM_title" (same form as the packages' "plans_<code>_title"). */
fun String.toTitleKey(): String = "plans_${this}_title"

class AppUtils {
    companion object {
        /** Linear sRGB to CIE XYZ (D65). */
        @JvmField val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233895f, 0.35762064f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.95034478f))

        /** CIE XYZ to the CAM16 cone space. */
        @JvmField val CAT02_FORWARD = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f))

        /** The CAM16 cone space back to CIE XYZ. */
        @JvmField val CAT02_INVERSE = arrayOf(
            floatArrayOf(1.86206786f, -1.01125463f, 0.14918677f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.01584150f, -0.03412294f, 1.04996444f))

        /** An 8-bit sRGB channel as linear light on 0..100. */
        @JvmStatic fun gammaExpandChannel(channel: Int): Float {
            val normalized = channel / 255f
            return if (normalized <= 0.04045f) normalized / 12.92f * 100f
            else ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4).toFloat() * 100f
        }

        @JvmStatic fun toTitleKey(code: String?): String? = code?.toTitleKey()
    }
}
