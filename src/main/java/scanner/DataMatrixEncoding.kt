package scanner

import com.google.zxing.datamatrix.encoder.HighLevelEncoder

object DataMatrixEncoding {
    /** The Data Matrix mode the text from [pos] is best encoded in, from ZXing's look-ahead test. */
    @JvmStatic
    fun nextEncodingMode(msg: CharSequence, pos: Int, currentMode: Int): Int =
        HighLevelEncoder::class.java
            .getDeclaredMethod("lookAheadTest", CharSequence::class.java, Int::class.java, Int::class.java)
            .apply { isAccessible = true }
            .invoke(null, msg, pos, currentMode) as Int

    @JvmStatic
    fun isExtendedAscii(c: Char): Boolean = c.code in 128..255
}
