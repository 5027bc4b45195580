/*
 * Binds the credits dashboard list by turning CreditListItem entries into section headers, a
 * credit-limit card, and pending, rejected and approved credit rows. getItemViewType maps each
 * item class to a CreditsViewType ordinal, and onCreateViewHolder turns that ordinal back into an
 * inflated data-binding layout. Each row is wrapped in a holder that gets its own new view model
 * and the observers it needs. onBindViewHolder then writes the item's data into that holder's view
 * model and flushes the binding. The observers and lifecycle owner are kept as fields only so
 * holders can receive them when they are created; the caller replaces items and must notify the
 * adapter.
 */
package app.credits.ui

import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import analytics.events.AnalyticsLogger

import app.credit.analytics.CreditApplicationPendingPhoneCallEvent
import app.credit.analytics.CreditApplicationPendingSigningDocsEvent

import app.databinding.DonationProgressBinding as ApprovedCardBinding
import app.databinding.ContentLoadingBinding3 as ItemContainerBinding
import app.databinding.ActionButtonBinding as PendingBinding
import app.databinding.TwoTextBinding3 as RejectedBinding
import app.databinding.SectionHeaderBinding2 as SectionHeaderBinding

import checks.Comparisons

import com.galnobex.R
import com.galnobex.credits.data.network.contract.CreditLimitRejectionReason
import com.galnobex.credits.data.network.contract.NewCreditEligibility
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.domain.money.Money

import credit.limit.CreditLimitViewModel as ApprovedCreditViewModel
import credit.limit.dashboard.CreditLimitDashboardViewModel
import credit.state.DaldaLix
import credit.ui.PendingCreditErrorMapper
import credit.ui.PendingCreditResultHandler
import credit.ui.PendingCreditViewModel
import credit.ui.RejectedCreditErrorMapper
import credit.ui.RejectedCreditResultHandler
import credit.ui.RejectedCreditViewModel

import utils.formatLocalDate

import dialogs.DialogValues

import money2.SameCurrencyCheck
import money2.formatDefault
import money2.zero

import numbers.toBigDecimal

import view.extensions.layoutInflater

import java.math.BigDecimal
import java.math.MathContext
import java.time.LocalDate

/**
 * The constructor observers are not used by the adapter itself; they are passed on to holders in
 * onCreateViewHolder, and each observer reaches only the holder types that take it, e.g.
 * selectionObserver goes only to ESignViewHolder.
 */
class CreditsDashboardAdapter(
    viewLifecycleOwner: LifecycleOwner,
    val viewModelFactory: ViewModelProvider.Factory,
    eventsObserver: Observer<DialogValues>,
    daldaLixValuesObserver: Observer<in DaldaLix>,
    approvedCreditObserver: Observer<Triple<String, Money, Boolean>>,
    overdueObserver: Observer<Pair<LocalDate, OverdueRepaymentInfo>>,
    selectionObserver: Observer<String>
) : RecyclerView.Adapter<BaseBindingViewHolder<*>>() {
    
    /**
     * Passed to each ContainerStateViewHolder as its dialogValuesObserver.
     */
    val eventsObserver = eventsObserver
    /**
     * Holds daldaLixValuesObserver under another name; it is handed to both
     * ContainerStateViewHolder and InstallmentPayBinder as their daldaLixValuesObserver argument.
     */
    val navigationObserver = daldaLixValuesObserver
    /**
     * Passed as payInstallmentObserver to approved-credit rows only.
     */
    val approvedObserver = approvedCreditObserver
    /**
     * Passed as payOverdueInstallmentObserver to approved-credit rows only.
     */
    val overdueObserver = overdueObserver
    val selectionObserver = selectionObserver
    /**
     * Set as lifecycle owner on every inflated binding and given to every holder except section
     * headers, so LiveData-bound views update only while this owner is active.
     */
    val lifecycleOwner: LifecycleOwner = viewLifecycleOwner
    
    /**
     * Plain property with no custom setter: assigning a new list triggers no notify call, so the
     * caller must notify the adapter afterwards, or positions and counts go out of sync with what
     * is shown.
     */
    var items: List<CreditListItem> = emptyList()

    override fun getItemCount(): Int = items.size

    /**
     * The id is the item's hashCode widened to Long, so equal items share an id, and if hashCode
     * depends on content, an item whose data changes gets a new id.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    /**
     * Returns the CreditsViewType ordinal, which onCreateViewHolder reads back with
     * CreditsViewType.entries[viewType], so both directions rely on the same enum order. The when
     * is an expression, so it must cover every CreditListItem subtype to compile.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is CreditListItem.Header -> CreditsViewType.VIEW_TYPE_HEADER
            is CreditListItem.CreditScreenState -> CreditsViewType.VIEW_TYPE_LIMIT
            is CreditListItem.CreditStatusItem.Pending -> CreditsViewType.VIEW_TYPE_PENDING_CREDIT
            is CreditListItem.CreditStatusItem.ApprovedCreditItem<*> -> CreditsViewType.VIEW_TYPE_ACTIVE_CREDIT
            is CreditListItem.CreditStatusItem.Rejected -> CreditsViewType.VIEW_TYPE_REJECTED_CREDIT
        }.ordinal
    }

    /**
     * Each branch binds only if the recycled holder has the expected class; a holder of another
     * class is left untouched. Every branch that binds ends with executePendingBindings, so the
     * views show the new values at once instead of on the next binding pass.
     */
    override fun onBindViewHolder(viewHolder: BaseBindingViewHolder<*>, position: Int) {
        val item = items[position]
        when (item) {
            is CreditListItem.Header -> {
                if (viewHolder is SectionHeaderViewHolder) {
                    viewHolder.binding.title.text = item.text
                    viewHolder.binding.executePendingBindings()
                }
            }

            is CreditListItem.CreditScreenState -> {
                // The limit card uses one container view model that holds several state objects.
                // This branch picks one by item subtype and fills it, and the when's value becomes
                // dashboardContract: each apply returns that state object, and Loading returns it
                // without changes.
                if (viewHolder is ContainerStateViewHolder) {
                    with(viewHolder.containerViewModel) {
                        val dashboardContract = when (item) {
                            is CreditListItem.CreditScreenState.RejectedState -> {
                                rejectedViewModel.get().apply {
                                    item.info.let { rejectedCreditLimit ->
                                        val maxAmount = rejectedCreditLimit.maxApprovedCreditLimit
                                        // Description and button text show a zero in the limit's
                                        // currency, not the limit itself; only the currency of
                                        // maxApprovedCreditLimit is used here.
                                        val zeroAmount = maxAmount.currency.zero()
                                        description.setValue(formatDefault(zeroAmount))
                                        buttonText.setValue(formatDefault(zeroAmount))

                                        // Each known reason fills its own string with the validity
                                        // date formatted as dd.MM.yyyy, or with an empty string
                                        // when the date is missing; a null reason gives null,
                                        // which clears errorText.
                                        val rejectionReasonText =
                                            when (rejectedCreditLimit.reason) {
                                                CreditLimitRejectionReason.CURRENT_CARDHOLDER_BLOCKED_CARD -> {
                                                    getString(
                                                        R.string.credit_limit_rejection_reason_current_cardholder_blocked_card,
                                                        rejectedCreditLimit.creditLimitStatusValidityDate
                                                            ?.let { formatLocalDate("dd.MM.yyyy", it) }
                                                            ?: ""
                                                    )
                                                }

                                                CreditLimitRejectionReason.CURRENT_CARDHOLDER_LIMIT_NOT_AVAILABLE -> {
                                                    getString(
                                                        R.string.credit_limit_rejection_reason_current_cardholder_limit_not_available,
                                                        rejectedCreditLimit.creditLimitStatusValidityDate
                                                            ?.let { formatLocalDate("dd.MM.yyyy", it) }
                                                            ?: ""
                                                    )
                                                }

                                                CreditLimitRejectionReason.OTHER -> {
                                                    getString(
                                                        R.string.credit_limit_rejection_reason_other,
                                                        rejectedCreditLimit.creditLimitStatusValidityDate
                                                            ?.let { formatLocalDate("dd.MM.yyyy", it) }
                                                            ?: ""
                                                    )
                                                }

                                                null -> null
                                            }

                                        errorText.setValue(rejectionReasonText)
                                    }
                                }
                            }

                            is CreditListItem.CreditScreenState.PendingState -> {
                                pendingViewModel.get().apply {
                                    item.info.let { pendingCreditLimit ->
                                        val totalAmount = pendingCreditLimit.maxApprovedCreditLimit
                                        // As in the rejected state, description and button both
                                        // show a zero in the limit's currency; the limit amount
                                        // itself is not shown.
                                        val formattedText = formatDefault(totalAmount.currency.zero())
                                        description.setValue(formattedText)
                                        buttonText.setValue(formattedText)
                                    }
                                }
                            }

                            is CreditListItem.CreditScreenState.ApprovedState -> {
                                approvedViewModel.get().apply {
                                    item.info.let { approvedLimit ->
                                        this.uiState = approvedLimit
                                        title.setValue(
                                            getString(
                                                R.string.credit_limit_dashboard_approved_state_title,
                                                formatDefault(approvedLimit.approvedCreditLimitAmount)
                                            )
                                        )

                                        // With existing credits the button offers a new credit,
                                        // otherwise a first credit request.
                                        requestButtonText.setValue(
                                            if (approvedLimit.hasCredits) {
                                                getValue(R.string.credit_limit_dashboard_request_new_credit_button)
                                            } else {
                                                getValue(R.string.credit_limit_dashboard_request_credit_button)
                                            }
                                        )

                                        with(approvedLimit) {
                                            // A currency mismatch is reported first: the exception
                                            // is only created and passed to eventTracker.logError
                                            // with both amounts in its message, and it is not
                                            // thrown here. The check itself is then made by
                                            // Comparisons.require.
                                            if (approvedCreditLimitAmount.currency != currentCreditLimitAmount.currency) {
                                                IllegalStateException(
                                                    "Approved: $approvedCreditLimitAmount, Current: $currentCreditLimitAmount"
                                                ).also(eventTracker::logError)
                                            }
                                            Comparisons.require(
                                                "Both amounts must be in the same currency",
                                                SameCurrencyCheck(
                                                    approvedCreditLimitAmount,
                                                    currentCreditLimitAmount
                                                )
                                            )

                                            // The remaining limit is approved minus current, kept
                                            // in the approved amount's currency; e.g. approved
                                            // 1000.00 and current 250.00 give 750.00.
                                            val remainingAmount = Money.create(
                                                approvedCreditLimitAmount.value.subtract(
                                                    currentCreditLimitAmount.value
                                                ),
                                                approvedCreditLimitAmount.currency
                                            )
                                            // Description shows the remaining amount, while the
                                            // button text shows the current amount.
                                            description.setValue(formatDefault(remainingAmount))
                                            buttonText.setValue(formatDefault(currentCreditLimitAmount))

                                            // Share of the approved limit that is still available, in percent
                                            val progressPercentage =
                                                if (approvedCreditLimitAmount.value.compareTo(
                                                        BigDecimal.ZERO
                                                    ) != 0
                                                ) {
                                                    (remainingAmount.value * 100.toBigDecimal(remainingAmount.value.scale()) / approvedCreditLimitAmount.value)
                                                        .round(MathContext.DECIMAL32)
                                                        .toInt()
                                                } else {
                                                    // A zero approved limit gives 0 instead of dividing,
                                                    // which would throw ArithmeticException. compareTo
                                                    // is used because BigDecimal equals also compares
                                                    // scale, so 0.00 would not equal BigDecimal.ZERO.
                                                    0
                                                }
                                            // Worked example: 750.00 remaining of 1000.00 approved
                                            // gives 75, and toInt drops any fraction, so 333.33 of
                                            // 1000.00 gives 33.
                                            progress.setValue(progressPercentage)

                                            // The ELIGIBLE_UNTIL_ cases show the error state, the
                                            // NOT_ELIGIBLE_ cases hide it. With no eligibility,
                                            // both fields stay as a previous bind set them.
                                            when (newCreditEligibility) {
                                                // Eligible until a date: the button is enabled and
                                                // the message names the date, or errorText is null
                                                // when there is no validity date.
                                                NewCreditEligibility.ELIGIBLE_UNTIL_DATE -> {
                                                    buttonEnabled.setValue(true)
                                                    errorText.setValue(
                                                        creditLimitStatusValidityDate?.let { validityDate ->
                                                            getString(
                                                                R.string.credit_limit_approved_state_until_date,
                                                                formatLocalDate("dd.MM.yyyy", validityDate)
                                                            )
                                                        }
                                                    )
                                                }

                                                // Eligible with no message shown.
                                                NewCreditEligibility.ELIGIBLE_UNTIL_LIMIT_REACHED -> {
                                                    buttonEnabled.setValue(true)
                                                    errorText.setValue(null)
                                                }

                                                // Eligible, with the current-cardholder notice as
                                                // message.
                                                NewCreditEligibility.ELIGIBLE_UNTIL_EXISTING_CARD_LIMIT_REACHED -> {
                                                    buttonEnabled.setValue(true)
                                                    errorText.setValue(getValue(R.string.credit_limit_approved_state_current_cardholder))
                                                }

                                                // The pending case and the recently-rejected case
                                                // both disable the button and show the same message
                                                // resource.
                                                NewCreditEligibility.NOT_ELIGIBLE_PENDING_CREDIT -> {
                                                    buttonEnabled.setValue(false)
                                                    errorText.setValue(
                                                        getValue(R.string.credit_limit_dashboard_approved_state_not_eligible_pending_or_rejected_credit)
                                                    )
                                                }

                                                NewCreditEligibility.NOT_ELIGIBLE_CREDIT_RECENTLY_REJECTED -> {
                                                    buttonEnabled.setValue(false)
                                                    errorText.setValue(
                                                        getString(R.string.credit_limit_dashboard_approved_state_not_eligible_pending_or_rejected_credit)
                                                    )
                                                }

                                                // An overdue installment disables the button but
                                                // shows no message here.
                                                NewCreditEligibility.NOT_ELIGIBLE_INSTALLMENT_OVERDUE -> {
                                                    buttonEnabled.setValue(false)
                                                    errorText.setValue(null)
                                                }

                                                null -> Unit
                                            }
                                        }
                                    }
                                }
                            }

                            is CreditListItem.CreditScreenState.Loading -> loadingViewModel.get()
                            is CreditListItem.CreditScreenState.EmptyState -> {
                                // Empty state: the title string takes formatDefault of
                                // maxApprovedCreditLimit, while description and button show a zero
                                // in that limit's currency.
                                emptyStateViewModel.get().apply {
                                    item.info.let { notRequestedCreditLimit ->
                                        val maxAmount = notRequestedCreditLimit.maxApprovedCreditLimit
                                        val formattedText = getString(
                                            R.string.credit_limit_dashboard_empty_state_title,
                                            formatDefault(maxAmount)
                                        )
                                        title.setValue(formattedText)

                                        val zeroAmount = maxAmount.currency.zero()
                                        description.setValue(formatDefault(zeroAmount))
                                        buttonText.setValue(formatDefault(zeroAmount))
                                    }
                                }
                            }
                        }

                        // Set only after the chosen state object is filled, so whatever observes
                        // mutableState receives it with all its values in place.
                        mutableState.setValue(dashboardContract)
                        viewHolder.binding.executePendingBindings()
                    }
                }
            }

            is CreditListItem.CreditStatusItem.Pending -> {
                if (viewHolder is ESignViewHolder) {
                    with(viewHolder.viewModel) {
                        // pendingCredit keeps the full item on the holder's view model; pending
                        // reason ordinals other than 0 and 1 set nothing else.
                        this.pendingCredit = item.info

                        // 0: waiting for a phone call, 1: waiting for the documents to be signed
                        when (item.info.pendingReason.ordinal) {
                            0 -> {
                                // The analytics event is logged on every bind of this row, so
                                // rebinding after a scroll logs it again; the same holds for the
                                // signing event below.
                                AnalyticsLogger.logEvent(CreditApplicationPendingPhoneCallEvent())
                                mutableErrorMessage.m(resourceManager.getString(R.string.credit_limit_credits_pending_call_title))
                                mutablePendingMessage.m(
                                    resourceManager.getString(
                                        R.string.credit_limit_credits_pending_call_message
                                    )
                                )
                            }

                            1 -> {
                                AnalyticsLogger.logEvent(CreditApplicationPendingSigningDocsEvent())
                                mutableErrorMessage.m(resourceManager.getString(R.string.credit_limit_credits_pending_signature_title))

                                // With an e-sign URL the row shows loading and the sign-documents
                                // message. Without one it stops loading and starts the profile
                                // fetch below, and no pending message is set.
                                item.info.eSignURL?.let {
                                    mutablePendingLoading.m(true)
                                    mutablePendingMessage.m(
                                        resourceManager.getString(
                                            R.string.credit_limit_credits_pending_signature_sign_documents_message
                                        )
                                    )
                                } ?: run {
                                    mutablePendingLoading.m(false)
                                    // The profile fetch of an earlier bind of this holder is
                                    // disposed first, so rebinding keeps only one.
                                    dispose()
                                    // repository!! throws NullPointerException if the view model
                                    // has no repository. The handle the chain returns is passed to
                                    // disposeInOnCleared.
                                    oj0.n0_2(
                                        repository!!.observeProfile().x(fj0.a_2.a()),
                                        PendingCreditErrorMapper
                                    )
                                        .B(PendingCreditResultHandler(this), oj0.f0_2.INSTANCE)
                                        .let { disposeInOnCleared(it) }
                                }
                            }
                        }

                        viewHolder.binding.executePendingBindings()
                    }
                }
            }

            is CreditListItem.CreditStatusItem.ApprovedCreditItem<*> -> {
                // Approved rows pass the whole item info to showApprovedCredit, and nothing else
                // is set on the view model here.
                if (viewHolder is InstallmentPayBinder) {
                    viewHolder.viewModel.showApprovedCredit(item.info)
                    viewHolder.binding.executePendingBindings()
                }
            }

            is CreditListItem.CreditStatusItem.Rejected -> {
                if (viewHolder is ViewModelBindingViewHolder) {
                    with(viewHolder.viewModel) {
                        // rejectedCredit keeps the item on the view model; rejection reason
                        // ordinals outside 0 to 3 set nothing else.
                        rejectedCredit = item.info
                        
                        when (item.info.rejectionReason.ordinal) {
                            // Ordinals 0 and 1 share the rejected title and a reason text holding
                            // the validity date as dd.MM.yyyy, or an empty string when it is
                            // absent.
                            0, 1 -> {
                                mutableRejectionMessage.m(getValue(R.string.credit_limit_credits_rejected_title))
                                mutableCannotContactMessage.m(
                                    argKey(R.string.credit_limit_credits_rejected_reason_rejected).formatWith(
                                        item.info.statusValidityDate?.let { formatLocalDate("dd.MM.yyyy", it) } ?: ""
                                    )
                                )
                            }

                            // Ordinal 2 shows the annulled title with the closed-by-customer
                            // reason.
                            2 -> {
                                mutableRejectionMessage.m(getValue(R.string.credit_limit_credits_anulled_title))
                                mutableCannotContactMessage.m(getValue(R.string.credit_limit_credits_rejected_reason_closed_by_customer))
                            }

                            // Ordinal 3 sets only the title here, then starts a profile fetch
                            // built like the pending row's but with the rejected mapper and
                            // handler.
                            3 -> {
                                mutableRejectionMessage.m(getValue(R.string.credit_limit_credits_anulled_title))
                                // As in the pending row, the fetch of an earlier bind is
                                // disposed first, so rebinding keeps only one.
                                dispose()
                                // repository!! throws NullPointerException if the view model has
                                // no repository.
                                oj0.n0_2(
                                    repository!!.observeProfile().x(fj0.a_2.a()),
                                    RejectedCreditErrorMapper
                                )
                                    .B(RejectedCreditResultHandler(this), oj0.f0_2.INSTANCE)
                                    .let { disposeInOnCleared(it) }
                            }
                        }
                        viewHolder.binding.executePendingBindings()
                    }
                }
            }
        }
    }

    /**
     * Every branch inflates with attachToRoot false, because RecyclerView attaches item views
     * itself, sets the adapter's lifecycle owner on the binding, and builds a holder around it.
     * View models come straight from viewModelFactory.create rather than through a
     * ViewModelProvider, so each new holder gets its own instance that no ViewModelStore keeps.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        // entries[viewType] throws IndexOutOfBoundsException for any value that getItemViewType
        // did not produce.
        val viewHolder = when (CreditsViewType.entries[viewType]) {
            CreditsViewType.VIEW_TYPE_HEADER -> {
                // Headers get no view model and no observer; binding them only sets the title
                // text.
                DataBindingUtil.inflate<SectionHeaderBinding>(
                    parent.layoutInflater(),
                    R.layout.layout_section_header,
                    parent,
                    false
                )!!
                    .apply { setLifecycleOwner(this@CreditsDashboardAdapter.lifecycleOwner) }
                    .let(::SectionHeaderViewHolder)
            }

            CreditsViewType.VIEW_TYPE_LIMIT -> {
                DataBindingUtil.inflate<ItemContainerBinding>(
                    parent.layoutInflater(),
                    R.layout.layout_credit_limit_item,
                    parent,
                    false
                )!!.apply {
                    setLifecycleOwner(this@CreditsDashboardAdapter.lifecycleOwner)
                }.let {
                    // The limit card receives the dialog and DaldaLix observers but neither the
                    // selection observer nor the payment observers.
                    ContainerStateViewHolder(
                        lifecycleOwner = lifecycleOwner,
                        binding = it,
                        containerViewModel = viewModelFactory.create(CreditLimitDashboardViewModel::class.java),
                        dialogValuesObserver = eventsObserver,
                        daldaLixValuesObserver = navigationObserver
                    )
                }
            }

            CreditsViewType.VIEW_TYPE_PENDING_CREDIT -> {
                DataBindingUtil.inflate<PendingBinding>(
                    parent.layoutInflater(),
                    R.layout.layout_credit_item_pending,
                    parent,
                    false
                )!!.apply {
                    setLifecycleOwner(this@CreditsDashboardAdapter.lifecycleOwner)
                }.let {
                    // selectionObserver arrives here as eSignClickedObserver; this is the only
                    // holder that receives it.
                    ESignViewHolder(
                        lifecycleOwner = lifecycleOwner,
                        binding = it,
                        viewModel = viewModelFactory.create(PendingCreditViewModel::class.java),
                        eSignClickedObserver = selectionObserver
                    )
                }
            }

            CreditsViewType.VIEW_TYPE_REJECTED_CREDIT -> {
                DataBindingUtil.inflate<RejectedBinding>(
                    parent.layoutInflater(),
                    R.layout.layout_credit_item_rejected,
                    parent,
                    false
                )!!.apply {
                    setLifecycleOwner(this@CreditsDashboardAdapter.lifecycleOwner)
                }.let {
                    // Rejected rows receive no observer.
                    ViewModelBindingViewHolder(
                        lifecycleOwner = lifecycleOwner,
                        binding = it,
                        viewModel = viewModelFactory.create(RejectedCreditViewModel::class.java)
                    )
                }
            }

            CreditsViewType.VIEW_TYPE_ACTIVE_CREDIT -> {
                DataBindingUtil.inflate<ApprovedCardBinding>(
                    parent.layoutInflater(),
                    R.layout.layout_credit_item_approved,
                    parent,
                    false
                )!!.apply {
                    setLifecycleOwner(this@CreditsDashboardAdapter.lifecycleOwner)
                }.let {
                    // Approved rows receive both payment observers and the DaldaLix observer.
                    InstallmentPayBinder(
                        lifecycleOwner = lifecycleOwner,
                        binding = it,
                        viewModel = viewModelFactory.create(ApprovedCreditViewModel::class.java),
                        payInstallmentObserver = approvedObserver,
                        payOverdueInstallmentObserver = overdueObserver,
                        daldaLixValuesObserver = navigationObserver
                    )
                }
            }
        }

        return viewHolder
    }

    /**
     * The ordinals of these entries are the view type values exchanged between getItemViewType and
     * onCreateViewHolder. Reordering the entries changes the values but keeps both sides
     * consistent, since both use this enum.
     */
    enum class CreditsViewType {
        VIEW_TYPE_HEADER,
        VIEW_TYPE_LIMIT,
        VIEW_TYPE_PENDING_CREDIT,
        VIEW_TYPE_REJECTED_CREDIT,
        VIEW_TYPE_ACTIVE_CREDIT,
    }
}
