package app.qrpayment

import barcode.BarcodeCallback
import barcode.BarcodeResult
import points.ResultPoint

class BarcodeResultListener(
    val scanner: QrScannerController,
) : BarcodeCallback {

    override fun barcodeResult(result: BarcodeResult) {
        // Beep and result are posted to the controller's handler; with a null resultHandler, only
        // the beep runs.
        scanner.handler.post {
            scanner.beepManager.playBeepSoundAndVibrate()
            scanner.resultHandler?.invoke(result.text)
        }
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) = Unit
}
