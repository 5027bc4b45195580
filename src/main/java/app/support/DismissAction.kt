package app.support

import app.livedata.ConversionUtils

class DismissAction(private val host: ActiveCardProcessor) : Function0<Boolean> {

   override fun invoke(): Boolean {
      ConversionUtils.setUnitValue(host.mutableShowSuccess)
      // Returns false, unlike ContactSupportSubscriber, after firing the success event.
      return false
   }
}
