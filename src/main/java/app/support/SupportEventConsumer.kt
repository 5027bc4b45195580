/*
 * Posts Unit to the host's _closeEvent only when the result is Right. A Left result is ignored
 * whatever error it carries.
 */
package app.support

import app.either2.Either
import errors.AccountErrorSource
import result.ApiResult

class SupportEventConsumer<T>(private val host: LorviLioCalculatorViewModel) : ij0.e_2<Either<ApiResult<AccountErrorSource>, Unit>> {
   override fun accept(result: Either<ApiResult<AccountErrorSource>, Unit>) {
      when (result) {
         is Either.Right -> {
            host._closeEvent.value = Unit
         }

         is Either.Left -> {}
      }
   }
}
