package app.payment.fab

import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import device.nfc.NfcChecker
import storage.PreferencesStore
import device.nfc.SystemNfcChecker
import kyc2.KycInfoUseCase

class PaymentFabVisibilityDeps(
    val getKycStatusUseCase: KycInfoUseCase,
    val paymentModulePreferences: PreferencesStore,
    paymentEligibility: SystemNfcChecker,
    val paymentsActivationManager: PaymentsActivationManager,
) {
    /**
     * The SystemNfcChecker argument is exposed only through the NfcChecker interface type.
     */
    val paymentEligibility: NfcChecker = paymentEligibility
}
