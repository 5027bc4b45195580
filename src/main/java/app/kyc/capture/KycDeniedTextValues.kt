/*
 * Fills the primary and secondary messages of an error state with the KYC-denied title and
 * subtitle strings, read through the ID capture fragment.
 */
package app.kyc.capture

import com.galnobex.R
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment
import credit.state.TextValuesBuilder

class KycDeniedTextValues(
    private val fragment: KYCIDCaptureFragment
) : (TextValuesBuilder) -> Unit {
  override fun invoke(builder: TextValuesBuilder) {
    builder.primaryMessage = fragment.getString(R.string.matchingAddressesKycDeniedTitle)
    builder.secondaryMessage = fragment.getString(R.string.matchingAddressesKycDeniedSubtitle)
  }
}
