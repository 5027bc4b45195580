package app.support

import app.either2.Either
import app.livedata.ConversionUtils

class SupportEventConsumer<T>(private val host: ActiveCardProcessor) : ij0.e_2<Either<SupportDeepLinkResult, Unit>> {
   override fun accept(result: Either<SupportDeepLinkResult, Unit>) {
      // Only a Right result fires the close event; a Left result is ignored.
      when (result) {
         is Either.Right -> {
            ConversionUtils.setUnitValue(host.mutableCloseEvent)
         }

         is Either.Left -> {}
      }
   }
}
