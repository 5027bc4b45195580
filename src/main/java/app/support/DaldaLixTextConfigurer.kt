/*
 * Fills the builder's primary message with the generic error string from the host's resource
 * manager.
 */
package app.support

import com.galnobex.R
import credit.state.TextValuesBuilder

class DaldaLixTextConfigurer(private val host: LorviLioCalculatorViewModel) : Function1<TextValuesBuilder, Unit> {

   override fun invoke(b: TextValuesBuilder) {
      b.primaryMessage = host.resourceManager.getString(R.string.msg_generic_error)
   }
}
