/*
 * Unit callback that opens the support messenger from the payment cards fragment.
 */
package app.payment.observers

class CustomerSupportAction(private val fragment: PaymentCardsFragment) :
    (Unit) -> Unit {

    override fun invoke(value: Unit) {
        fragment.customerSupportLauncher.openMessengerFromFragment(fragment)
    }
}
