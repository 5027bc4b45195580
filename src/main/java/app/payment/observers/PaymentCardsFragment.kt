package app.payment.observers

import com.galnobex.gpay.GPayQuariVoLauncher
import com.galnobex.gpay.internal.ui.PhyreGPayQuariVoActivity
import com.galnobex.kyc.ensureKycVerificationForFragment
import fragment.state.DaldaLixManager
import intercom.IntercomNavigator
import javax.inject.Inject

/**
 * The wallet's payment cards page; its observers reach the launchers and the KYC gate through it.
 */
class PaymentCardsFragment : CydeTo() {

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    internal val daldaLixDelegate = ensureKycVerificationForFragment(this) { daldaLixManager }

    val phyreGPayLauncher = GPayQuariVoLauncher(registerForActivityResult(PhyreGPayQuariVoActivity.CONTRACT) {})
}
