/*
 * Distinguishes a tap from a long press on the PIN form. A press schedules the long-press
 * runnable. A release that is not a long click cancels it and shows the keyboard on the right
 * field.
 */
package app.activation

import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.databinding.ProfileFormBinding2
import app.settings2.ViewUtils
import com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment
import kotlin.jvm.internal.Ref

class LongPressTouchListener(
    private val handler: Handler,
    private val longPressRunnable: Runnable,
    private val isLongClick: Ref.BooleanRef,
    private val viewBinding: ProfileFormBinding2,
    private val fragment: EnterActivationCodeFragment
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Fires 50 ms before the system long-press timeout; with a 400 ms timeout, the
                // runnable runs at 350 ms.
                handler.postDelayed(
                    longPressRunnable,
                    ViewConfiguration.getLongPressTimeout() - 50L
                )
            }
            MotionEvent.ACTION_UP -> {
                // When the shared flag is set, the cancel and the keyboard are skipped.
                if (!isLongClick.element) {
                    handler.removeCallbacks(longPressRunnable)
                    val nextBlock = viewBinding.confirmPinField
                    // Show the keyboard on the confirm field once it holds text, else on the first field
                    if (TextUtils.isEmpty(nextBlock.text)) {
                        ViewUtils.showKeyboard(fragment.requireContext(), viewBinding.pinField)
                    } else {
                        ViewUtils.showKeyboard(fragment.requireContext(), nextBlock)
                    }
                }
                // Reset on every release, so the next press starts as a possible tap.
                isLongClick.element = false
            }
        }
        // Not consuming the event lets the view's own touch handling still run.
        return false
    }
}
