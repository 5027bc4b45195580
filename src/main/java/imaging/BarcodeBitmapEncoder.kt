package imaging

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import javax.inject.Inject

/** Draws a barcode's content as a bitmap of the given size (the fullscreen barcode screen's encoder). */
class BarcodeBitmapEncoder @Inject constructor() {
    fun encode(content: String?, format: BarcodeFormat, width: Int, height: Int): Bitmap =
        BarcodeEncoder().encodeBitmap(content, format, width, height)
}
