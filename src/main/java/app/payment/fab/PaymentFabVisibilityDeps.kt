package app.payment.fab

import cards.CardStatusProvider
import com.galnobex.ui.payment.digitization.PaymentsActivationManager
import com.galnobex.ui.payment.digitization.isDigitizeComplete
import device.nfc.NfcChecker
import storage.PreferencesStore
import device.nfc.SystemNfcChecker
import kyc2.KycInfoUseCase

class PaymentFabVisibilityDeps(
    val getKycStatusUseCase: KycInfoUseCase,
    val paymentModulePreferences: PreferencesStore,
    paymentEligibility: SystemNfcChecker,
    val paymentsActivationManager: PaymentsActivationManager,
) : CardStatusProvider {
    /** The payment module's preferences, where the card's activation is stored. */
    override val storage: PreferencesStore get() = paymentModulePreferences

    /** The card shows once its digitization is complete. */
    override fun hasCard(): Boolean = paymentsActivationManager.isDigitizeComplete

    /**
     * The SystemNfcChecker argument is exposed only through the NfcChecker interface type.
     */
    val paymentEligibility: NfcChecker = paymentEligibility
}
