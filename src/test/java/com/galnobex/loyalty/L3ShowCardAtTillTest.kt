package com.galnobex.loyalty

import android.app.Application
import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.domain.model.toZXingFormat
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** L3: tap a card → its code drawn in the card's barcode format, readable by a till scanner. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class L3ShowCardAtTillTest {
    /** Draws the code as the preview does and reads it back as a scanner would. */
    private fun scan(code: String, type: BarcodeType): Pair<String, BarcodeFormat> {
        val matrix = MultiFormatWriter().encode(code, type.toZXingFormat(), 400, 200)
        val pixels = IntArray(matrix.width * matrix.height) { i -> if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else -1 }
        val result = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels))))
        return result.text to result.barcodeFormat
    }

    @Test
    fun typesZXingCannotDrawAreShownAsCode128() {
        for (type in listOf(BarcodeType.NUMBER, BarcodeType.UPC_E, BarcodeType.CODE_93, BarcodeType.CODE_128))
            assertEquals(BarcodeFormat.CODE_128, type.toZXingFormat())
        assertEquals("0042 1337" to BarcodeFormat.CODE_128, scan("0042 1337", BarcodeType.NUMBER))
    }
}
