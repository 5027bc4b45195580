/*
 * On a Right result, fires the view model's completion event; Left results are ignored, and a null
 * or non-Either result throws.
 */
package app.credits.ui

import app.either2.Either
import app.livedata.setUnitValue

class PaymentResultConsumer(val fragment: CreditDashboardViewModel) :
    ij0.e_2<Any?> {

  override fun accept(result: Any?) {
    ((result as Either<*, *>) as? Either.Right<*>)?.let {
      val useCases = it.value as Unit?
      fragment.completionEvents.setUnitValue()
    }

  }
}
