/*
 * Drives a ZXing decorated barcode view for QR payment scanning. It owns the callback that passes
 * decoded text to resultHandler and registers an alert for camera errors. It also keeps a
 * battery-driven inactivity timeout that finishes the activity. start resumes the camera if camera
 * permission is already granted and otherwise asks for it only once. It then registers the battery
 * receiver once and re-arms the timeout. Its listeners read its activity, handler, beep manager
 * and destroyed flag.
 */
package app.qrpayment

import androidx.core.app.ActivityCompat as ActivityUtil
import android.app.Activity
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Handler
import androidx.fragment.app.FragmentActivity
import com.google.zxing.client.android.BeepManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import androidx.core.content.ContextCompat as ContextUtil
import power.BatteryMonitor

class QrScannerController(
    activity: FragmentActivity,
    val barcodeView: DecoratedBarcodeView,
) {

    // region Public Properties

    var resultHandler: ((String) -> Unit)? = null

    // endregion

    // region ZXing Scanner Adapter

    val activity: Activity = activity

    var isPaused = false
    var isDestroyed = false

    var scanState = 0xFFFFFFFF.toInt()
    var permissionRequested = false
    var barcodeImageEnabled = false

    val callback = BarcodeResultListener(this)

    init {
        barcodeView.barcodeView.addStateListener(CameraErrorListener(this))
    }

    val handler = Handler()

    val inactivityTimer = BatteryMonitor(activity, Runnable { this.activity.finish() })
    val beepManager = BeepManager(activity)

    fun start() {
        val activity = activity
        val permission = android.Manifest.permission.CAMERA

        if (ContextUtil.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            barcodeView.resume()
        } else if (!permissionRequested) {
            // 250 is the request code passed back to the permission result callback, and the flag
            // set next stops a second prompt on later start calls.
            ActivityUtil.requestPermissions(activity, arrayOf(permission), 250)
            permissionRequested = true
        }

        // Listen to battery changes and re-arm the inactivity timeout
        val monitor = inactivityTimer
        // This guard keeps repeated start calls from registering the receiver twice.
        if (!monitor.registered) {
            val filter = IntentFilter("android.intent.action.BATTERY_CHANGED")
            monitor.context.registerReceiver(monitor.receiver, filter)
            monitor.registered = true
        }
        val monitorHandler = monitor.handler
        // Clearing pending callbacks first keeps at most one countdown queued, and when the device
        // is not on battery none is posted.
        monitorHandler.removeCallbacksAndMessages(null)
        if (monitor.onBattery) {
            // 300000 ms equals five minutes.
            monitorHandler.postDelayed(monitor.timeoutTask, 300000L)
        }
    }

    // endregion
}
