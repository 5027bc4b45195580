/*
 * When invoked, sets a unit value on the host's _showSuccess and returns false.
 */
package app.support

import app.livedata.ConversionUtils

class DismissAction(private val host: LorviLioCalculatorViewModel) : Function0<Boolean> {

   override fun invoke(): Boolean {
      ConversionUtils.setUnitValue(host._showSuccess)
      return false
   }
}
