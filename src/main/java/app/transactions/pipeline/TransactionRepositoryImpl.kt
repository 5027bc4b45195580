package app.transactions.pipeline

import app.either2.Either
import app.notifications.core.NotificationException
import app.notifications.core.NotificationRouter
import app.reactive2.adaptFlowable
import app.reactive2.adaptMaybe
import app.transaction.ClearTransactionsOnSubscribe
import app.transaction.DBTransaction
import app.transaction.DayTransactionsFunction
import app.transaction.TransactionDao
import app.transactions.history.TransactionUpdate2 as TransactionUpdate
import app.transactions.history.TransactionsRepository
import app.transactions.remote.TransactionApi
import com.galnobex.domain.data_types.LocalDatePeriod
import com.galnobex.domain.money.Money
import com.galnobex.domain.money.toMoney
import com.galnobex.transactions.data.network.contract.HideTransactionBody
import com.galnobex.transactions.data.network.contract.Merchant
import com.galnobex.transactions.data.network.contract.RecentTransactionsBody
import com.galnobex.transactions.data.network.contract.ResponseTransactionType
import com.galnobex.transactions.data.network.contract.TransactionRawType
import com.galnobex.transactions.domain.model.AtmBalanceCheckTransaction
import com.galnobex.transactions.domain.model.AtmTransaction
import com.galnobex.transactions.domain.model.BankTransferTransactionInfo
import com.galnobex.transactions.domain.model.BankTransferTransactionReceiver
import com.galnobex.transactions.domain.model.BaseTransactionImpl
import com.galnobex.transactions.domain.model.BasicTransaction
import com.galnobex.transactions.domain.model.CashbackTransaction
import com.galnobex.transactions.domain.model.CashoutTransaction
import com.galnobex.transactions.domain.model.BrivatecTransaction
import com.galnobex.transactions.domain.model.CreditDisbursementTransaction
import com.galnobex.transactions.domain.model.CreditInstallmentInfo
import com.galnobex.transactions.domain.model.CreditInstallmentTransaction
import com.galnobex.transactions.domain.model.CryptoTradeTransaction
import com.galnobex.transactions.domain.model.CryptoTradeTransactionDetails
import com.galnobex.transactions.domain.model.FeeTransaction
import com.galnobex.transactions.domain.model.FeeTransactionClassifier
import com.galnobex.transactions.domain.model.FeeTransactionInfo
import com.galnobex.transactions.domain.model.FeeTransactionType
import com.galnobex.transactions.domain.model.LoadViaBankAccountTransaction
import com.galnobex.transactions.domain.model.OrderPhysicalCardTransaction
import com.galnobex.transactions.domain.model.P2PReachedLimitParty
import com.galnobex.transactions.domain.model.P2PReceiveTransaction
import com.galnobex.transactions.domain.model.P2PSendTransaction
import com.galnobex.transactions.domain.model.P2PTransactionReceiver
import com.galnobex.transactions.domain.model.P2PTransactionSender
import com.galnobex.transactions.domain.model.PaymentOnPOSTransaction
import com.galnobex.transactions.domain.model.PayoutTransaction
import com.galnobex.transactions.domain.model.PromoTransaction
import com.galnobex.transactions.domain.model.ReferralTransaction
import com.galnobex.transactions.domain.model.RefundTransaction
import com.galnobex.transactions.domain.model.RevertTransaction
import com.galnobex.transactions.domain.model.RewardConfiguration
import com.galnobex.transactions.domain.model.RewardSubscriptionStatus
import com.galnobex.transactions.domain.model.RewardTransactionInfo
import com.galnobex.transactions.domain.model.RewardType
import com.galnobex.transactions.domain.model.TopUpTransaction
import com.galnobex.transactions.domain.model.Transaction
import com.galnobex.transactions.domain.model.TransactionOperationType
import com.galnobex.transactions.domain.model.TransactionSender
import com.galnobex.transactions.domain.model.TransactionStatus
import com.galnobex.transactions.domain.model.TransactionStatusReason
import com.galnobex.transactions.domain.model.TransactionType
import com.galnobex.transactions.domain.model.UtilityBillTransaction
import com.galnobex.transactions.domain.model.UtilityBillTransactionInfo
import com.galnobex.transactions.domain.model.VignetteTransaction
import com.galnobex.transactions.domain.model.VignetteTransactionInfo
import com.galnobex.transactions.domain.model.WebPaymentTransaction
import com.galnobex.transactions.domain.model.invoke
import com.galnobex.vignettes.domain.model.VehicleType
import com.galnobex.vignettes.domain.model.VignetteDurationType
import errors.AccountErrorSource
import errors.ApiError
import logging.AppLogger
import payment.provider.PaymentProvider
import result.ApiResult
import java.io.InvalidObjectException
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.TemporalAdjusters

class TransactionRepositoryImpl(
    private val api: TransactionApi,
    val localDataSource: TransactionDao,
    notificationRouter: NotificationRouter,
    private val errorLogger: AppLogger
) : TransactionsRepository {

    /**
     * The in-memory half of clear calls d() on this object.
     */
    val subscriptions = gj0.a_2()
    /**
     * The left side carries an ApiResult error and the right side a mapped list.
     * fetchTransactionsByDate returns this processor itself when fromNetwork is false, so those
     * callers get whatever reaches it rather than starting a load.
     */
    val transactionsProcessor = ak0.c_2.H<Either<ApiResult<AccountErrorSource>, List<Transaction>>>()
    /**
     * The same instance is written by refresh and returned by transactionUpdates, so every caller
     * of transactionUpdates shares one stream.
     */
    val statusProcessor = ak0.c_2.H<Either<ApiResult<AccountErrorSource>, TransactionUpdate>>()

    /**
     * The L() calls on both processors come before the router registrations below, so they have
     * already run by the time any registered handler can be invoked.
     */
    init {
        transactionsProcessor.L()
        statusProcessor.L()
        // One RefreshTriggerPredicate, bound to this repository, is shared by all six notification
        // types rather than created per type.
        val refreshTrigger = RefreshTriggerPredicate(this)
        // registerWithPayload is called once per name, with the same handler each time. A
        // notification type that should also refresh transactions has to be added to this list.
        listOf(
            "pos-transaction",
            "refund-transaction",
            "atm-transaction",
            "wallet-refreshed",
            "pending-funds-received",
            "pending-funds-canceled"
        ).forEach { notificationRouter.registerWithPayload(it, refreshTrigger) }
    }

    /**
     * Emits a single BulkTransactionUpdate on the same stream that transactionUpdates returns, so
     * observers get one bulk signal rather than per-transaction updates.
     */
    override fun refresh() {
        statusProcessor.J(Either.Right(TransactionUpdate.BulkTransactionUpdate))
    }

    /**
     * The result combines a lookup by key in the local store with a lookup in one remote page.
     * Both branches end in the same success shape, and any throwable is passed through
     * WrapThrowableAsFailure before adaptMaybe converts the result to an io.reactivex.Maybe.
     */
    override fun fetchTransaction(
        transactionKey: String,
        time: LocalDateTime?
    ): io.reactivex.Maybe<Either<ApiResult<AccountErrorSource>, Transaction>> {
        // The DAO query receives transactionKey, is moved with h(bk0.a_2.b), maps each row with
        // MapTransactionItem bound to this, and then wraps it with WrapLocalTransactionAsSuccess.
        val localTransaction = pj0.s_2(
            pj0.s_2(
                localDataSource.getTransactionsForAccount(transactionKey).h(bk0.a_2.b),
                MapTransactionItem(this)
            ),
            WrapLocalTransactionAsSuccess
        )

        // The day is taken from time, or is today when time is null, and the page number is fixed
        // at 1. A time on day D therefore searches only the first page of D. FindTransactionByKey
        // picks the entry, and HasCachedValue and UnwrapCachedValue then filter and unwrap it
        // before the same success wrapper used locally is applied.
        val remoteTransaction = pj0.s_2(
            pj0.g_2(
                sj0.l_2(
                    fetchTransactionPage(
                        time?.toLocalDate() ?: LocalDate.now(), 1
                    ), FindTransactionByKey(transactionKey)
                ),
                HasCachedValue()
            ),
            UnwrapCachedValue()
        ).let { pj0.s_2(it, WrapLocalTransactionAsSuccess) }
        // The remote chain is passed to i() on the local chain, and WrapThrowableAsFailure is
        // applied to the combined result, not to either branch alone.
        return adaptMaybe(pj0.v_2(
            localTransaction.i(remoteTransaction),
            WrapThrowableAsFailure
        ))
    }

    /**
     * This is the shared network entry point for fetchTransaction, fetchTransactions and
     * fetchTransactionsByDate. The API response goes through TransactionPageMapper first and then
     * TransactionListMapper, both bound to this.
     */
    fun fetchTransactionPage(date: LocalDate, page: Int): sj0.l_2<*, List<Transaction>> {
        // The zone sent is always UTC. Callers usually pass LocalDate.now(), which uses the
        // device's default zone, so near midnight the requested day can differ from the current
        // UTC day.
        val request = RecentTransactionsBody(ZoneId.of("UTC"), date, page)
        return sj0.l_2(
            sj0.h_2(api.fetchRecentTransactions(request), TransactionPageMapper(this)),
            TransactionListMapper(this)
        )
    }

    /**
     * With fromNetwork, one remote page for localDate, or today, is wrapped by
     * WrapAsSuccessIdentity. Otherwise the DAO is asked for rows up to LocalTime.MAX on that day,
     * meaning 23:59:59.999999999, so the whole day is included. The rows then go through
     * DayTransactionsFunction, MapTransactionList and the same success wrapper.
     * LoadTransactionPageIfNeeded, given page, this and the day, is chained after the local list.
     * In both cases errors pass through WrapPageErrorAsFailure before adaptFlowable.
     */
    override fun fetchTransactions(fromNetwork: Boolean, localDate: LocalDate?, page: Int) = adaptFlowable(oj0.n0_2(
        (
            if (fromNetwork) sj0.l_2(fetchTransactionPage(
                localDate ?: LocalDate.now(),
                page
            ), WrapAsSuccessIdentity).k()
            else pj0.j_2(
                pj0.s_2(
                    pj0.s_2(
                        pj0.j_2(
                            localDataSource.getRecentTransactions(
                                (localDate ?: LocalDate.now()).atTime(
                                    LocalTime.MAX
                                ), page
                            ).h(bk0.a_2.b),
                            DayTransactionsFunction(localDataSource)
                        ).h(bk0.a_2.b),
                        MapTransactionList(this)
                    ),
                    WrapAsSuccessIdentity
                ),
                LoadTransactionPageIfNeeded(page, this, localDate ?: LocalDate.now())
            ).j()
        ),
        WrapPageErrorAsFailure
    ))

    /**
     * The date parameter is used only on the network branch, which requests page 3 of that day and
     * attaches TransactionsFetchFlow bound to this through q(). The local branch ignores date and
     * returns transactionsProcessor. Errors use WrapErrorAsFailure, not the WrapPageErrorAsFailure
     * used by fetchTransactions.
     */
    override fun fetchTransactionsByDate(
        fromNetwork: Boolean,
        date: LocalDate
    ) = adaptFlowable(oj0.n0_2(
        (
            if (fromNetwork) fetchTransactionPage(
                date, 3
            ).k()
                .q(TransactionsFetchFlow(this), dj0.g_2.a_5, dj0.g_2.a_5)
            else transactionsProcessor
        ),
        WrapErrorAsFailure
    ))

    /**
     * ClearTransactionsOnSubscribe receives localDataSource and does the stored-data work. A
     * second source handles the in-memory subscriptions field, and both are combined into the
     * single returned value.
     */
    override fun clear(): dj0.b_2 {
        // Stored transactions are cleared on the background scheduler, the in-memory subscriptions right away
        val clearDatabaseSource = nj0.b_2(ClearTransactionsOnSubscribe(localDataSource))
        val clearDatabase = (if (bk0.a_2.b != null) clearDatabaseSource.m(bk0.a_2.b) else clearDatabaseSource)
            .m(bk0.a_2.b)
        // The emitter must be cast to nj0.b_2.a_2 to call a(). That call happens only after
        // subscriptions.d() returns.
        val clearMemory = nj0.b_2 { emitter ->
            subscriptions.d()
            (emitter as nj0.b_2.a_2).a()
        }
        // The list puts the database clear first and the memory clear second.
        return dj0.b_2.f(
            listOf(clearDatabase, clearMemory)
        )
    }

    /**
     * The argument named accountNumber goes both to api.hideTransaction, with the
     * HideTransactionBody object as body, and to LoadTransactionsWithCache. The final toSingle
     * turns the io.reactivex.Maybe into a Single; in RxJava an empty Maybe converted this way
     * signals NoSuchElementException.
     */
    override fun hideTransaction(accountNumber: String) =
        adaptMaybe(sj0.h_2(api.hideTransaction(accountNumber, HideTransactionBody), LoadTransactionsWithCache(this, accountNumber)).l()).toSingle()

    /**
     * This returns the processor instance itself, not a copy or a derived stream.
     */
    override fun transactionUpdates() = statusProcessor

    /**
     * The companion holds no state, so the repository is passed in explicitly wherever it is
     * needed.
     */
    companion object {

        @JvmStatic
        fun toDomainTransaction(repository: TransactionRepositoryImpl, transaction: DBTransaction): Transaction {
            // The local named rateFee ends up in BaseTransactionImpl.fee. The rateFee field there
            // is filled separately from the row's own rateFee.
            val amount: Money
            val rateFee: BigDecimal
            // For a zero-amount payment carrying a fee, the fee itself becomes the amount and the
            // separate fee is zero, so it is not counted twice. For example, amount 0 with
            // fixedFee 1.50 gives amount 1.50 and fee 0. The !! requires fixedFee to be non-null
            // whenever this check is true.
            if (TransactionRules.isZeroAmountPaymentWithFee(transaction.transaction)) {
                amount = transaction.transaction.fixedFee!!.toMoney(transaction.transaction.amount.currency)
                rateFee = BigDecimal.ZERO
            } else {
                // In the ordinary case, amount 20 with fixedFee 1.50 gives amount 20 and fee 1.50,
                // and a missing fixedFee gives a fee of zero.
                amount = transaction.transaction.amount.amount.toMoney(transaction.transaction.amount.currency)
                rateFee = transaction.transaction.fixedFee ?: BigDecimal.ZERO
            }

            val backendTransactionType = transaction.transaction.type

            // A null rawType stays null and selects each branch's default type. A non-null value
            // that is not a TransactionRawType name makes Kotlin's enum valueOf throw
            // IllegalArgumentException.
            val rawType = transaction.transaction.rawType?.let { TransactionRawType.valueOf(it) }
            // An unrecognised backend type string also throws from valueOf; it is not turned into
            // UNKNOWN. Only the literal UNKNOWN name reaches that branch.
            val uiType = when (ResponseTransactionType.valueOf(
                backendTransactionType
            )) {
                // For TOP_UP, PROMO and REFERRAL refine the type, null means plain TOP_UP, and
                // every other rawType throws InvalidObjectException. The three inner whens are
                // expressions over all seven raw types, so a new TransactionRawType must be
                // handled in each of them.
                ResponseTransactionType.TOP_UP -> rawType?.let {
                    when (it) {
                        TransactionRawType.PROMO -> TransactionType.PROMO
                        TransactionRawType.REFERRAL -> TransactionType.REFERRAL
                        TransactionRawType.ATM,
                        TransactionRawType.WEB_PAYMENT,
                        TransactionRawType.CASHBACK,
                        TransactionRawType.CUSTOM_CASHBACK,
                        TransactionRawType.PAYOUT -> throw InvalidObjectException("Transaction with type=${ResponseTransactionType.TOP_UP} and rawType=$rawType cannot be mapped to ${TransactionTypeNameAccessor}.")
                    }
                } ?: TransactionType.TOP_UP
                // The zero-amount-with-fee check runs before rawType is read, so such a payment
                // becomes FEE even if its rawType would otherwise throw. Otherwise, null means
                // POS, ATM and WEB_PAYMENT map directly, and the rest throw.
                ResponseTransactionType.PAYMENT -> if (TransactionRules.isZeroAmountPaymentWithFee(transaction.transaction)) TransactionType.FEE else rawType?.let {
                    when (it) {
                        TransactionRawType.PROMO,
                        TransactionRawType.REFERRAL,
                        TransactionRawType.CASHBACK,
                        TransactionRawType.CUSTOM_CASHBACK,
                        TransactionRawType.PAYOUT -> throw InvalidObjectException("Transaction with type=${ResponseTransactionType.PAYMENT} and rawType=$rawType cannot be mapped to ${TransactionTypeNameReader}.")
                        TransactionRawType.ATM -> TransactionType.ATM
                        TransactionRawType.WEB_PAYMENT -> TransactionType.WEB_PAYMENT
                    }
                } ?: TransactionType.POS
                // FEE is reached both from this backend type and from the zero-amount PAYMENT rule
                // above, and both use the same FeeTransaction construction below.
                ResponseTransactionType.FEE -> TransactionType.FEE
                ResponseTransactionType.REVERT -> TransactionType.REVERT
                ResponseTransactionType.REFUND -> TransactionType.REFUND
                ResponseTransactionType.ORDER_CARD -> TransactionType.ORDER_CARD
                // Both cashback raw types collapse into a single CASHBACK type, and PAYOUT is
                // split off. A null rawType leaves it as a plain P2P_TRANSFER, and promo,
                // referral, ATM and web raw types throw.
                ResponseTransactionType.P2P_TRANSFER -> rawType?.let {
                    when (it) {
                        TransactionRawType.PROMO,
                        TransactionRawType.REFERRAL,
                        TransactionRawType.ATM,
                        TransactionRawType.WEB_PAYMENT -> throw InvalidObjectException("Transaction with type=${ResponseTransactionType.P2P_TRANSFER} and rawType=$rawType cannot be mapped to ${TransactionTypeNameProvider}.")
                        TransactionRawType.CASHBACK,
                        TransactionRawType.CUSTOM_CASHBACK -> TransactionType.CASHBACK
                        TransactionRawType.PAYOUT -> TransactionType.PAYOUT
                    }
                } ?: TransactionType.P2P_TRANSFER
                ResponseTransactionType.CASHOUT -> TransactionType.CASHOUT
                ResponseTransactionType.LOAD_VIA_BANK_ACCOUNT -> TransactionType.LOAD_VIA_BANK_ACCOUNT
                ResponseTransactionType.ATM_BALANCE_CHECK -> TransactionType.ATM_BALANCE_CHECK
                ResponseTransactionType.BRIVATEC -> TransactionType.BRIVATEC
                ResponseTransactionType.VIGNETTE_PAYMENT -> TransactionType.VIGNETTE_PAYMENT
                ResponseTransactionType.CREDIT_DISBURSEMENT -> TransactionType.CREDIT_DISBURSEMENT
                ResponseTransactionType.CREDIT_INSTALLMENT -> TransactionType.CREDIT_INSTALLMENT
                ResponseTransactionType.UTILITY_BILL_PAYMENT -> TransactionType.UTILITY_BILL_PAYMENT
                ResponseTransactionType.CRYPTO_TRADE -> TransactionType.CRYPTO_TRADE
                // The outer when covers every ResponseTransactionType, so a new response type must
                // be mapped here before this compiles.
                ResponseTransactionType.UNKNOWN -> TransactionType.UNKNOWN
            }
            // A missing mccCode becomes an empty string. operationType and status go through
            // valueOf, so unknown strings throw there too, while statusReason uses valueOfOrNull.
            val details = BaseTransactionImpl(
                id = transaction.transaction.id,
                key = transaction.transaction.key,
                timestamp = transaction.transaction.timestamp,
                type = uiType,
                mccCode = transaction.transaction.mccCode ?: "",
                operationType = TransactionOperationType.valueOf(transaction.transaction.operationType),
                amount = amount,
                status = TransactionStatus.valueOf(transaction.transaction.status),
                previousTransactionKey = transaction.transaction.previousTransactionKey,
                description = transaction.transaction.description,
                descriptionDetails = transaction.transaction.descriptionDetails,
                hidden = transaction.transaction.hidden,
                fee = rateFee,
                statusReason = TransactionStatusReason.valueOfOrNull(transaction.transaction.statusReason),
                rateFee = transaction.transaction.rateFee ?: BigDecimal.ZERO
            )
            // Every branch yields a Transaction. Where a branch needs nested data that is absent,
            // it logs a NotificationException through the repository's errorLogger and returns
            // BasicTransaction(details), so the row still maps with its base fields.
            return when (details.type) {
                TransactionType.TOP_UP -> TopUpTransaction(details)
                TransactionType.POS -> PaymentOnPOSTransaction(
                    details
                )
                TransactionType.ATM -> AtmTransaction(details)
                TransactionType.REVERT -> RevertTransaction(details)
                // The merchant name is passed as stored, unlike WEB_PAYMENT below, which
                // substitutes an empty string.
                TransactionType.REFUND -> RefundTransaction(details, transaction.transaction.merchantName)
                TransactionType.ORDER_CARD -> OrderPhysicalCardTransaction(details)
                // The receiver takes precedence: a row with a receiver is always treated as sent,
                // even if a sender is also present. A receiver without a phone number falls back
                // to BasicTransaction without looking at the sender.
                TransactionType.P2P_TRANSFER -> {
                    val receiver = transaction.transaction.receiver
                    if (receiver != null) {
                        val phoneNumber = receiver.phoneNumber
                        if (phoneNumber != null) {
                            // A null brandId gives a null provider, but a brandId that is not a
                            // PaymentProvider name throws from valueOf.
                            val provider = receiver.brandId?.let { PaymentProvider.valueOf(it) }
                            // reachedLimitParty is optional and is converted only when present,
                            // again through valueOf.
                            P2PSendTransaction(
                                details, P2PTransactionReceiver(
                                    receiver.displayName, phoneNumber, provider
                                ), transaction.transaction.reachedLimitParty?.let { P2PReachedLimitParty.valueOf(it) })
                        } else {
                            val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                    "with key ${details.key}. Reason: missing transaction.receiver.phoneNumber"
                            repository.errorLogger.log(NotificationException(logMessage))
                            BasicTransaction(details)
                        }
                    } else {
                        // A sender is checked only when there is no receiver, and a received
                        // transfer also needs the sender's phone number.
                        val sender = transaction.transaction.sender
                        if (sender != null) {
                            val phoneNumber = sender.phoneNumber
                            if (phoneNumber != null) {
                                P2PReceiveTransaction(
                                    details, P2PTransactionSender(phoneNumber, sender.name, sender.brandId)
                                )
                            } else {
                                val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                        "with key ${details.key}. Reason: missing transaction.sender.phoneNumber"
                                repository.errorLogger.log(NotificationException(logMessage))
                                BasicTransaction(details)
                            }
                        } else {
                            val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                    "with key ${details.key}. Reason: missing transaction.sender"
                            repository.errorLogger.log(NotificationException(logMessage))
                            BasicTransaction(details)
                        }
                    }
                }
                // There are three outcomes. A receiver with an iban gives a full recipient, a
                // receiver without one is logged and falls back, and no receiver at all still
                // yields a CashoutTransaction with a null recipient and nothing logged.
                TransactionType.CASHOUT -> {
                    val receiver = transaction.transaction.receiver
                    val iban = receiver?.iban
                    if (receiver != null && iban != null) {
                        CashoutTransaction(
                            baseTransaction = details, recipient = BankTransferTransactionReceiver(
                                name = receiver.displayName, accountAlias = receiver.accountAlias, iban = iban
                            )
                        )
                    } else if (receiver != null) {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.receiver.iban"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    } else {
                        CashoutTransaction(
                            baseTransaction = details, recipient = null
                        )
                    }
                }
                // Only the sender is required here. Its phoneNumber is passed through unchecked,
                // and a missing bankTransfer just leaves date and both detail lines null.
                TransactionType.LOAD_VIA_BANK_ACCOUNT -> {
                    val sender = transaction.transaction.sender

                    if (sender != null) {
                        val transfer = transaction.transaction.bankTransfer
                        LoadViaBankAccountTransaction(
                            details, TransactionSender(sender.phoneNumber, sender.name, sender.iban, sender.bank, sender.brandId), BankTransferTransactionInfo(
                                date = transfer?.date,
                                detailsLine1 = transfer?.detailsLine1,
                                detailsLine2 = transfer?.detailsLine2
                            )
                        )
                    } else {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.sender"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    }
                }
                TransactionType.REFERRAL -> ReferralTransaction(details)
                TransactionType.PROMO -> PromoTransaction(details)
                // A missing merchant name becomes an empty string.
                TransactionType.WEB_PAYMENT -> WebPaymentTransaction(details, transaction.transaction.merchantName ?: "")
                // A payout needs the same sender-with-phone data as a received P2P transfer, and
                // it is logged the same way when that data is missing.
                TransactionType.PAYOUT -> {
                    val sender = transaction.transaction.sender
                    if (sender != null) {
                        val phoneNumber = sender.phoneNumber
                        if (phoneNumber != null) {
                            PayoutTransaction(
                                details,
                                P2PTransactionSender(
                                    phoneNumber, sender.name, sender.brandId)
                            )
                        } else {
                            val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                    "with key ${details.key}. Reason: missing transaction.sender.phoneNumber"
                            repository.errorLogger.log(NotificationException(logMessage))
                            BasicTransaction(details)
                        }
                    } else {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.sender"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    }
                }
                TransactionType.ATM_BALANCE_CHECK -> AtmBalanceCheckTransaction(details)
                TransactionType.BRIVATEC -> BrivatecTransaction(details)
                // Even when the vignette is present, duration and vehicleType pass through
                // valueOf, so unknown strings throw instead of falling back.
                TransactionType.VIGNETTE_PAYMENT -> {
                    val vignette = transaction.transaction.vignette
                    if (vignette != null) {
                        VignetteTransaction(
                            details, VignetteTransactionInfo(
                                duration = VignetteDurationType.valueOf(vignette.duration),
                                durationCode = vignette.durationCode,
                                vehicleLicensePlate = vignette.vehicleLicensePlate,
                                vehicleType = VehicleType.valueOf(vignette.vehicleType),
                                vehicleTypeCode = vignette.vehicleTypeCode,
                                validFrom = vignette.validFrom,
                                validTo = vignette.validTo
                            )
                        )
                    } else {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.vignette"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    }
                }
                // The sender name is the only extra field, and a null one triggers the logged
                // fallback.
                TransactionType.CREDIT_DISBURSEMENT -> {
                    val senderName = transaction.transaction.senderName
                    if (senderName == null) {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.senderName"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    } else {
                        CreditDisbursementTransaction(details, senderName)
                    }
                }
                // The receiver name and contract signature date are copied from the nested
                // installment record, and a missing record falls back.
                TransactionType.CREDIT_INSTALLMENT -> {
                    val creditInstallment = transaction.transaction.creditInstallment
                    if (creditInstallment != null) {
                        CreditInstallmentTransaction(
                            details, CreditInstallmentInfo(
                                creditInstallment.receiverName,
                                creditInstallment.contractSignatureDate
                            )
                        )
                    } else {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.creditInstallment"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    }
                }
                // The invoice ids come from ubInvoices, which sits beside the row on DBTransaction
                // rather than inside it. A null list becomes an empty one, so invoices is never
                // null.
                TransactionType.UTILITY_BILL_PAYMENT -> {
                    val utilityBill = transaction.transaction.utilityBill
                    if (utilityBill != null) {
                        UtilityBillTransaction(
                            details, UtilityBillTransactionInfo(
                                providerName = utilityBill.providerName,
                                subscriptionAlias = utilityBill.subscriptionAlias,
                                accountNumber = utilityBill.accountNumber,
                                recipient = utilityBill.recipient,
                                providerLogo = utilityBill.providerLogo,
                                invoices = transaction.ubInvoices?.map { it.invoiceId } ?: emptyList()
                            )
                        )
                    } else {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.utilityBill"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    }
                }
                // This is the only typed branch with no fallback or logging: missing crypto
                // details simply give a null details object. The price is converted to Money in
                // its own stated currency.
                TransactionType.CRYPTO_TRADE -> {
                    val d = transaction.transaction.cryptoTradeDetails
                    val cryptoTradeDetails = if (d != null) {
                        val cryptoValue = d.price
                        CryptoTradeTransactionDetails(
                            symbol = d.symbol,
                            name = d.name,
                            cryptoIconUrl = d.cryptoIconUrl,
                            quantity = d.quantity,
                            price = cryptoValue.amount.toMoney(cryptoValue.currency)
                        )
                    } else null
                    CryptoTradeTransaction(details, cryptoTradeDetails)
                }
                // Reward data is required first, and then a sender with a phone number. The reward
                // info is fully built before the sender check, so it is discarded whenever that
                // later check fails.
                TransactionType.CASHBACK -> {
                    val reward = transaction.transaction.reward
                    if (reward != null) {
                        val merchant = reward.merchant
                        val merchantDomain = Merchant(
                            merchant.merchantId, merchant.name, merchant.name,
                            merchant.termsAndConditionsUrl
                        )
                        // Despite its name, this value fills the reward's amount after conversion
                        // to Money in its own currency.
                        val subscriptionFee = reward.amount
                        val configuration = reward.configuration
                        // type and subscriptionStatus go through valueOf and throw on unknown
                        // strings. The configuration limit is always converted, while
                        // redeemedAmount and earnedAmount are converted only when present.
                        val rewardTransactionInfo = RewardTransactionInfo(
                            id = reward.rewardId,
                            type = RewardType.valueOf(reward.type),
                            merchant = merchantDomain,
                            subscriptionStatus = RewardSubscriptionStatus.valueOf(reward.subscriptionStatus),
                            amount = subscriptionFee.amount.toMoney(subscriptionFee.currency),
                            configuration = RewardConfiguration(
                                rate = configuration.rate, limit = configuration.limit.let {
                                    it.amount.toMoney(
                                        it.currency
                                    )
                                }, expirationDate = configuration.expirationDate
                            ),
                            creationDate = reward.creationDate,
                            purchaseExternalId = reward.purchaseExternalId,
                            redeemedAmount = reward.redeemedAmount?.let { it.amount.toMoney(it.currency) },
                            earnedAmount = reward.earnedAmount?.let { it.amount.toMoney(it.currency) },
                            rewardTransactionDate = reward.rewardTransactionDate
                        )
                        // The sender check mirrors the payout branch, and a logged failure here
                        // still comes after all the reward mapping work above.
                        val sender = transaction.transaction.sender

                        if (sender != null) {
                            val phoneNumber = sender.phoneNumber

                            if (phoneNumber != null) CashbackTransaction(
                                details, rewardTransactionInfo, P2PTransactionSender(
                                    phoneNumber = phoneNumber,
                                    displayName = sender.name,
                                    brandId = sender.brandId
                                )
                            )
                            else {
                                val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                        "with key ${details.key}. Reason: missing transaction.sender.phoneNumber"
                                repository.errorLogger.log(NotificationException(logMessage))
                                BasicTransaction(details)
                            }
                        } else {
                            val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                    "with key ${details.key}. Reason: missing transaction.sender"
                            repository.errorLogger.log(NotificationException(logMessage))
                            BasicTransaction(details)
                        }
                    } else {
                        val logMessage = "Failed converting DB to Domain transaction of type=${details.type} " +
                                "with key ${details.key}. Reason: missing transaction.reward"
                        repository.errorLogger.log(NotificationException(logMessage))
                        BasicTransaction(details)
                    }
                }
                // Every fee field is optional and has a default. A missing feeType means
                // SUBSCRIPTION_PLAN_MONTHLY_FEE, and a missing classifier means MONTHLY. A missing
                // period becomes the calendar month of the timestamp, so a timestamp on the 14th
                // of a 30-day month gives the 1st through the 30th of that month.
                TransactionType.FEE -> {
                    val feeInfo = transaction.transaction.feeInfo
                    val feeType = feeInfo?.feeType?.let { FeeTransactionType.valueOf(it) }
                        ?: FeeTransactionType.SUBSCRIPTION_PLAN_MONTHLY_FEE
                    val period = feeInfo?.period?.let { LocalDatePeriod(it.from, it.to) }
                        ?: LocalDatePeriod(
                            from = details.timestamp.toLocalDate().with(TemporalAdjusters.firstDayOfMonth()),
                            to = details.timestamp.toLocalDate().with(TemporalAdjusters.lastDayOfMonth())
                        )
                    val classifier = feeInfo?.classifier?.let { FeeTransactionClassifier.valueOf(it) } ?: FeeTransactionClassifier.MONTHLY
                    // When the row has no localisation keys, the fixed fee title and subtitle keys
                    // are used instead.
                    FeeTransaction(
                        baseTransaction = details,
                        feeInfo = FeeTransactionInfo(
                            feeType = feeType, period = period, classifier = classifier
                        ),
                        localisedDescriptionKey = transaction.transaction.localisedDescriptionKey ?: "trn_history_fee_title",
                        localisedDescriptionDetailsKey = transaction.transaction.localisedDescriptionDetailsKey
                            ?: "trn_history_fee_subtitle"
                    )
                }
                // UNKNOWN maps straight to the base type and is not logged, unlike the fallbacks
                // above.
                TransactionType.UNKNOWN -> BasicTransaction(details)
            }
        }
    }
}
