/*
 * Reacts to camera failures reported by the barcode preview by showing an alert. Pressing OK or
 * cancelling the alert finishes the activity. Every other preview state change is ignored.
 */
package app.qrpayment

import android.app.AlertDialog
import com.journeyapps.barcodescanner.CameraPreview
import com.galnobex.R

class CameraErrorListener(
    val scanner: QrScannerController,
) : CameraPreview.StateListener {

    // region CameraPreview.StateListener Implementation

    override fun previewSized() = Unit

    override fun previewStarted() = Unit

    override fun cameraError(error: Exception) {
        val activity = scanner.activity

        // No alert is shown if the activity is already finishing or the controller is flagged as
        // destroyed.
        if (activity.isFinishing || scanner.isDestroyed) {
            return
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.zxing_app_name))
        builder.setMessage(activity.getString(R.string.zxing_msg_camera_framework_bug))
        // Both ways of dismissing the alert finish the activity, so the user cannot stay on a
        // broken preview.
        builder.setPositiveButton(R.string.zxing_button_ok, FinishOnClickListener(scanner))
        builder.setOnCancelListener(FinishOnCancelListener(scanner))
        builder.show()
    }

    override fun previewStopped() = Unit

    override fun cameraClosed() = Unit

    // endregion
}
