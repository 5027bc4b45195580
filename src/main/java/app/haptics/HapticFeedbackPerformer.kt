/*
 * Implements HapticPerformer by asking the wrapped view to play the text-handle-move haptic
 * feedback constant.
 */
package app.haptics

import android.view.HapticFeedbackConstants
import android.view.View

class HapticFeedbackPerformer(private val view: View): HapticPerformer {
    override fun perform() {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE)
    }
}
