// Stand-in for ZXing's Writer under its shortened name: c is encode, and both encode forms hand on to it.
package wh

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix

interface o_2 : Writer {
    fun c(message: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix

    override fun encode(contents: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix =
        c(contents, format, width, height)

    override fun encode(
        contents: String?, format: BarcodeFormat?, width: Int, height: Int, hints: Map<EncodeHintType, *>?,
    ): BitMatrix = c(contents, format, width, height)
}
