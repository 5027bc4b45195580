package loyaltycard.preview

import android.content.Context
import android.util.Size
import com.galnobex.loyalty_cards.domain.model.BarcodeType

/**
 * The size a card's barcode is drawn at: square codes (QR, Aztec, Data Matrix) at half the screen
 * width, the others at four fifths of it and a third as tall.
 */
object BarcodeSizes {
    @JvmStatic
    fun calculateBarcodeSize(context: Context, type: BarcodeType): Size {
        val width = context.resources.displayMetrics.widthPixels
        return when (type) {
            BarcodeType.QR_CODE, BarcodeType.AZTEC, BarcodeType.DATA_MATRIX -> Size(width / 2, width / 2)
            else -> Size(width * 4 / 5, width * 4 / 15)
        }
    }
}
