/*
 * Subscribes a PaymentResultConsumer to the user state stream, hands the subscription to the view
 * model for disposal when it is cleared, and returns false.
 */
package app.credits.ui

class SubscribeAction(val fragment: CreditDashboardViewModel) : () -> Boolean {

  override fun invoke(): Boolean {

    val single = fragment.registerUserWithIntercomUseCase.createUserStateStream()
        .f(fj0.a_2.a())
    val subscriber = mj0.f_2(PaymentResultConsumer(fragment), kj0.a_2.e)
    single.a(subscriber)

    fragment.disposeInOnCleared(subscriber as gj0.b_2)

    return false
  }
}
