/*
 * Forwards the text of each decoded barcode to the controller's result handler after a beep and
 * vibration.
 */
package app.qrpayment

import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.google.zxing.ResultPoint

class BarcodeResultListener(
    val scanner: QrScannerController,
) : BarcodeCallback {

    override fun barcodeResult(result: BarcodeResult) {
        // Posting runs the beep and the handler call later on the controller's handler thread, not
        // inside the scanner callback.
        scanner.handler.post {
            scanner.beepManager.playBeepSoundAndVibrate()
            scanner.resultHandler?.invoke(result.text)
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) = Unit
}
