/*
 * Sets the primary button label to the contact-support string and makes a ContactSupportSubscriber
 * its enabled provider.
 */
package app.support

import com.galnobex.R
import credit.state.ButtonValuesBuilder

class DaldaLixButtonsConfigurer(private val host: LorviLioCalculatorViewModel) : Function1<ButtonValuesBuilder, Unit> {

   override fun invoke(b: ButtonValuesBuilder) {
      b.primaryButtonText = host.resourceManager.getString(R.string.global_btn_contact_support)
      b.primaryEnabledProvider = ContactSupportSubscriber(host)
   }
}
