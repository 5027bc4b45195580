/*
 * Checks BatteryMonitor's timing rule: on battery power, its callback runs once after about five
 * minutes, while plugged power or cancel stops an armed timeout. Battery broadcasts go straight to
 * the monitor's receiver, and the paused main looper's clock is moved forward to make the delays
 * come due. One counter tracks callback runs across all three phases.
 */
package com.galnobex.transfers

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import power.BatteryMonitor
import java.util.concurrent.TimeUnit

/** Rules the QR scanner rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransfersRulesTest {

    /**
     * EXTRA_PLUGGED 0 means on battery; any plug type, such as BATTERY_PLUGGED_AC, means on power.
     */
    private fun battery(plugged: Int) =
        Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)

    @Test
    fun theScannerClosesAfterFiveIdleMinutesOnBatteryOnly() {
        var finished = 0
        val monitor = BatteryMonitor(RuntimeEnvironment.getApplication(), Runnable { finished++ })
        val looper = shadowOf(Looper.getMainLooper())

        monitor.receiver.onReceive(monitor.context, battery(0))
        assertTrue(monitor.onBattery)
        looper.idleFor(299, TimeUnit.SECONDS)
        assertEquals(0, finished)
        // After 299 s nothing has run; at 301 s it has run once, so the delay lies between these,
        // and it does not repeat.
        looper.idleFor(2, TimeUnit.SECONDS)
        assertEquals(1, finished)

        // Plugged in, the timeout is cleared and never fires.
        monitor.receiver.onReceive(monitor.context, battery(0))
        // The first broadcast arms a new timeout and the plugged one clears it, so ten minutes
        // later the count is still 1.
        monitor.receiver.onReceive(monitor.context, battery(BatteryManager.BATTERY_PLUGGED_AC))
        assertFalse(monitor.onBattery)
        looper.idleFor(10, TimeUnit.MINUTES)
        assertEquals(1, finished)

        // Paused scanner: cancel drops an armed timeout.
        monitor.receiver.onReceive(monitor.context, battery(0))
        // Drops the timeout the broadcast just armed.
        monitor.cancel()
        looper.idleFor(10, TimeUnit.MINUTES)
        assertEquals(1, finished)
    }
}
