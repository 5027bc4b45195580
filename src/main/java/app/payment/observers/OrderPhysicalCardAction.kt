/*
 * No-argument callback that starts OrderPhysicalCardActivity with request code 3, so its result
 * reaches the fragment's onActivityResult under that code.
 */
package app.payment.observers

import android.content.Intent
import com.galnobex.payment_cards.veltanex.OrderPhysicalCardActivity

class OrderPhysicalCardAction(private val fragment: PaymentCardsFragment) : (() -> Unit) {

    override fun invoke() {
        fragment.startActivityForResult(
            Intent(fragment.context, OrderPhysicalCardActivity::class.java),
            3,
            null
        )
    }
}
