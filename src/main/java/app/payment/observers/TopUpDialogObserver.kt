/*
 * On each Unit event, launches TopUpActivity's topUpContract from the fragment with screenToLaunch
 * set to 12.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import com.galnobex.ui.payment.top_up.TopUpActivity

class TopUpDialogObserver(private val fragment: PaymentCardsFragment) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        TopUpActivity.topUpContract.launch(
            source = fragment,
            screenToLaunch = 12
        )
    }
}
