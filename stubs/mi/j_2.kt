// Stand-in for ZXing's EAN13Writer under its shortened name: c hands on to com.google.zxing.oned.EAN13Writer.encode.
package mi

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.EAN13Writer

class j_2 : wh.o_2 {
    private val writer = EAN13Writer()

    override fun c(message: String?, format: BarcodeFormat?, width: Int, height: Int): BitMatrix =
        writer.encode(message, format, width, height)
}
