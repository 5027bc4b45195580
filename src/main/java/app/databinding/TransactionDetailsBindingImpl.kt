/*
 * Binds a transaction-detail screen's views to a TransactionDetailViewModel, keeping 24 of its
 * LiveData fields in step with the views and routing four button clicks back into the view model.
 * A 64-bit dirty mask ties everything together: onFieldChange, setViewModel and invalidateAll set
 * bits under a lock, and executeBindings takes and clears the mask, reads only the LiveData whose
 * bits are set and updates only the views that depend on them. Two checkbox listeners push user
 * changes back into creditEnabled and itemsExpanded, and two included layouts share the lifecycle
 * owner and get their variables before they run their own bindings. For the bindings to observe
 * LiveData changes, setLifecycleOwner has to be called with a live owner.
 */
package app.databinding

import androidx.databinding.adapters.TextViewBindingAdapter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.library.baseAdapters.BR
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import analytics4.LogFactory
import analyticsparams.AnalyticsParams
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import callback.ClickHandler
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.peer_to_peer.data.network.contract.CancelSendMoneyRequestBody
import com.galnobex.phyre_design.view.money.MoneyView
import events.LiveEvents
import kyc3.KycLevel2InitiatedEvent
import kyc3.KycScreen
import app.transactions.TransactionLoadMapper as CancelSendMoneyResultMapper
import app.transactions.TransactionRepository as PeerToPeerRepositoryImpl
import rxutil.ConsumerAdapter
import app.text.spans.RunnableClickableSpan
import tracking.Tracker
import transactiondetail.PendingCancelLoadingHandler
import transactiondetail.PendingCancelResultConsumer
import transactiondetail.TransactionDetailViewModel
import viewutils.ViewUtils

/**
 * Every view is looked up once by mapBindings into a 28-slot array. The slots passed up to
 * CardFormBinding fill the base class's view fields, and the init block takes the rest, slots 0,
 * 11, 12, 21, 22 and 27, for itself.
 */
class TransactionDetailsBindingImpl private constructor(
        component: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
) : CardFormBinding(
        component,
        root,
        bindings[19] as Button,
        bindings[18] as Button,
        bindings[20] as Button,
        bindings[16] as Button,
        bindings[14] as ImageView,
        bindings[13] as LinearLayout,
        bindings[10] as MaterialCheckBox,
        bindings[6] as MaterialCheckBox,
        bindings[8] as MaterialCardView,
        bindings[5] as MaterialCardView,
        bindings[1] as MoneyView,
        bindings[7] as RecyclerView,
        bindings[23] as Toolbar,
        bindings[9] as TextView,
        bindings[3] as TextView,
        bindings[17] as TextView,
        bindings[4] as TextView,
        bindings[15] as TextView,
        bindings[2] as TextView
), ClickHandler.Listener {

    /**
     * Kept across passes so the clickable span built in executeBindings wraps the same Runnable,
     * whose view model is refreshed on each pass that recomputes the credit text.
     */
    var mLearnMoreActionObject: LearnMoreAction? = null

    // Two-way binding of the credit checkbox to viewModel.creditEnabled
    val creditCheckboxListener: InverseBindingListener = object : InverseBindingListener {
        // Runs when the user toggles the credit checkbox. Writing creditEnabled makes its observer
        // call onFieldChange(21), and the next pass calls setChecked with the same value.
        // CompoundButtonBindingAdapter.setChecked skips a value the checkbox already has, so this
        // does not loop.
        override fun onChange() {
            val checked = creditCheckbox.isChecked
            val viewModel = mViewModel
            // With no view model, or with a view model whose creditEnabled is null, the user's
            // toggle is not stored anywhere, and the next rebind that runs the creditEnabled block
            // sets the checkbox back.
            if (viewModel != null) {
                val creditEnabled = viewModel.creditEnabled
                if (creditEnabled != null) {
                    creditEnabled.value = checked
                }
            }
        }
    }

    // Two-way binding of the confirm checkbox to viewModel.itemsExpanded
    val confirmCheckboxListener: InverseBindingListener = object : InverseBindingListener {
        // Runs when the user toggles the confirm checkbox. It writes itemsExpanded, and in
        // executeBindings that value both checks this box and shows or hides the items list.
        override fun onChange() {
            val checked = confirmCreditCheckbox.isChecked
            val viewModel = mViewModel
            if (viewModel != null) {
                val itemsExpanded = viewModel.itemsExpanded
                if (itemsExpanded != null) {
                    itemsExpanded.value = checked
                }
            }
        }
    }

    // Bits 0-21: observed LiveData fields, 0x400000: view model, 0x800000: full rebind
    var mDirtyFlags: Long = -1L

    /**
     * Set in init from slots 11, 21, 22, 12 and 27. The two binding fields are the included
     * credit-eligible and credit-loading layouts from sIncludes.
     */
    val creditLayout: ConstraintLayout
    val eligibleBinding: PriceRowBinding
    val loadingBinding: LoadingBinding
    val legalText: TextView
    val statusText: TextView

    // The base class's views under the names this binding gives them.
    val cstActionButton1: Button get() = button1
    val actionButton: Button get() = button2
    val cstActionButton2: Button get() = button3
    val cstActionButton3: Button get() = button4
    val transactionIcon: ImageView get() = imageView
    val lorviLioIcon: LinearLayout get() = layout
    val creditCheckbox: MaterialCheckBox get() = checkBox1
    val confirmCreditCheckbox: MaterialCheckBox get() = checkBox2
    val progressCard: MaterialCardView get() = cardView1
    val refundedCard: MaterialCardView get() = cardView2
    val transMoneyView: MoneyView get() = moneyView
    val itemsRecyclerView: RecyclerView get() = recyclerView
    val rvDeliveryHeader: TextView get() = textView1
    val titleText: TextView get() = textView2
    val kycHintText: TextView get() = textView3
    val failureReasonText: TextView get() = textView4
    val footerText: TextView get() = textView5
    val descriptionText: TextView get() = textView6
    /**
     * Reads and writes the base class's viewModel field, so setViewModel and executeBindings both
     * use the same reference.
     */
    var mViewModel: TransactionDetailViewModel?
        get() = viewModel
        set(value) { viewModel = value }

    /**
     * Created in init with ids 3, 4, 1 and 2, the values onClick switches on. They are attached to
     * buttons only during a full rebind.
     */
    val primaryActionListener: ClickHandler
    val cancelRequestListener: ClickHandler
    val backListener: ClickHandler
    val kycListener: ClickHandler

    /**
     * The slot count 28 must match IncludedLayouts(28) and the highest index used in the bindings
     * array.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
            component,
            root,
            ViewDataBinding.mapBindings(component, root, 28, sIncludes, sViewsWithIds)
    )

    /**
     * Runs after the base constructor has received the mapped views. The layout's binding tags are
     * needed only while mapBindings finds the views, so each bound view's tag is cleared.
     */
    init {
        cstActionButton1.tag = null
        actionButton.tag = null
        cstActionButton2.tag = null
        cstActionButton3.tag = null
        transactionIcon.tag = null
        lorviLioIcon.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        creditLayout = bindings[11] as ConstraintLayout
        creditLayout.tag = null
        eligibleBinding = bindings[21] as PriceRowBinding
        // Registering the included bindings as contained bindings lets them take part in this
        // binding's lifecycle and rebinds.
        setContainedBinding(eligibleBinding)
        loadingBinding = bindings[22] as LoadingBinding
        setContainedBinding(loadingBinding)
        legalText = bindings[12] as TextView
        legalText.tag = null
        statusText = bindings[27] as TextView
        statusText.tag = null
        creditCheckbox.tag = null
        confirmCreditCheckbox.tag = null
        progressCard.tag = null
        refundedCard.tag = null
        transMoneyView.tag = null
        itemsRecyclerView.tag = null
        rvDeliveryHeader.tag = null
        titleText.tag = null
        kycHintText.tag = null
        failureReasonText.tag = null
        footerText.tag = null
        descriptionText.tag = null
        // Storing this binding under the data-binding tag lets DataBindingUtil.getBinding on the
        // root view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        primaryActionListener = ClickHandler(this, 3)
        cancelRequestListener = ClickHandler(this, 4)
        backListener = ClickHandler(this, 1)
        kycListener = ClickHandler(this, 2)
        // Sets the full-rebind bit, invalidates both included layouts and schedules the first
        // executeBindings.
        invalidateAll()
    }

    companion object {
        /**
         * Declares that the layout at slot 11, creditLayout, includes two layouts whose bindings
         * go into slots 21 and 22.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(28).apply {
            setIncludes(11, arrayOf("layout_bit_credit_eligible", "layout_bit_credit_loading"), intArrayOf(21, 22), intArrayOf(R.layout.layout_bit_credit_eligible, R.layout.layout_bit_credit_loading))
        }
        /**
         * Slots 23 to 26 hold views that have ids but no expressions. With 0 to 22 and the back-in-time
         * status text in 27, that makes the 28 slots passed to mapBindings.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
            put(R.id.toolbar, 23)
            put(R.id.tvTransactionDetailsTitle, 24)
            put(R.id.barrierPrimaryButtons, 25)
            put(R.id.barrierSecondaryButtons, 26)
        }
    }

    /**
     * The flag is the id given to the ClickHandler that received the click. Every branch does
     * nothing when no view model is set, and ids outside 1 to 4 are ignored.
     */
    override fun onClick(flag: Int) {
        when (flag) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    LiveEvents.call(viewModel.backEvent)
                }
            }
            // Logs the KYC level 2 start for the RECEIVE_MONEY screen and increments a count by
            // 1.0 before firing kycEvent. Both happen only when a view model is present.
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    Tracker.logEvent(KycLevel2InitiatedEvent(KycScreen.RECEIVE_MONEY))
                    Tracker.logCount("KYC Level 2 Initiated Count", 1.0)
                    LiveEvents.call(viewModel.kycEvent)
                }
            }
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    LiveEvents.call(viewModel.primaryActionEvent)
                }
            }
            // Cancels the pending send. It needs a view model, a transaction state, a transaction
            // and that transaction's key, and if any of these is null the click does nothing.
            4 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val transactionState = viewModel.transactionState
                    if (transactionState != null) {
                        val transaction = transactionState.transaction
                        if (transaction != null) {
                            val key = transaction.key
                            if (key != null) {
                                val interactor = viewModel.peerToPeerInteractor
                                // The view model's interactor exposes its inner repository, whose
                                // p2pService builds the cancel request for this key.
                                val repository = interactor.inner as PeerToPeerRepositoryImpl
                                val body = CancelSendMoneyRequestBody(key)
                                val request = repository.p2pService.cancelSendMoney(body)
                                // The response is mapped through a CancelSendMoneyResultMapper
                                // built from the repository and the same key.
                                val mapper = ij0.f_2(CancelSendMoneyResultMapper(repository, key)::invoke)
                                val mapped = sj0.h_2(request, mapper).f(fj0.a_2.a())
                                // Progress goes to a PendingCancelLoadingHandler for the view
                                // model, wrapped in a ConsumerAdapter with mode 13.
                                val loadingHandler = PendingCancelLoadingHandler(viewModel)
                                val consumer = ConsumerAdapter(loadingHandler, 13)
                                val single = sj0.f_2(mapped, consumer).f(fj0.a_2.a())
                                // The final result goes to a PendingCancelResultConsumer for the
                                // view model and key.
                                val resultConsumer = PendingCancelResultConsumer(viewModel, key)
                                val onError = kj0.a_2.e
                                val observer = mj0.f_2(resultConsumer, onError)
                                single.a(observer as dj0.v_2<Any?>)
                                // The subscription is handed to the view model's
                                // disposeInOnCleared, tying its lifetime to the view model rather
                                // than to this binding.
                                viewModel.disposeInOnCleared(observer as gj0.b_2)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        // Copying and clearing the mask under the lock means a change that arrives during this
        // pass sets a fresh bit and triggers the next pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0L
            flags
        }
        // Read once for the whole pass. When it is null, every LiveData below is null, so strings
        // become null, booleans false and ints 0, and each registration is updated with null.
        val viewModel = mViewModel
        var footer: String? = null
        var learnMoreText: String? = null
        var creditDescription: String? = null
        var creditDescriptionText: CharSequence? = null
        var learnMoreAction: LearnMoreAction? = null
        var title: String? = null
        var failureReason: String? = null
        var description: String? = null
        var amount: Money? = null
        // safeUnbox turns a null Boolean or Integer into false or 0, so a LiveData with no value
        // hides its view and does not throw.
        var refunded = false
        var showBackButton = false
        var failed = false
        var showKycAction = false
        var showCancelButton = false
        var showCreditLoading = false
        var showProgress = false
        var creditEligible = false
        var amountColor = 0
        var showCreditDescription = false
        var itemsExpanded = false
        var showPrimaryAction = false
        var shouldShowPaybackLayout = false
        var icon = 0
        var creditEnabled = false
        var backInTimeStatus: String? = null
        var statusVisible = false

        // Every field block tests its own bit plus 0xc00000, so a new view model or a full rebind
        // reloads all 22 fields. For example, 0xc00006 is bits 1 and 2 (learnMoreText and
        // creditDescription) plus bits 22 and 23. The back-in-time status fields 22 and 23 take bits
        // 24 and 25. 0x3ffffff covers all 26 bits, so this section is skipped only when nothing is dirty.
        if ((dirtyFlags and 0x3ffffffL) != 0L) {
            if ((dirtyFlags and 0xc00001L) != 0L) {
                val footerLiveData = viewModel?.footer
                // updateLiveDataRegistration(n, ...) observes that LiveData under local id n, so a
                // later change reaches onFieldChange with the same n and sets the matching dirty
                // bit.
                updateLiveDataRegistration(0, footerLiveData)
                footer = footerLiveData?.value
            }
            if ((dirtyFlags and 0xc00006L) != 0L) {
                val learnMoreLiveData = viewModel?.learnMoreText
                val creditDescriptionLiveData = viewModel?.creditDescription
                // learnMoreAction stays null without a view model, and the span built later then
                // wraps no Runnable.
                if (viewModel != null) {
                    learnMoreAction = mLearnMoreActionObject
                    if (learnMoreAction == null) {
                        learnMoreAction = LearnMoreAction()
                        mLearnMoreActionObject = learnMoreAction
                    }
                    learnMoreAction.viewModel = viewModel
                }
                updateLiveDataRegistration(1, learnMoreLiveData)
                updateLiveDataRegistration(2, creditDescriptionLiveData)
                learnMoreText = learnMoreLiveData?.value
                creditDescription = creditDescriptionLiveData?.value
            }
            if ((dirtyFlags and 0xc00008L) != 0L) {
                val refundedLiveData = viewModel?.refunded
                updateLiveDataRegistration(3, refundedLiveData)
                refunded = ViewDataBinding.safeUnbox(refundedLiveData?.value)
            }
            if ((dirtyFlags and 0xc00010L) != 0L) {
                val showBackButtonLiveData = viewModel?.showBackButton
                updateLiveDataRegistration(4, showBackButtonLiveData)
                showBackButton = ViewDataBinding.safeUnbox(showBackButtonLiveData?.value)
            }
            if ((dirtyFlags and 0xc00020L) != 0L) {
                val failedLiveData = viewModel?.failed
                updateLiveDataRegistration(5, failedLiveData)
                failed = ViewDataBinding.safeUnbox(failedLiveData?.value)
            }
            if ((dirtyFlags and 0xc00040L) != 0L) {
                val showKycActionLiveData = viewModel?.showKycAction
                updateLiveDataRegistration(6, showKycActionLiveData)
                showKycAction = ViewDataBinding.safeUnbox(showKycActionLiveData?.value)
            }
            if ((dirtyFlags and 0xc00080L) != 0L) {
                val showCancelButtonLiveData = viewModel?.showCancelButton
                updateLiveDataRegistration(7, showCancelButtonLiveData)
                showCancelButton = ViewDataBinding.safeUnbox(showCancelButtonLiveData?.value)
            }
            if ((dirtyFlags and 0xc00100L) != 0L) {
                val showCreditLoadingLiveData = viewModel?.showCreditLoading
                updateLiveDataRegistration(8, showCreditLoadingLiveData)
                showCreditLoading = ViewDataBinding.safeUnbox(showCreditLoadingLiveData?.value)
            }
            if ((dirtyFlags and 0xc00200L) != 0L) {
                val showProgressLiveData = viewModel?.showProgress
                updateLiveDataRegistration(9, showProgressLiveData)
                showProgress = ViewDataBinding.safeUnbox(showProgressLiveData?.value)
            }
            if ((dirtyFlags and 0xc00400L) != 0L) {
                val creditEligibleLiveData = viewModel?.creditEligible
                updateLiveDataRegistration(10, creditEligibleLiveData)
                creditEligible = ViewDataBinding.safeUnbox(creditEligibleLiveData?.value)
            }
            if ((dirtyFlags and 0xc00800L) != 0L) {
                val amountColorLiveData = viewModel?.amountColor
                updateLiveDataRegistration(11, amountColorLiveData)
                amountColor = ViewDataBinding.safeUnbox(amountColorLiveData?.value)
            }
            if ((dirtyFlags and 0xc01000L) != 0L) {
                val showCreditDescriptionLiveData = viewModel?.showCreditDescription
                updateLiveDataRegistration(12, showCreditDescriptionLiveData)
                showCreditDescription = ViewDataBinding.safeUnbox(showCreditDescriptionLiveData?.value)
            }
            if ((dirtyFlags and 0xc02000L) != 0L) {
                val titleLiveData = viewModel?.title
                updateLiveDataRegistration(13, titleLiveData)
                title = titleLiveData?.value
            }
            if ((dirtyFlags and 0xc04000L) != 0L) {
                val failureReasonLiveData = viewModel?.failureReason
                updateLiveDataRegistration(14, failureReasonLiveData)
                failureReason = failureReasonLiveData?.value
            }
            if ((dirtyFlags and 0xc08000L) != 0L) {
                val itemsExpandedLiveData = viewModel?.itemsExpanded
                updateLiveDataRegistration(15, itemsExpandedLiveData)
                itemsExpanded = ViewDataBinding.safeUnbox(itemsExpandedLiveData?.value)
            }
            if ((dirtyFlags and 0xc10000L) != 0L) {
                val showPrimaryActionLiveData = viewModel?.showPrimaryAction
                updateLiveDataRegistration(16, showPrimaryActionLiveData)
                showPrimaryAction = ViewDataBinding.safeUnbox(showPrimaryActionLiveData?.value)
            }
            if ((dirtyFlags and 0xc20000L) != 0L) {
                val amountLiveData = viewModel?.amount
                updateLiveDataRegistration(17, amountLiveData)
                amount = amountLiveData?.value
            }
            if ((dirtyFlags and 0xc40000L) != 0L) {
                val shouldShowPaybackLayoutLiveData = viewModel?.shouldShowPaybackLayout
                updateLiveDataRegistration(18, shouldShowPaybackLayoutLiveData)
                shouldShowPaybackLayout = ViewDataBinding.safeUnbox(shouldShowPaybackLayoutLiveData?.value)
            }
            if ((dirtyFlags and 0xc80000L) != 0L) {
                val iconLiveData = viewModel?.icon
                updateLiveDataRegistration(19, iconLiveData)
                icon = ViewDataBinding.safeUnbox(iconLiveData?.value)
            }
            if ((dirtyFlags and 0xd00000L) != 0L) {
                val descriptionLiveData = viewModel?.description
                updateLiveDataRegistration(20, descriptionLiveData)
                description = descriptionLiveData?.value
            }
            if ((dirtyFlags and 0xe00000L) != 0L) {
                val creditEnabledLiveData = viewModel?.creditEnabled
                updateLiveDataRegistration(21, creditEnabledLiveData)
                creditEnabled = ViewDataBinding.safeUnbox(creditEnabledLiveData?.value)
            }
            // statusText and isStatusVisible take local ids 22 and 23, but their dirty bits are 24
            // and 25, so these two masks are 0x1c00000 and 0x2c00000, not bit n plus 0xc00000.
            if ((dirtyFlags and 0x1c00000L) != 0L) {
                val statusTextLiveData = viewModel?.statusText
                updateLiveDataRegistration(22, statusTextLiveData)
                backInTimeStatus = statusTextLiveData?.value
            }
            if ((dirtyFlags and 0x2c00000L) != 0L) {
                val isStatusVisibleLiveData = viewModel?.isStatusVisible
                updateLiveDataRegistration(23, isStatusVisibleLiveData)
                statusVisible = ViewDataBinding.safeUnbox(isStatusVisibleLiveData?.value)
            }
            // Copied into a CharSequence so the credit text below can be replaced by a
            // SpannableStringBuilder when a learn-more link is appended.
            creditDescriptionText = creditDescription
        }
        // Only a full rebind sets 0x800000, and setViewModel sets only 0x400000. Click listeners,
        // checkbox change listeners and fixed resource strings are therefore attached once and not
        // re-attached when the view model changes.
        if ((dirtyFlags and 0x800000L) != 0L) {
            cstActionButton1.setOnClickListener(primaryActionListener)
            actionButton.setOnClickListener(kycListener)
            cstActionButton2.setOnClickListener(cancelRequestListener)
            cstActionButton3.setOnClickListener(backListener)
            eligibleBinding.setTitle(root.resources.getString(R.string.credit_amount))
            eligibleBinding.setSubtitle(root.resources.getString(R.string.pay_with_no_interest))
            CompoundButtonBindingAdapter.setListeners(creditCheckbox, null, creditCheckboxListener)
            CompoundButtonBindingAdapter.setListeners(confirmCreditCheckbox, null, confirmCheckboxListener)
            val view = rvDeliveryHeader
            TextViewBindingAdapter.setText(view, view.resources.getString(R.string.back_in_time_section_title))
        }
        if ((dirtyFlags and 0xc10000L) != 0L) {
            cstActionButton1.visibility = ViewUtils.visibleOrGone(showPrimaryAction)
        }
        // A single showKycAction value both shows the KYC button and shows its hint text. For
        // example, a change to showKycAction sets bit 0x40, and that pass runs only the blocks
        // testing 0xc00040, here and when reading the value.
        if ((dirtyFlags and 0xc00040L) != 0L) {
            actionButton.visibility = ViewUtils.visibleOrGone(showKycAction)
            kycHintText.visibility = ViewUtils.visibleOrGone(showKycAction)
        }
        if ((dirtyFlags and 0xc00080L) != 0L) {
            cstActionButton2.visibility = ViewUtils.visibleOrGone(showCancelButton)
        }
        if ((dirtyFlags and 0xc00010L) != 0L) {
            cstActionButton3.visibility = ViewUtils.visibleOrGone(showBackButton)
        }
        if ((dirtyFlags and 0xc80000L) != 0L) {
            // -1 means no icon
            if (icon != -1) {
                transactionIcon.setImageResource(icon)
            }
        }
        if ((dirtyFlags and 0xc40000L) != 0L) {
            lorviLioIcon.visibility = ViewUtils.visibleOrGone(shouldShowPaybackLayout)
        }
        // creditEnabled both shows or hides the credit section and sets the credit checkbox, so
        // the checkbox's own toggle, written back by creditCheckboxListener, also controls the
        // section.
        if ((dirtyFlags and 0xe00000L) != 0L) {
            creditLayout.visibility = ViewUtils.visibleOrGone(creditEnabled)
            CompoundButtonBindingAdapter.setChecked(creditCheckbox, creditEnabled)
        }
        if ((dirtyFlags and 0xc00000L) != 0L) {
            // The included price row receives the whole view model, and only when the view model
            // changes or on a full rebind, not when a single LiveData changes.
            eligibleBinding.setPrice(viewModel)
        }
        if ((dirtyFlags and 0xc00400L) != 0L) {
            eligibleBinding.setHighlighted(creditEligible)
        }
        if ((dirtyFlags and 0xc00100L) != 0L) {
            loadingBinding.setLoading(showCreditLoading)
        }
        if ((dirtyFlags and 0xc01000L) != 0L) {
            legalText.visibility = ViewUtils.visibleOrGone(showCreditDescription)
        }
        if ((dirtyFlags and 0xc00006L) != 0L) {
            // Appends the "learn more" text as a clickable link after the credit description
            val textView = legalText
            // If the credit description is null, legalText keeps its previous text. If
            // learnMoreText is null, the description is shown without a link, although the link
            // movement method is still set.
            if (creditDescriptionText != null) {
                val span = RunnableClickableSpan(learnMoreAction)
                textView.movementMethod = LinkMovementMethod.getInstance()
                if (learnMoreText != null) {
                    val builder = SpannableStringBuilder(creditDescriptionText)
                    // A space is added only after a non-empty description. For example, "Pay
                    // later" (9 characters) plus "Learn more" gives "Pay later Learn more", with
                    // the span covering characters 10 to 20. An empty description gives just the
                    // link.
                    builder.append(if (creditDescriptionText.length == 0) "" else " ")
                    val link = SpannableString(learnMoreText)
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended after the link, or inserted
                    // before it, out of the clickable range.
                    link.setSpan(span, 0, learnMoreText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(link)
                    creditDescriptionText = builder
                }
                textView.text = creditDescriptionText
            }
        }
        // itemsExpanded checks the confirm checkbox and shows or hides the items list together, so
        // ticking the box, through confirmCheckboxListener, expands the list.
        if ((dirtyFlags and 0xc08000L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(confirmCreditCheckbox, itemsExpanded)
            itemsRecyclerView.visibility = ViewUtils.visibleOrGone(itemsExpanded)
        }
        if ((dirtyFlags and 0xc00200L) != 0L) {
            progressCard.visibility = ViewUtils.visibleOrGone(showProgress)
        }
        if ((dirtyFlags and 0xc00008L) != 0L) {
            refundedCard.visibility = ViewUtils.visibleOrGone(refunded)
        }
        if ((dirtyFlags and 0xc00800L) != 0L) {
            transMoneyView.setTextColorRes(amountColor)
        }
        if ((dirtyFlags and 0xc20000L) != 0L) {
            transMoneyView.setMoney(amount)
        }
        // The failure reason's text and its visibility come from separate LiveData with different
        // bits, 0xc04000 and 0xc00020, so either can change without the other.
        if ((dirtyFlags and 0xc02000L) != 0L) {
            TextViewBindingAdapter.setText(titleText, title)
        }
        if ((dirtyFlags and 0xc04000L) != 0L) {
            TextViewBindingAdapter.setText(failureReasonText, failureReason)
        }
        if ((dirtyFlags and 0xc00020L) != 0L) {
            failureReasonText.visibility = ViewUtils.visibleOrGone(failed)
        }
        if ((dirtyFlags and 0xc00001L) != 0L) {
            TextViewBindingAdapter.setText(footerText, footer)
        }
        if ((dirtyFlags and 0xd00000L) != 0L) {
            TextViewBindingAdapter.setText(descriptionText, description)
        }
        // The requested back-in-time credit's state (pending, approved, rejected) with its date.
        if ((dirtyFlags and 0x1c00000L) != 0L) {
            TextViewBindingAdapter.setText(statusText, backInTimeStatus)
        }
        if ((dirtyFlags and 0x2c00000L) != 0L) {
            statusText.visibility = ViewUtils.visibleOrGone(statusVisible)
        }
        // Runs after this pass has given the included layouts their title, subtitle, price,
        // highlight and loading values, so they apply those values in the same frame.
        ViewDataBinding.executeBindingsOn(eligibleBinding)
        ViewDataBinding.executeBindingsOn(loadingBinding)
    }

    /**
     * Reports pending work while this binding's mask has any bit set or while either included
     * binding has its own pending work.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (eligibleBinding.hasPendingBindings()) {
            return true
        }
        if (loadingBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Replaces the mask rather than adding a bit. Any bits still pending are dropped, which does
     * no harm because 0x800000 already makes every block in executeBindings run.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x800000L
        }
        eligibleBinding.invalidateAll()
        loadingBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Called when an observed LiveData changes. Only a whole-object change, BR._all, marks a field
     * dirty and returns true so a rebind is scheduled. Any other fieldId, or an unknown local id,
     * returns false and leaves the mask unchanged.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Ids 0 to 21 set bit 1 shl n, the same bit executeBindings tests for that LiveData.
            0 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            1 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            2 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
            3 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
            4 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
            5 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20L
                }
                return true
            }
            6 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40L
                }
                return true
            }
            7 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
            8 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100L
                }
                return true
            }
            9 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200L
                }
                return true
            }
            10 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x400L
                }
                return true
            }
            11 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x800L
                }
                return true
            }
            12 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000L
                }
                return true
            }
            13 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000L
                }
                return true
            }
            14 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4000L
                }
                return true
            }
            15 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8000L
                }
                return true
            }
            16 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10000L
                }
                return true
            }
            17 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x20000L
                }
                return true
            }
            18 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x40000L
                }
                return true
            }
            19 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80000L
                }
                return true
            }
            20 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x100000L
                }
                return true
            }
            21 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x200000L
                }
                return true
            }
            // 22 and 23 set bits 24 and 25, as bits 22 and 23 are the view model's and the full rebind's.
            22 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1000000L
                }
                return true
            }
            23 -> if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2000000L
                }
                return true
            }
        }
        return false
    }

    /**
     * The lifecycle owner is passed on to both included layouts so their LiveData observation
     * starts and stops with this binding's.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        eligibleBinding.setLifecycleOwner(lifecycleOwner)
        loadingBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Sets bit 0x400000 instead of calling invalidateAll, so the next pass rereads all 24 LiveData
     * fields but does not re-attach the click and checkbox listeners.
     */
    override fun setViewModel(viewModel: TransactionDetailViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x400000L
        }
        notifyPropertyChanged(55)
        requestRebind()
    }

    /**
     * The Runnable behind the learn-more link. executeBindings stores the current view model in
     * it. When run, it logs a "Get Money Back Learn More" event with empty parameters through the
     * view model's analytics logger, then fires learnMoreEvent.
     */
    class LearnMoreAction : Runnable {
        var viewModel: TransactionDetailViewModel? = null

        override fun run() {
            val viewModel = viewModel!!
            val event = LogFactory.create("Get Money Back Learn More", AnalyticsParams.EMPTY)
            viewModel.analyticsLogger.log(event)
            LiveEvents.call(viewModel.learnMoreEvent)
        }
    }

    /**
     * Returns false for every variable id, so the view model can be set only through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean = false
}
