/*
 * Base for KYC video capture fragments that prefixes each log message with a tag the subclass
 * supplies, and that provides a blinking animation factory.
 */
package app.kyc.capture

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator

abstract class LoggingCameraFragment : KycVideoCaptureFragment() {

  companion object {
    /**
     * One full blink lasts 1600 ms: 800 ms from opaque to transparent and 800 ms back, repeated
     * without end.
     */
    fun createBlinkAnimation(): AlphaAnimation = AlphaAnimation(1.0f, 0.0f).apply {
      duration = 800L
      interpolator = LinearInterpolator()
      repeatCount = Animation.INFINITE
      repeatMode = Animation.REVERSE
    }
  }

  abstract val logTag: String

  final override fun logMessage(message: String) {
    super.logMessage("$logTag $message")
  }
}
