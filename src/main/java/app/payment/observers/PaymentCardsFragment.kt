package app.payment.observers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.physicalcard.viewmodel.PhysicalCardPinViewModel
import app.util.holder.ValueHolder
import com.galnobex.R
import com.galnobex.gpay.GPayQuariVoLauncher
import com.galnobex.gpay.internal.ui.PhyreGPayQuariVoActivity
import com.galnobex.kyc.ensureKycVerificationForFragment
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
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

    /** The physical card whose PIN was asked for; the PIN typed in the authorization dialog goes to it. */
    internal var physicalCardViewModel: PhysicalCardPinViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<app.databinding.PaymentCardsBinding>(inflater, R.layout.fragment_payment_cards_v2, container, false).root

    /**
     * Joins a physical card's controls to the page: "show PIN" asks for the app PIN in the
     * authorization dialog, and the card's PIN then opens in the card PIN dialog.
     */
    internal fun observeCardPin(viewModel: PhysicalCardPinViewModel) {
        physicalCardViewModel = viewModel
        viewModel.pinShownEvent.observe(viewLifecycleOwner, AuthorizeActionObserver(this))
        // The event's PIN is never null; the observer also takes a missing one.
        @Suppress("UNCHECKED_CAST")
        viewModel.cardDataEvent.observe(
            viewLifecycleOwner,
            CardPinDialogObserver(this) as Observer<ValueHolder<Pair<ExistingPhysicalCardListItemData, String>>>
        )
    }
}
