/*
 * Configures the two buttons of the ID capture error state. The primary "try again" button is
 * driven by MismatchSelectedCallback and the secondary support button by
 * OpenCustomerSupportCallback. Both are bound to the same fragment, with texts from its string
 * resources.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment
import com.galnobex.kyc.documents_scan.ui.MismatchSelectedCallback
import com.galnobex.kyc.documents_scan.ui.OpenCustomerSupportCallback
import credit.state.ButtonValuesBuilder

class IdCaptureStateButtons(
    private val fragment: KYCIDCaptureFragment
) : (ButtonValuesBuilder) -> Unit {
  override fun invoke(builder: ButtonValuesBuilder) {
    builder.primaryButtonText = fragment.getString(R.string.try_again)
    builder.primaryEnabledProvider = MismatchSelectedCallback(fragment)
    builder.secondaryButtonText = fragment.getString(R.string.more_support_button_label)
    builder.secondaryEnabledProvider = OpenCustomerSupportCallback(fragment)
  }
}
