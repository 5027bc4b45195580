/*
 * Builds an error state from the KYC-denied texts and the retry and support buttons, then passes
 * it directly to the state request observer of the fragment's daldaLixManager.
 */
package app.kyc.capture

import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment
import credit.state.ErrorValuesBuilder

class IdCaptureStateObserverAction(private val fragment: KYCIDCaptureFragment) : () -> Unit {
  override fun invoke() {
    val daldaLixManager = fragment.daldaLixManager
    val stateRequestObserver = daldaLixManager.stateRequestObserver

    val builder = ErrorValuesBuilder()
    builder.configureTextValues(KycDeniedTextValues(fragment))
    builder.configureButtonValues(IdCaptureStateButtons(fragment))

    stateRequestObserver.onChanged(builder.build())
  }
}
