/*
 * When invoked, subscribes a SupportEventConsumer to the user-state stream, hands the subscription
 * to the host for disposal on clear, and always returns true.
 */
package app.support

class ContactSupportSubscriber(private val host: LorviLioCalculatorViewModel) : Function0<Boolean> {

   override fun invoke(): Boolean {
      val single = host.registerUserWithIntercomUseCase.createUserStateStream()
         .f(fj0.a_2.a())
      val subscriber = mj0.f_2(SupportEventConsumer<Any>(this.host), kj0.a_2.e)
      single.a(subscriber)
      host.disposeInOnCleared(subscriber as gj0.b_2)
      return true
   }
}
