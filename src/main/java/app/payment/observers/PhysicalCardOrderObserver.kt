/*
 * On each Unit event, queues an OrderPhysicalCardAction on KycPendingActionQueue with the
 * fragment's daldaLixDelegate rather than starting the order directly.
 */
package app.payment.observers

import androidx.lifecycle.Observer
import kyc.KycPendingActionQueue

class PhysicalCardOrderObserver(private val fragment: PaymentCardsFragment) :
    Observer<Unit> {
    override fun onChanged(value: Unit) {
        KycPendingActionQueue.post(
            daldaLixDelegate = fragment.daldaLixDelegate,
            action = OrderPhysicalCardAction(fragment)
        )
    }
}
