package ui.units

/**
 * An x/y offset in dp, packed as two float bit patterns (x in the high 32 bits, y in the low 32 bits).
 */
inline class DpOffset(val packedValue: Long) {

    val x: Dp
        get() {
            // Unspecified packs NaN for both axes; reading x or y from it throws
            // IllegalStateException.
            check(this != Unspecified) { "DpOffset is unspecified" }
            return Dp(Float.fromBits((packedValue shr 32).toInt()))
        }

    val y: Dp
        get() {
            check(this != Unspecified) { "DpOffset is unspecified" }
            // Masking keeps only the low 32 bits, which hold y; x comes from the high half.
            return Dp(Float.fromBits((packedValue and 0xFFFFFFFFL).toInt()))
        }

    override fun toString(): String =
        if (this != Unspecified) "($x, $y)" else "DpOffset.Unspecified"

    companion object {

        /**
         * A DpOffset with 0 for both [x] and [y].
         */
        val Zero = DpOffset(du.j_2.c(0f, 0f))

        /**
         * A DpOffset with [Float.NaN] for both [x] and [y].
         */
        val Unspecified = DpOffset(du.j_2.c(Float.NaN, Float.NaN))
    }
}
