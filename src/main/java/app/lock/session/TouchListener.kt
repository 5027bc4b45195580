/*
 * Touch handler whose type selects the action: 0 casts target to AppLockController and calls
 * lock(), and any other value casts it to SendMoneyFragment and stores its focused input.
 */
package app.lock.session

import android.view.MotionEvent
import android.view.View

import com.galnobex.ui.payment.p2p_transaction.send_money.view.fragment.SendMoneyFragment

class TouchListener(
    val target: Any,
    val type: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                val targetController = target as AppLockController
                targetController.lock()
                // Returning false leaves the touch unconsumed, so it can go on to the views
                // beneath.
                return false
            }
            else -> {
                SendMoneyFragment.storeFocusedInput(target as SendMoneyFragment)
                return false
            }
        }
    }
}
