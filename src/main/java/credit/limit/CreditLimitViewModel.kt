/*
 * Turns an approved credit into display values for a credit status view and handles that view's
 * three actions. showApprovedCredit stores the credit and passes values to private fields, which
 * the view reads through CreditStatusView overrides with different names. The other actions read
 * the stored credit. retryPendingCredit and dismissRejectedCredit act only when it is Available,
 * while dismissPendingCredit forwards any credit. retryPendingCredit fetches overdue repayment
 * info and reports the loading state, the result or an error through the event fields.
 * dismissRejectedCredit logs the start of an installment payment and emits a summary of it.
 */
package credit.limit

import androidx.lifecycle.n0_2 as MutableLiveData
import analytics.events.AnalyticsLogger
import app.credit.analytics.CreditApplicationApprovedRetrievingEvent
import app.credit.analytics.InstallmentPaymentStartedEvent
import app.credits4.CreditsHolder
import app.either2.Either
import app.livedata2.SingleEventMutableLiveData
import app.reactive2.delayBy
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import com.galnobex.R
import com.galnobex.credits.domain.ApprovedCredit
import com.galnobex.credits.pay.domain.model.OverdueRepaymentInfo
import com.galnobex.domain.money.Money
import credit.state.ErrorDialogFactory
import credit.state.DaldaLix
import credit.state.LoadingValuesBuilder
import credit.ui.CreditItemResultListener
import credit.ui.CreditStatusView
import utils.formatLocalDate
import errors.ApiError
import errors.ConsumableResult
import money2.formatDefault
import money2.zero
import java.time.LocalDate

/**
 * Delegating ResourceProvider to resourceManager lets getString and getValue be called here as if
 * they were the view model's own.
 */
internal class CreditLimitViewModel(
        private val resourceManager: ResourceProvider,
        private val creditItemResultListener: CreditItemResultListener,
        private val creditRepository: CreditsHolder
) : BaseViewModel(),
        CreditStatusView,
        ResourceProvider by resourceManager {

    /**
     * Stays null until showApprovedCredit runs. Until then, the action methods do nothing beyond
     * what is traced in them.
     */
    private var approvedCredit: ApprovedCredit? = null

    override val title = MutableLiveData<String>()
    /**
     * Each of these fields reaches the view only through an override below with an unrelated name.
     * Read the mapping before changing a field.
     */
    private val awaitingVisible = MutableLiveData<Boolean>()
    private val overdueDaysText = MutableLiveData<String>()
    private val usedPercent = MutableLiveData<Int>()
    private val totalInstallments = MutableLiveData<String>()
    private val overdueVisible = MutableLiveData<Boolean>()
    private val creditAvailable = MutableLiveData<Boolean>()
    private val availableAmountText = MutableLiveData<String>()
    private val dueDateText = MutableLiveData<String>()
    private val overdueSectionVisible = MutableLiveData<Boolean>()
    private val repaymentButtonVisible = MutableLiveData<Boolean>()
    private val statusText = MutableLiveData<String>()
    private val overdueDetailsVisible = MutableLiveData<Boolean>()
    private val buttonVisible = MutableLiveData<Boolean>()
    private val dueDateDetailsVisible = MutableLiveData<Boolean>()
    private val paymentVisible = MutableLiveData<Boolean>()


    /**
     * Holds the credit id, the installment amount, and whether no installment has been paid yet.
     */
    private val creditSummaryEvent = SingleEventMutableLiveData<Triple<String, Money, Boolean>>()
    /**
     * Holds the next installment's due date together with the fetched repayment info.
     */
    private val overdueEvent = SingleEventMutableLiveData<Pair<LocalDate, OverdueRepaymentInfo>>()
    /**
     * Holds a loading state, null to clear it, or an error dialog.
     */
    private val stateEvent = SingleEventMutableLiveData<DaldaLix>()

    /**
     * approvedTitle exposes the remaining installment count, and creditItems exposes the loading
     * or error state.
     */
    override val approvedTitle = overdueDaysText
    override val pendingSubtitle = dueDateDetailsVisible
    override val pendingEvents = creditSummaryEvent
    override val approvedButtonText = statusText
    override val rejectedSubtitle = overdueSectionVisible
    override val approvedMessage = dueDateText
    override val rejectedMessage = usedPercent
    override val approvedEvents = overdueVisible
    override val approvedLoading = awaitingVisible
    override val pendingLoading = paymentVisible
    override val pendingMessage = overdueDetailsVisible
    override val rejectedButtonText = totalInstallments
    override val rejectedLoading = repaymentButtonVisible
    override val rejectedTitle = creditAvailable
    override val rejectedEvents = overdueEvent
    override val creditItems = stateEvent
    override val pendingTitle = buttonVisible
    override val pendingButtonText = availableAmountText

    /**
     * The credit is stored before the branches run, so any other subtype is still kept for the
     * actions, and the display fields keep their previous values.
     */
    override fun showApprovedCredit(credit: ApprovedCredit) {
        approvedCredit = credit
        when (credit) {
            is ApprovedCredit.Available -> {
                title.m(getString(R.string.credit_limit_credits_approved_credit_title, formatLocalDate("dd.MM.yyyy", credit.contractSignatureDate)))
                awaitingVisible.m(false)
                // This compares the device's current local date, so an installment becomes payable
                // from its start date onward.
                paymentVisible.m(LocalDate.now() >= credit.nextInstallmentStartDate)
                buttonVisible.m(true)
                creditAvailable.m(true)
                // A null installmentAmount is passed through as null text.
                availableAmountText.m(credit.installmentAmount?.formatDefault())
                // Multiplying before dividing keeps integer precision. With 24 installments and 18
                // remaining, 1800/24 = 75 gives 25. With 7 remaining, 700/24 truncates to 29 and
                // gives 71. A totalInstallmentsCount of 0 throws ArithmeticException.
                usedPercent.m(100 - credit.remainingInstallmentsCount * 100 / credit.totalInstallmentsCount)
                totalInstallments.m(credit.totalInstallmentsCount.toString())
                overdueDaysText.m(credit.remainingInstallmentsCount.toString())
                val dueDate = formatLocalDate("dd.MM.yyyy", credit.nextInstallmentDueDate)
                // An overdue credit hides the repayment button and shows the overdue label
                // followed by the due date as the status text.
                if (credit.overdue) {
                    overdueSectionVisible.m(false)
                    overdueDetailsVisible.m(true)
                    repaymentButtonVisible.m(false)
                    dueDateDetailsVisible.m(true)
                    overdueVisible.m(false)
                    statusText.m("${getValue(R.string.credit_limit_credits_approved_due_date_details_overdue_text)} $dueDate")
                } else {
                    overdueSectionVisible.m(true)
                    overdueDetailsVisible.m(false)
                    overdueVisible.m(true)
                    // This is the same payable check as paymentVisible, evaluated again.
                    if (LocalDate.now() >= credit.nextInstallmentStartDate) {
                        repaymentButtonVisible.m(true)
                        dueDateDetailsVisible.m(true)
                        dueDateText.m(getValue(R.string.credit_limit_credits_approved_due_date_details_payable_text))
                        statusText.m(dueDate)
                    } else {
                        // The repayment button is set visible in both non-overdue cases. Only the
                        // overdue branch hides it.
                        repaymentButtonVisible.m(true)
                        dueDateDetailsVisible.m(false)
                        // No due date beside the buttons (an overdue one shown before the payment) until it is payable.
                        statusText.m(null)
                        val nextDueDate = formatLocalDate("dd.MM.yyyy", credit.nextInstallmentStartDate)
                        // trimIndent drops the blank first and last lines and the shared
                        // indentation, leaving the label on one line and "start-due" on the next.
                        dueDateText.m("""
                            ${getValue(R.string.credit_limit_credits_approved_due_dates_text)}
                            $nextDueDate-${dueDate}
                        """.trimIndent())
                    }
                }
            }
            is ApprovedCredit.AwaitingInfo -> {
                // An analytics event is logged every time an AwaitingInfo credit is shown.
                AnalyticsLogger.logEvent(CreditApplicationApprovedRetrievingEvent())
                title.m(getValue(R.string.credit_limit_credits_approved_awaiting_details_title))
                awaitingVisible.m(true)
                paymentVisible.m(false)
                buttonVisible.m(false)
                overdueDetailsVisible.m(false)
                overdueSectionVisible.m(true)
                overdueDaysText.m("0")
                // While details are pending, the view shows fixed placeholders: 24 installments, 0
                // remaining and 0 percent used.
                totalInstallments.m("24")
                usedPercent.m(0)
                // The amount text is zero, formatted in the requested amount's currency.
                availableAmountText.m(credit.requestedAmount.currency.zero().formatDefault())
                dueDateText.m(getValue(R.string.credit_limit_credit_awaiting_details_due_dates_text))
                overdueVisible.m(true)
                repaymentButtonVisible.m(true)
                dueDateDetailsVisible.m(false)
                creditAvailable.m(false)
            }
            else -> Unit
        }
    }

    /**
     * Each call builds and subscribes a new request. Repeated retries therefore run independently.
     */
    override fun retryPendingCredit() {
        val source = creditRepository.creditsRepository.getOverdueRepaymentInfo()
                .f(fj0.a_2.a())
        // Shows the loading state as soon as the request is subscribed
        val single = sj0.f_2(source) { stateEvent.m(LoadingValuesBuilder().build()) }
                .delayBy(800)
                .f(fj0.a_2.a())
        // A Right result carries the repayment info. A Left result carries an ApiError.
        val observer = mj0.f_2(
                ij0.e_2<Either<*, *>> { result ->
                    if (result is Either.Right) {
                        // This is an unchecked cast, so a Right holding another type throws
                        // ClassCastException.
                        val info = result.value as OverdueRepaymentInfo
                        // The loading state is cleared before the result event is set.
                        stateEvent.m(null)
                        val creditInfo = (approvedCredit as? ApprovedCredit.Available)
                        // If the stored credit is not Available, the fetched info is dropped, but
                        // the loading state has already been cleared.
                        if (creditInfo != null) {
                            overdueEvent.m(Pair(creditInfo.nextInstallmentDueDate, info))
                        }
                    }
                    if (result is Either.Left) {
                        ConsumableResult<Any>()
                        val error = result.value as ApiError<errors.AccountErrorSource>
                        // The error dialog replaces the loading state, with this view model passed
                        // as the second argument.
                        stateEvent.m(ErrorDialogFactory.dialogForErrorDefault(error, this@CreditLimitViewModel))
                    }
                },
                kj0.a_2.e
        )
        single.a(observer)
        disposeInOnCleared(observer as gj0.b_2)
    }

    /**
     * This logs the start of a payment and emits the summary only for an Available credit that has
     * an installment amount. The paid count is total minus remaining, so 24 of 24 remaining gives
     * 0 paid and a true flag.
     */
    override fun dismissRejectedCredit() {
        val approved = approvedCredit as? ApprovedCredit.Available
        if (approved != null) {
            val date = approved.nextInstallmentDueDate
            val amount = approved.installmentAmount
            if (amount != null) {
                // The due date is logged at 23:59 of that day.
                AnalyticsLogger.logEvent(InstallmentPaymentStartedEvent(amount, date.atTime(23, 59),
                        approved.id, approved.totalInstallmentsCount - approved.remainingInstallmentsCount))
                creditSummaryEvent.m(Triple(approved.id, amount,
                        approved.totalInstallmentsCount - approved.remainingInstallmentsCount == 0))
            }
        }
    }

    override fun dismissPendingCredit() {
        // The stored credit of any subtype is forwarded. Nothing happens before showApprovedCredit
        // has run.
        approvedCredit?.let { creditItemResultListener.onCreditItemSelected(it) }
    }

}
