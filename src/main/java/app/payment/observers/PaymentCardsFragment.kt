package app.payment.observers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.cards.virtual.DestroyCardAction
import app.cards.virtual.VirtualCardViewModel
import app.cardslist.PaymentCardsAdapter
import app.cardslist.PaymentCardsViewModelImpl
import app.physicalcard.viewmodel.PhysicalCardPinViewModel
import app.resources.ResourceProvider
import app.util.holder.ValueHolder
import com.galnobex.R
import com.galnobex.core.daldalix.LoadingErrorSuccessDisplayer
import com.galnobex.domain.payments.cards.model.PaymentCardDataResponse
import com.galnobex.gpay.GPayQuariVoLauncher
import com.galnobex.gpay.internal.ui.PhyreGPayQuariVoActivity
import com.galnobex.kyc.ensureKycVerificationForFragment
import com.galnobex.payment_cards.data.network.contract.PaymentCardResponse
import com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity
import com.galnobex.payment_cards.ui.cards_list.item.ExistingPhysicalCardListItemData
import clipboard.AppClipboardManager
import virtualcard.CardData
import virtualcard.CardDataBase
import virtualcard.CardDataVariant
import virtualcard.CardState2
import fragment.state.DaldaLixManager
import intercom.IntercomNavigator
import javax.inject.Inject
import org.parceler.Parcels

/**
 * The wallet's payment cards page; its observers reach the launchers and the KYC gate through it.
 */
class PaymentCardsFragment : CydeTo() {

    @Inject
    lateinit var customerSupportLauncher: IntercomNavigator

    @Inject
    lateinit var daldaLixManager: DaldaLixManager

    @Inject
    lateinit var resourceManager: ResourceProvider

    @Inject
    lateinit var clipboardManager: AppClipboardManager

    /** The page's view model, made by Hilt's factory (app/di2/ViewModelComponentImpl). */
    val viewModel: PaymentCardsViewModelImpl by lazy { ViewModelProvider(this)[PaymentCardsViewModelImpl::class.java] }

    internal val daldaLixDelegate = ensureKycVerificationForFragment(this) { daldaLixManager }

    val phyreGPayLauncher = GPayQuariVoLauncher(registerForActivityResult(PhyreGPayQuariVoActivity.CONTRACT) {})

    /** Shows the page's states over it: a card's delete done, or refused. */
    val lesDisplayer by lazy { LoadingErrorSuccessDisplayer(requireContext(), childFragmentManager, false, false) }

    /** The physical card whose PIN was asked for; the PIN typed in the authorization dialog goes to it. */
    internal var physicalCardViewModel: PhysicalCardPinViewModel? = null

    /** The virtual card whose details were asked for; null when the PIN is for the physical card's PIN. */
    internal var virtualCardViewModel: VirtualCardViewModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<app.databinding.PaymentCardsBinding>(inflater, R.layout.fragment_payment_cards_v2, container, false).root

    /** Binds the page to its view model: the card list, and the first virtual and physical card's controls. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view observes the physical card's PIN events again, on its own lifecycle.
        physicalCardViewModel = null
        val binding = DataBindingUtil.getBinding<app.databinding.PaymentCardsBinding>(view)!!
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        val adapter = PaymentCardsAdapter(viewLifecycleOwner, resourceManager, clipboardManager)
        binding.secondList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.secondList.adapter = adapter
        // The virtual card's confirmations, its delete after confirming, its details behind the app PIN, and "Add to Google Pay".
        val virtualCard = viewModel.cardsStore.cardsViewModel
        virtualCard.dialogEvent.observe(viewLifecycleOwner, MaterialDialogObserver(this))
        virtualCard.renewEvent.observe(viewLifecycleOwner) { DestroyCardAction(virtualCard)() }
        virtualCard.destroyEvent.observe(viewLifecycleOwner) { virtualCardViewModel = virtualCard; AuthorizeActionObserver(this).onChanged(it) }
        virtualCard.blockEvent.observe(viewLifecycleOwner, ErrorMessageObserver(lesDisplayer, this))
        virtualCard.unblockEvent.observe(viewLifecycleOwner, DaldaLixObserver(lesDisplayer, this))
        virtualCard.paymentDetailsEvent.observe(viewLifecycleOwner) { QuariVoHandler(this)(it) }
        // The expiring virtual card's prompt opens its renewal.
        virtualCard.navigation.tokenSource.observe(viewLifecycleOwner) { token ->
            val renewal = Intent(context, RenewPaymentCardActivity::class.java)
                .putExtra("extra-card-type", PaymentCardDataResponse.CardType.VIRTUAL)
                .putExtra("extra-card-token", token)
            startActivityForResult(renewal, 9, null)
        }
        // Issuing a virtual card: its fee confirmation, or the insufficient-funds dialog, whose "Top up" opens the top-up;
        // a partner card is added by its codes.
        val emptyVirtualCard = viewModel.cardsStore.managementViewModel
        emptyVirtualCard.dialogEvents.observe(viewLifecycleOwner, MaterialDialogObserver2(this))
        emptyVirtualCard.dialogDismissEvents.observe(viewLifecycleOwner, TopUpDialogObserver(this))
        emptyVirtualCard.navigateToOrderEvents.observe(viewLifecycleOwner, WukiVerificationLauncher(this))
        // Ordering a physical card once the balance allows it; activating a received one after its confirmation.
        viewModel.cardsRepository.listItemSource.balanceAvailableEvent.observe(viewLifecycleOwner, PhysicalCardOrderObserver(this))
        viewModel.cardsRepository.activationViewModel.dialogEvent.observe(viewLifecycleOwner, MaterialDialogObserver(this))
        viewModel.visibleCards.observe(viewLifecycleOwner) { cards ->
            adapter.items = cards
            adapter.notifyDataSetChanged()
            cards.firstOrNull { it.cardLiveData.value is CardDataVariant }?.let(::bindVirtualCard)
            cards.firstOrNull { it.cardLiveData.value is CardDataBase }?.let(::bindPhysicalCard)
        }
    }

    /** The order (3, or 6 after a reissue), partner card (8) and renewal screens hand back their card: the page shows it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            3, 6 -> Parcels.unwrap<PaymentCardResponse?>(data?.getParcelableExtra("key-card"))
                ?.let { viewModel.cardsRepository.listItemSource.onPhysicalCardOrdered(it.card) }
            8 -> data?.getParcelableExtra<PaymentCardDataResponse>("wuki_card_extra_object")
                ?.let(viewModel.cardsStore.managementViewModel::onWukiCardCreated)
            else -> viewModel.refreshCards()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindVirtualCard(card: CardState2<CardData>) {
        val controls = viewModel.cardsStore
        controls.currentItem = card as CardState2<CardDataVariant>
        (card.cardLiveData as androidx.lifecycle.LiveData<CardDataVariant>).observe(viewLifecycleOwner, controls.itemObserver)
    }

    /** The physical card's controls follow the card; their "show PIN" goes through [observeCardPin]. */
    @Suppress("UNCHECKED_CAST")
    private fun bindPhysicalCard(card: CardState2<CardData>) {
        val controls = viewModel.cardsRepository
        if (physicalCardViewModel !== controls.destroyViewModel) observeCardPin(controls.destroyViewModel)
        controls.selectedListItem = card as CardState2<CardDataBase>
        (card.cardLiveData as androidx.lifecycle.LiveData<CardDataBase>).observe(viewLifecycleOwner, controls.itemObserver)
    }

    /**
     * Joins a physical card's controls to the page: "show PIN" asks for the app PIN in the
     * authorization dialog, and the card's PIN then opens in the card PIN dialog; "Add to Google Pay" opens Google Pay's
     * push provisioning for the card.
     */
    internal fun observeCardPin(viewModel: PhysicalCardPinViewModel) {
        physicalCardViewModel = viewModel
        viewModel.pinShownEvent.observe(viewLifecycleOwner) { virtualCardViewModel = null; AuthorizeActionObserver(this).onChanged(it) }
        // Reporting the card lost or stolen is confirmed in a dialog first.
        viewModel.confirmDialog.observe(viewLifecycleOwner, NegativeButtonDialogObserver(this))
        viewModel.provisionRequest.observe(viewLifecycleOwner) { QuariVoHandler(this)(it) }
        // The event's PIN is never null; the observer also takes a missing one.
        @Suppress("UNCHECKED_CAST")
        viewModel.cardDataEvent.observe(
            viewLifecycleOwner,
            CardPinDialogObserver(this) as Observer<ValueHolder<Pair<ExistingPhysicalCardListItemData, String>>>
        )
    }
}
