package ui.units

import kotlin.math.roundToInt

/**
 * Converts between density-independent units and pixels using [density] and [fontScale].
 */
interface UnitConverter {
    /**
     * The scaling factor from dp to pixels.
     */
    val density: Float

    /**
     * The current font scaling factor.
     */
    val fontScale: Float

    /**
     * Convert dp to pixel.
     */
    fun toPx(dp: Float): Float = density * dp

    /**
     * Convert pixel to dp.
     */
    fun toDp(px: Float): Float = px / density

    /**
     * Convert an integer pixel value to dp.
     */
    fun toDpFromPxInt(px: Int): Float = px / density

    /**
     * Convert a packed sp text unit to pixel.
     */
    fun spToPx(sp: Long): Float {
        // Any packed unit that is not sp throws IllegalStateException with this message.
        check(l3.n_2.a(l3.m_2.b(sp), 4294967296L)) { "Only Sp can convert to Px" }
        // Font scale applies before density: 10 sp at fontScale 1.5 and density 2 gives 30 px.
        val scaled = fontScale * l3.m_2.c(sp)
        return density * scaled
    }

    /**
     * Convert dp to pixel, rounded; infinite values become [Int.MAX_VALUE].
     */
    fun roundToPx(dp: Float): Int {
        val px = toPx(dp)
        // Negative infinity also becomes Int.MAX_VALUE, since only isInfinite is checked.
        return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
    }

    /**
     * Convert a packed size in dp to a packed size in px.
     */
    fun toSize(dpSize: Long): Long =
        if (dpSize != l3.g_2.c) {
            // Each dimension is scaled with toPx; the unspecified size stays unspecified,
            // mirroring toDpSize.
            b2.g_2.g(toPx(l3.g_2.b(dpSize)), toPx(l3.g_2.a(dpSize)))
        } else {
            b2.f_2.c
        }

    /**
     * Convert a packed size in px to a packed size in dp.
     */
    fun toDpSize(size: Long): Long =
        if (size != b2.f_2.c) {
            du.j_2.d(toDp(b2.f_2.e(size)), toDp(b2.f_2.c(size)))
        } else {
            l3.g_2.c
        }
}
