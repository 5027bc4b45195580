/*
 * Reads barcodes from camera frames. Each frame's bytes become a luminance source over the whole
 * frame, which is binarized and decoded by one shared ZXing reader. A barcode found goes, with its
 * text and mapped type, to the scan fragment's view model, and a frame without one is dropped.
 */
package app.loyalty.scan

import com.galnobex.loyalty_cards.domain.model.BarcodeType
import com.galnobex.loyalty_cards.scan_barcode.domain.model.LoyaltyCardBarcode
import com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

/**
 * Looks for a barcode in each camera frame (its luminance plane) with ZXing and hands the first
 * one found to the screen's view model.
 */
class BarcodeFrameProcessor(private val fragment: ScanBarcodeFragment) : FrameProcessor {
    private val reader = MultiFormatReader()

    override fun process(frame: Frame) {
        // Only frames that carry a byte array are read, since the luminance source is built from
        // one.
        if (frame.dataClass != ByteArray::class.java) return
        val width = frame.size.width
        val height = frame.size.height
        val source = PlanarYUVLuminanceSource(frame.getData(), width, height, 0, 0, width, height, false)
        val result = try {
            reader.decode(BinaryBitmap(HybridBinarizer(source)))
        } catch (e: NotFoundException) {
            return
        } finally {
            // Reset runs after both a hit and a miss, so each frame starts the reader afresh.
            reader.reset()
        }
        val format = result.barcodeFormat
        // PDF_417 is mapped by hand to PDF417, and other formats by an equal enum name; a format
        // with no match gives a null type.
        val type = if (format == BarcodeFormat.PDF_417) BarcodeType.PDF417 else BarcodeType.values().firstOrNull { it.name == format.name }
        fragment.viewModel.onBarcodeScanned(LoyaltyCardBarcode(result.text, type))
    }
}
