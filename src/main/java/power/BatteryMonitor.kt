package power

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Handler

/**
 * Finishes the scanner after five minutes without a scan while on battery. The scanner registers
 * the receiver and arms the timeout; each battery change re-arms it or, once plugged in, clears it;
 * cancel stops both.
 */
class BatteryMonitor(val context: Context, val timeoutTask: Runnable) {
    var registered = false
    var onBattery = false
    val handler = Handler()

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                onBattery = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) <= 0
                handler.removeCallbacksAndMessages(null)
                if (onBattery) {
                    handler.postDelayed(timeoutTask, 300000L)
                }
            }
        }
    }

    /** Stops the timeout and the battery updates (the scanner is paused or gone). */
    fun cancel() {
        handler.removeCallbacksAndMessages(null)
        if (registered) {
            context.unregisterReceiver(receiver)
            registered = false
        }
    }
}
