/*
 * Holds the state of the transaction detail screen and fills it from one load.
 * loadTransactionDetails pairs the mapped transaction stream with the KYC info stream; a
 * successful pair goes to onTransactionDetailsLoaded, which logs analytics, sets the amount, date,
 * status color, banner flags and reward block, and opens a second history subscription that drives
 * BackInTimeInfoHandler. A failure posts an error dialog to dialogState. Many public properties
 * are aliases of the same LiveData under the names different bindings and the activity use, so
 * writing through one alias changes every alias of that object.
 */
package transactiondetail

import androidx.datastore.preferences.protobuf.n_2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import analytics.events.AnalyticsLogger
import analytics.events.TransactionHistoryTappedEvent
import com.galnobex.R
import com.galnobex.domain.money.Money
import com.galnobex.kyc.data.network.contract.KYCInfo
import com.galnobex.kyc.data.network.contract.KYCStatus
import com.galnobex.transactions.domain.model.CashbackTransaction
import com.galnobex.transactions.domain.model.P2PSendTransaction
import com.galnobex.transactions.domain.model.ReachedLimitParty
import com.galnobex.transactions.domain.model.RewardType
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionStatusReason
import com.galnobex.transactions.domain.model.reachedLimitParty
import datetime.formatZonedDateTime
import errors.AccountErrorSource
import dialogs.DialogValues
import analytics3.AnalyticsEvent
import app.either2.Either
import app.either2.zipWith
import holder.RepositoryWrapper
import kyc2.KycInfoUseCase
import app.livedata2.SingleEventMutableLiveData
import app.livedata2.SingleEventMutableLiveData as SingleEventLiveData
import money.formatDefault
import reactive.toEither
import result.ApiResult
import app.resources.ResourceProvider
import app.screen.BaseViewModel
import credit.state.DaldaLix
import credit.state.ErrorDialogFactory
import app.telemetry.LogSink
import app.transactiondetails.TransactionDetailItem
import app.transactiondetails.TransactionDetailMapper
import app.transactiondetails.TransactionDetails
import app.transactiondetails.TransactionDetailsMapper
import app.transactions.history.TransactionHistoryInteractor2
import app.transactions.history.TransactionsRepositoryHolder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * dataSource is nullable and is read only through peerToPeerInteractor, which requires it to be
 * non-null.
 */
class TransactionDetailViewModel(
    val resourceManager: ResourceProvider,
    private val getTransactionDetailsUseCase: TransactionDetailsMapper,
    private val getKycStatusUseCase: KycInfoUseCase,
    private val dataSource: RepositoryWrapper?,
    val hideTransactionUseCase: TransactionsRepositoryHolder,
    private val getTransactionsUseCase: TransactionHistoryInteractor2,
    val analyticsLogger: LogSink<AnalyticsEvent, n_2>,
) : BaseViewModel() {

    /**
     * Each state here is a private MutableLiveData paired with a read-only LiveData view of the
     * same object; only this class writes the mutable side.
     */
    private val mutableAmount = MutableLiveData<Money>()
    val amount: LiveData<Money> = mutableAmount

    private val mutableReference = MutableLiveData<String>()
    val reference: LiveData<String> = mutableReference

    private val mutableDate = MutableLiveData<String>()
    val date: LiveData<String> = mutableDate

    private val mutableStatus = MutableLiveData<String>()
    val status: LiveData<String> = mutableStatus

    /**
     * True only when the status text is non-null and non-empty, so an empty descriptionDetails
     * hides the status; as a map transformation it is computed while observed.
     */
    val hasStatus: LiveData<Boolean> = status.map { !it.isNullOrEmpty() }

    private val mutableItems = MutableLiveData<List<TransactionDetailItem>>()
    val itemsState: LiveData<List<TransactionDetailItem>> = mutableItems

    /**
     * This and the three banner flags below start false and are reset to false at the start of
     * each onTransactionDetailsLoaded before at most one banner branch sets one.
     */
    private val mutableKycRequired = MutableLiveData<Boolean>(false)
    val kycRequired: LiveData<Boolean> = mutableKycRequired

    private val mutableLimitReachedThem = MutableLiveData<Boolean>(
        false
    )
    val limitReachedThem: LiveData<Boolean> = mutableLimitReachedThem

    private val mutableCashback = MutableLiveData<Boolean>(
        false
    )
    val cashback: LiveData<Boolean> = mutableCashback

    private val mutableLimitReachedThis = MutableLiveData<Boolean>(
        false
    )
    val limitReachedThis: LiveData<Boolean> = mutableLimitReachedThis

    private val mutableNotCashback = MutableLiveData<Boolean>(
        false
    )
    val notCashback: LiveData<Boolean> = mutableNotCashback
    private val mutableShowEmptyState = MutableLiveData<Boolean>(
        false
    )

    /**
     * Has no value until the first successful load sets it from isFirstTime.
     */
    private val mutableIsFirstTime = MutableLiveData<Boolean>()
    val firstTime: LiveData<Boolean> = mutableIsFirstTime

    /**
     * Copied from firstTime on each load and exposed as creditEnabled.
     */
    private val mutableShowCreditDetails = MutableLiveData<Boolean>()

    /**
     * Starts false and is set to false on every emission of the history stream; it is also exposed
     * as loading and showProgress.
     */
    val isLoading = androidx.lifecycle.n0_2<Boolean>(
        false
    )
    val loading: LiveData<Boolean> = isLoading

    private val mutableRewardVisible = MutableLiveData<Boolean>()
    val rewardVisible: LiveData<Boolean> = mutableRewardVisible

    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    private val mutableCreditText = MutableLiveData<String>()
    val creditText: LiveData<String> = mutableCreditText

    private val mutableCreditTitle = MutableLiveData<String>()
    val creditTitle: LiveData<String> = mutableCreditTitle

    private val mutableRewardTitle = MutableLiveData<String>()
    val rewardTitle: LiveData<String> = mutableRewardTitle

    private val mutableRewardDescription = MutableLiveData<String>()
    val rewardDescription: LiveData<String> = mutableRewardDescription

    private val mutableShowReward = MutableLiveData<Boolean>(
        false
    )
    val showReward: LiveData<Boolean> = mutableShowReward

    private val mutableRewardName = MutableLiveData<String>()
    val rewardName: LiveData<String> = mutableRewardName

    private val mutableRewardText = MutableLiveData<String>()
    val rewardText: LiveData<String> = mutableRewardText

    private val mutableDismissed = MutableLiveData<Unit>()
    val dismissed: LiveData<Unit> = mutableDismissed

    /**
     * The same object is exposed as lorviLioRequested and events, so a post here reaches observers
     * of both.
     */
    private val mutableInstallmentHandler = MutableLiveData<Triple<String, Money, Boolean?>>()
    val installmentHandler: LiveData<Triple<String, Money, Boolean?>> = mutableInstallmentHandler

    private val mutableShowRewards = MutableLiveData<Boolean>()
    val showRewards: LiveData<Boolean> = mutableShowRewards

    /**
     * Holds a drawable resource id; it stays 0 until a voucher, cashback or custom-cashback reward
     * sets one.
     */
    private val mutableRewardIcon =
        MutableLiveData(0)
    val rewardIcon: LiveData<Int> = mutableRewardIcon

    private val mutableRewardInfo = MutableLiveData<String>()
    val rewardInfo: LiveData<String> = mutableRewardInfo

    /**
     * Holds a color resource id chosen from operation type and status; also exposed as
     * amountColor.
     */
    private val mutableStatusColor =
        MutableLiveData(0)
    val statusColor: LiveData<Int> = mutableStatusColor

    private val mutableRetryEvent = SingleEventMutableLiveData<Unit>()
    val retryEvent: SingleEventLiveData<Unit> = mutableRetryEvent

    private val mutableCloseEvent = SingleEventMutableLiveData<Unit>()
    val closeEvent: SingleEventLiveData<Unit> = mutableCloseEvent

    private val mutableShareEvent = SingleEventMutableLiveData<Unit>()
    val shareEvent: SingleEventLiveData<Unit> = mutableShareEvent

    private val mutableKycEvent = SingleEventMutableLiveData<Unit>()
    val kycEvent: SingleEventLiveData<Unit> = mutableKycEvent

    /**
     * dialogState is exposed again as detailsEvent and stateRequests; loadTransactionDetails posts
     * its error dialog here.
     */
    val dialogState = SingleEventMutableLiveData<DaldaLix>()
    val showDialog = SingleEventMutableLiveData<DialogValues>()
    val detailsEvent: SingleEventLiveData<DaldaLix> = dialogState

    /**
     * Also exposed as transactionCanceled.
     */
    private val mutableDateEvent = SingleEventMutableLiveData<Pair<LocalDate?, String>>()
    val dateEvent: SingleEventLiveData<Pair<LocalDate?, String>> = mutableDateEvent

    /**
     * Also exposed as transactionHidden.
     */
    private val mutableTransactionEvent = SingleEventMutableLiveData<Transaction>()
    val transactionEvent: SingleEventLiveData<Transaction> = mutableTransactionEvent

    /**
     * Starts false and becomes true only after a successful load, once onTransactionDetailsLoaded
     * has filled the state.
     */
    private val mutableLoadingEvent = MutableLiveData<Boolean>(false)
    val loadingEvent: LiveData<Boolean> = mutableLoadingEvent

    // Back-in-time credit block, filled by BackInTimeInfoHandler.
    val amountText = androidx.lifecycle.n0_2<String>()
    val requestDateText = androidx.lifecycle.n0_2<String>()
    val creditInfoText = androidx.lifecycle.n0_2<String>()
    val readMoreText = androidx.lifecycle.n0_2<String>()
    val linkText = androidx.lifecycle.n0_2<String>()
    val statusText = androidx.lifecycle.n0_2<String>()
    val pendingDateText = androidx.lifecycle.n0_2<String>()
    /**
     * The two visibility flags, the error flag and the KYC loading flag start false.
     */
    val isStatusVisible = androidx.lifecycle.n0_2<Boolean>(false)
    val isRequestVisible = androidx.lifecycle.n0_2<Boolean>(false)
    val showError = androidx.lifecycle.n0_2<Boolean>(false)
    val isKycLoading = androidx.lifecycle.n0_2<Boolean>(false)
    /**
     * These getters expose the constructor dependencies under other names.
     */
    val transactionDetailsUseCase: TransactionDetailsMapper get() = getTransactionDetailsUseCase
    val kycStatusUseCase: KycInfoUseCase get() = getKycStatusUseCase

    // The screen's events under the names its activity observes.
    val launchKyc: SingleEventLiveData<Unit> get() = kycEvent
    /**
     * Unlike detailsEvent, this alias is typed as mutable, so callers can post dialog requests
     * through it.
     */
    val stateRequests: SingleEventMutableLiveData<DaldaLix> get() = dialogState
    val transactionCanceled: SingleEventLiveData<Pair<LocalDate?, String>> get() = dateEvent
    val transactionHidden: SingleEventLiveData<Transaction> get() = transactionEvent
    val lorviLioRequested: LiveData<Triple<String, Money, Boolean?>> get() = installmentHandler
    val menuVisible = MutableLiveData<Boolean>(false)
    val openBlog = SingleEventMutableLiveData<Unit>()
    val navigateToSourceOfFunds = SingleEventMutableLiveData<Unit>()
    val creditsRequested = SingleEventMutableLiveData<Unit>()

    // State and events of the details layout's binding.
    val transactionState: TransactionDetails? get() = transactionDetail
    /**
     * The !! throws a NullPointerException when the ViewModel was built with a null dataSource.
     */
    val peerToPeerInteractor: RepositoryWrapper get() = dataSource!!
    /**
     * Each of these returns an existing LiveData, so it shares its value with the original.
     */
    val amountColor: LiveData<Int> get() = statusColor
    val showKycAction: LiveData<Boolean> get() = kycRequired
    val description: LiveData<String> get() = reference
    val showProgress: LiveData<Boolean> get() = loading
    val title = MutableLiveData<String>()
    val footer = MutableLiveData<String>()
    val failureReason = MutableLiveData<String>()
    val learnMoreText = MutableLiveData<String>()
    val creditDescription = MutableLiveData<String>()
    val icon = MutableLiveData<Int>(-1)
    val refunded = MutableLiveData<Boolean>(false)
    val showBackButton = MutableLiveData<Boolean>(false)
    val failed = MutableLiveData<Boolean>(false)
    // A pending send the recipient has not taken (shown as their limit) can be cancelled.
    val showCancelButton: LiveData<Boolean> get() = limitReachedThem
    val showCreditLoading = MutableLiveData<Boolean>(false)
    // The purchase's request block: its row shows while a back-in-time credit can be requested.
    val creditEligible: MutableLiveData<Boolean> get() = isRequestVisible
    val showCreditDescription = MutableLiveData<Boolean>(false)
    val showPrimaryAction = MutableLiveData<Boolean>(false)
    val shouldShowPaybackLayout = MutableLiveData<Boolean>(false)
    // The back-in-time block shows for a transaction the list found qualified.
    val creditEnabled: MutableLiveData<Boolean> get() = mutableShowCreditDetails
    val itemsExpanded = MutableLiveData<Boolean>(false)
    val backEvent = SingleEventMutableLiveData<Unit>()
    // The primary action shares a pending send's invitation (shareEvent).
    val primaryActionEvent: SingleEventMutableLiveData<Unit> get() = mutableShareEvent
    val learnMoreEvent = SingleEventMutableLiveData<Unit>()

    // State of the price row (ChooseOptionsBinding); its check-conditions tap posts to events.
    val priceInfo: TransactionDetails? get() = transactionDetail
    val events: MutableLiveData<Triple<String, Money, Boolean?>> get() = mutableInstallmentHandler
    val titleText = MutableLiveData<String>()
    /**
     * descriptionText and priceText are the back-in-time creditInfoText and amountText objects, so
     * a write to one also shows in the other block.
     */
    val descriptionText: MutableLiveData<String> get() = creditInfoText
    val priceText: MutableLiveData<String> get() = amountText
    val priceLinkText = MutableLiveData<String>()
    val priceLinkUrl = MutableLiveData<String>()

    /**
     * Set at the start of state filling in onTransactionDetailsLoaded; it stays null before the
     * first successful load and keeps the last loaded value after a failed reload.
     */
    var transactionDetail: TransactionDetails? = null
    var kycVerified: Boolean? = null

    /**
     * Fills all screen state from one loaded TransactionDetails and the user's KYC info. It is
     * called from the success branch of loadTransactionDetails. Flags are reset before the banner
     * choice, so a reload does not keep banners from an earlier transaction.
     */
    fun onTransactionDetailsLoaded(
        transactionKey: String,
        trnDetails: TransactionDetails,
        kyc: KYCInfo,
        isFirstTime: Boolean,
    ) {
        with(trnDetails) {
            // Log value for Analytics report
            AnalyticsLogger.logValue("Transaction History Tapped Count", 1.0)
            AnalyticsLogger.logTimestamped("First Time Transaction History Tapped", true)
            AnalyticsLogger.logTimestamped("Last Time Transaction History Tapped", false)
            // For a DEBIT the logged amount is negated: a debit of 25.00 is logged as -25.00 and a
            // credit of 25.00 as 25.00.
            AnalyticsLogger.logEvent(
                TransactionHistoryTappedEvent(
                    transactionType = transaction.type.name,
                    transactionStatus = status.name,
                    amount = amount.run { if (transaction.operationType == TransactionOperationType.DEBIT) value.negate() else value },
                    currency = amount.currency.name,
                    description = description
                )
            )
            // Stored first, so transactionState and priceInfo already return it while the rest of
            // the state is being set.
            transactionDetail = this
            mutableAmount.value = this.amount
            mutableReference.value = this.description
            // The stored date is a UTC LocalDateTime shifted to the device zone before formatting;
            // 22:30 UTC shows as 00:30 on the next day in a UTC+2 zone, formatted with the pattern
            // dd MMM yyyy, HH:mm.
            mutableDate.value = this.date.atZone(ZoneId.of("UTC"))
                .withZoneSameInstant(ZoneId.systemDefault()).formatZonedDateTime("dd MMM yyyy, HH:mm")
            // This text feeds hasStatus.
            mutableStatus.value = this.descriptionDetails
            mutableItems.value = detailItems
            mutableNotCashback.value = transaction !is CashbackTransaction
            mutableShowEmptyState.value = !isFirstTime
            mutableIsFirstTime.value = isFirstTime
            // Read right after firstTime is set from a non-null Boolean, so it always equals
            // isFirstTime here.
            mutableShowCreditDetails.value = mutableIsFirstTime.value ?: false
            // The string is resolved once and posted to creditText on each emission of the history
            // stream below.
            val creditDetails = resourceManager.getString(R.string.see_credit_details)
            // Loading is cleared, the transaction's back-in-time state shown and the credit text set
            // on each emission of the history stream.
            // Each successful load adds another subscription, and all of them are disposed
            // together in onCleared.
            dj0.Interop.flowable(getTransactionsUseCase.loadTransaction(transactionKey, null).toFlowable())
                .observeOn(fj0.a_2.a())
                .doOnNext { isLoading.value = false }
                .observeOn(fj0.a_2.a())
                .doOnNext { BackInTimeInfoHandler(this@TransactionDetailViewModel, mutableDate.value.orEmpty())(it) }
                .subscribe { mutableCreditText.value = creditDetails }
                .let { disposeInOnCleared(it) }
            // The when is used as an expression, so it must cover every operation type and status;
            // a new enum value fails to compile until it is added here.
            mutableStatusColor.value = when (transaction.operationType) {
                // Credits: PENDING gives pendingTransaction, PROCESSED gives inboundTransaction,
                // DECLINED gives error, CANCELED and REVERSED give grey900.
                TransactionOperationType.CREDIT -> {
                    when (status) {
                        TransactionStatus.PENDING -> R.color.pendingTransaction
                        TransactionStatus.PROCESSED -> R.color.inboundTransaction
                        TransactionStatus.DECLINED -> R.color.error
                        TransactionStatus.CANCELED, TransactionStatus.REVERSED -> R.color.grey900
                    }
                }
                // Debits differ only for PROCESSED, which is grey900 rather than
                // inboundTransaction.
                TransactionOperationType.DEBIT -> {
                    when (status) {
                        TransactionStatus.PENDING -> R.color.pendingTransaction
                        TransactionStatus.PROCESSED, TransactionStatus.CANCELED, TransactionStatus.REVERSED -> R.color.grey900
                        TransactionStatus.DECLINED -> R.color.error
                    }
                }
            }

            // KYC needs action only when its status is NOT_VERIFIED or VERIFICATION_FAILED.
            val kycActionRequired =
                kyc.run { status == KYCStatus.NOT_VERIFIED || status == KYCStatus.VERIFICATION_FAILED }
            // Resetting here keeps a banner from a previous load from staying visible when the new
            // transaction matches a different branch or none.
            mutableKycRequired.value = false
            mutableLimitReachedThis.value = false
            mutableLimitReachedThem.value = false
            mutableCashback.value = false
            showPrimaryAction.value = false
            // The first matching branch wins and at most one banner flag is set: a pending P2P
            // send while KYC is unverified shows only the KYC action.
            when {
                transaction.status == TransactionStatus.PENDING && kycActionRequired ->
                    mutableKycRequired.value = true
                // Applies whatever the KYC status is, and the DECLINED status keeps it from
                // overlapping the KYC branch above.
                transaction.status == TransactionStatus.DECLINED && transaction.statusReason == TransactionStatusReason.KYC_LEVEL1_LIMIT_REACHED ->
                    mutableLimitReachedThis.value = true
                // Any party value other than NONE, THIS or THEM sets nothing here, and the
                // branches below are then not tried.
                transaction.reachedLimitParty != ReachedLimitParty.NONE && transaction.status == TransactionStatus.PENDING ->
                    when (transaction.reachedLimitParty) {
                        ReachedLimitParty.THIS -> mutableLimitReachedThis.value = true
                        ReachedLimitParty.THEM -> mutableLimitReachedThem.value = true
                        else -> Unit
                    }
                transaction.status == TransactionStatus.PENDING && transaction is P2PSendTransaction -> {
                    mutableLimitReachedThem.value = true
                    // The money waits for them, so the primary action shares the invitation again.
                    showPrimaryAction.value = true
                }
                // Reached only when no earlier branch matched; the flag is true only for
                // RewardType.CASHBACK, so a voucher leaves it false.
                transaction is CashbackTransaction ->
                    mutableCashback.value =
                        transaction.reward.type == RewardType.CASHBACK
            }

            // This block runs independently of the banner choice, so a cashback transaction that
            // matched an earlier branch still gets its reward info.
            if (transaction is CashbackTransaction) {
                mutableShowRewards.value = true
                when (transaction.reward.type) {
                    RewardType.VOUCHER -> {
                        mutableRewardIcon.value = R.drawable.ic_rewards_voucher_image

                        mutableRewardInfo.value = resourceManager.getString(
                            R.string.transactionDetailsRewardsInfoVoucer,
                            transaction.reward.merchant.name
                        )
                    }
                    RewardType.CASHBACK -> {
                        mutableRewardIcon.value = R.drawable.ic_rewards_cashback_image

                        mutableRewardInfo.value = resourceManager.getString(
                            R.string.transactionDetailsRewardsInfoCashback,
                            transaction.reward.merchant.name
                        )
                    }
                    // Custom cashback shares the cashback image but its text uses the transaction
                    // amount, formatted with formatDefault, instead of the merchant name.
                    RewardType.CUSTOM_CASHBACK -> {
                        mutableRewardIcon.value = R.drawable.ic_rewards_cashback_image

                        mutableRewardInfo.value = resourceManager.getString(
                            R.string.transactionDetailsRewardsInfoCustomCashback,
                            transaction.amount.formatDefault()
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    /**
     * Starts loading a transaction and the default KYC info and routes the combined result to
     * onTransactionDetailsLoaded or the error dialog. datePicked goes only to this load; the
     * history subscription opened in onTransactionDetailsLoaded passes null instead. The stream is
     * disposed in onCleared.
     */
    fun loadTransactionDetails(
        transactionKey: String,
        isFirstTime: Boolean,
        datePicked: LocalDateTime?,
    ) {
        // Details and KYC info are loaded together and combined into a single Either
        dj0.Interop.flowable(getTransactionsUseCase.loadTransaction(
            transactionKey,
            datePicked
        ).map(TransactionDetailMapper(getTransactionDetailsUseCase)).toFlowable())
            .zipWith(
                getKycStatusUseCase.observeDefaultInfo()
                    .toEither()
            ) { trnDetailsEither, kycEither ->
                trnDetailsEither.zipWith(kycEither) { details, kyc -> Pair(details, kyc) }
            }
            .observeOn(fj0.a_2.a())
            .subscribe { either ->
                when (either) {
                    is Either.Right -> {
                        // The Right value is the Pair of details and KYC info built in the zip
                        // above.
                        val (details, kyc) = either.value
                        // transactionKey is passed on because onTransactionDetailsLoaded opens its
                        // own history subscription for that key.
                        onTransactionDetailsLoaded(transactionKey, details, kyc, isFirstTime)
                        // Raised after state filling, so observers of loadingEvent find the
                        // details already set.
                        mutableLoadingEvent.value = true
                    }
                    is Either.Left -> {
                        // A failure is logged and shown in the default error dialog; all state
                        // keeps its previous values and loadingEvent is not raised.
                        dp0.a_2.a.c("transaction details loading failed: ${either.value}")
                        // The dialog is built from the Left value with resourceManager for its
                        // texts, and reaches observers of detailsEvent and stateRequests.
                        dialogState.value = ErrorDialogFactory.dialogForStateDefault(either.value as ApiResult<AccountErrorSource>, resourceManager)
                    }
                }
            }
            .let { disposeInOnCleared(it) }
    }
}
