/*
 * A Robolectric test that starts the app through StartRun from SplashActivity. It prints the class
 * and texts of the activity it reaches and saves a PNG screenshot of that activity's window. The
 * server from StartRun.server() is stopped even when a step fails.
 */
package com.galnobex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.galnobex.start.StartRun
import com.galnobex.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The start command: runs the app from its launcher against the server stand-in, prints the screen it settles on and saves a screenshot. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val server = StartRun.server()
        try {
            val activity = StartRun.follow(SplashActivity::class.java)
            // Idling the main looper runs posted work, so the screen has settled before its texts
            // are read.
            shadowOf(Looper.getMainLooper()).idle()
            val decor = activity.window.decorView
            println("Screen: ${activity.javaClass.name}")
            StartRun.texts(decor).forEach { println("  $it") }
            // A zero width means no layout pass has run. createBitmap rejects a zero size, so the
            // view is first laid out at 1080 by 1920.
            if (decor.width == 0) {
                decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                decor.layout(0, 0, decor.measuredWidth, decor.measuredHeight)
            }
            val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
            decor.draw(Canvas(bitmap))
            File("target").mkdirs()
            File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: target/screenshot.png")
        } finally {
            server.stop()
        }
    }
}
