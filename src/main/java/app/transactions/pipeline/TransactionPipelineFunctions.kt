/*
 * Turns repository stream steps into named function objects, so each can be passed to a reactive
 * operator. The shown types chain together in a few ways. A stored row or page becomes a domain
 * transaction or list. A key lookup is wrapped, tested and unwrapped. An empty local page triggers
 * a server fetch, whose response is stored and handed on. Successes go in Either.Right, and any
 * Throwable goes in Either.Left as a GenericError.
 */
package app.transactions.pipeline

import app.dateperiod.DbLocalDatePeriod
import app.either2.Either
import app.money.Money2
import app.reactive2.NullableWrapper
import app.transaction.BankTransferTransactionInfoEntity
import app.transaction.DBTransaction
import app.transaction.FeeTransactionEntity
import app.transaction.RewardTransactionInfoEntity
import app.transaction.TransactionCreditInstallmentEntity
import app.transaction.TransactionCryptoTradeEntity
import app.transaction.TransactionEntity
import app.transaction.TransactionInvoiceEntity
import app.transaction.TransactionMerchantEntity
import app.transaction.TransactionReceiverEntity
import app.transaction.TransactionRewardConfigurationEntity
import app.transaction.TransactionSenderEntity
import app.transaction.TransactionVignetteEntity
import app.transaction.UtilityBillTransactionEntity
import com.galnobex.domain.money.Money
import com.galnobex.transactions.data.network.contract.TransactionResponse
import com.galnobex.transactions.data.network.contract.TransactionsResponse
import com.galnobex.transactions.domain.model.Transaction
import errors.AccountErrorSource
import errors.ApiError
import result.ApiResult
import result.GenericError
import java.time.LocalDate

// The steps of TransactionRepositoryImpl's streams, each under the name the repository uses.

private fun Money.toMoney2() = Money2(value, currency)

/** The stored transaction found for a key, as a domain transaction. */
class MapTransactionItem(private val repository: TransactionRepositoryImpl) : (DBTransaction) -> Transaction {
    // Uses the repository's static converter, passing the repository in explicitly.
    override fun invoke(row: DBTransaction): Transaction = TransactionRepositoryImpl.toDomainTransaction(repository, row)
}

/** Stored rows as domain transactions, in their order. */
class MapTransactionList(private val repository: TransactionRepositoryImpl) : (List<DBTransaction>) -> List<Transaction> {
    /**
     * Converts one row at a time, keeping order; an empty list gives an empty list.
     */
    override fun invoke(rows: List<DBTransaction>): List<Transaction> = rows.map { TransactionRepositoryImpl.toDomainTransaction(repository, it) }
}

/**
 * Another name for the same list mapper.
 */
typealias TransactionListMapper = MapTransactionList

/**
 * Right is the success side; a locally found transaction is never turned into a failure.
 */
object WrapLocalTransactionAsSuccess : (Transaction) -> Either<ApiResult<AccountErrorSource>, Transaction> {
    override fun invoke(transaction: Transaction) = Either.Right(transaction)
}

/**
 * The list form of the local success wrapper, with the list passed on unchanged.
 */
object WrapAsSuccessIdentity : (List<Transaction>) -> Either<ApiResult<AccountErrorSource>, List<Transaction>> {
    override fun invoke(transactions: List<Transaction>) = Either.Right(transactions)
}

/** A failed stream ends with its error as a failure value. */
object WrapThrowableAsFailure : (Throwable) -> Either<ApiResult<AccountErrorSource>, Nothing> {
    /**
     * Nothing as the success type lets this failure fit a stream of any success type.
     */
    override fun invoke(error: Throwable) = Either.Left(GenericError(error))
}

/**
 * These names and WrapThrowableAsFailure are all the same object.
 */
typealias WrapPageErrorAsFailure = WrapThrowableAsFailure
typealias WrapErrorAsFailure = WrapThrowableAsFailure

/** The transaction with the key in a page, or an empty wrapper. */
class FindTransactionByKey(private val key: String) : (List<Transaction>) -> NullableWrapper<Transaction> {
    /**
     * If several transactions share the key, the first one wins; with no match, the wrapper holds
     * null.
     */
    override fun invoke(transactions: List<Transaction>) = NullableWrapper(transactions.firstOrNull { it.key == key })
}

/**
 * Serves as the filter that must pass before UnwrapCachedValue runs.
 */
class HasCachedValue : (NullableWrapper<*>) -> Boolean {
    override fun invoke(wrapper: NullableWrapper<*>) = wrapper.value != null
}

class UnwrapCachedValue<T : Any> : (NullableWrapper<T>) -> T {
    /**
     * Throws NullPointerException on an empty wrapper, so it may run only after HasCachedValue
     * returned true.
     */
    override fun invoke(wrapper: NullableWrapper<T>): T = wrapper.value!!
}

/**
 * A page found locally is kept; an empty one is loaded from the server (and stored) instead.
 */
class LoadTransactionPageIfNeeded(
    private val page: Int,
    private val repository: TransactionRepositoryImpl,
    private val date: LocalDate
) : (Either<ApiResult<AccountErrorSource>, List<Transaction>>) -> dj0.k_2<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {
    /**
     * The null-safe comparison treats failures as found. Right with 3 rows is emitted as is. A
     * Left gives a null right side, and null != false is true, so the failure is kept. Only Right
     * with an empty list triggers the server fetch, whose result is wrapped as success.
     */
    override fun invoke(local: Either<ApiResult<AccountErrorSource>, List<Transaction>>) =
        if (local.getRightOrNull()?.isNotEmpty() != false) dj0.k_2.d(local)
        else sj0.l_2(repository.fetchTransactionPage(date, page), WrapAsSuccessIdentity).l()
}

/** A page loaded by date goes to the repository's transaction stream, which the caller then follows. */
class TransactionsFetchFlow(private val repository: TransactionRepositoryImpl) :
    (List<Transaction>) -> org.reactivestreams.Publisher<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {
    override fun invoke(transactions: List<Transaction>): org.reactivestreams.Publisher<Either<ApiResult<AccountErrorSource>, List<Transaction>>> {
        // The page is pushed into the shared processor before the processor itself is returned for
        // the caller to follow.
        repository.transactionsProcessor.J(Either.Right(transactions))
        return repository.transactionsProcessor
    }
}

/**
 * After the server hid the transaction, the stored one with the key is announced as changed and
 * handed on; a refused hide ends in the server's error.
 */
class LoadTransactionsWithCache(private val repository: TransactionRepositoryImpl, private val key: String) :
    (retrofit2.Response<Unit>) -> io.reactivex.rxjava3.core.Single<Either<ApiError<AccountErrorSource>, Transaction>> {
    /**
     * An unsuccessful response becomes a Single error carrying an HttpException, not a Left value.
     * On success, the stored row for the key is mapped to a domain transaction, passed to
     * TransactionUpdateLambda, then wrapped as Right.
     */
    override fun invoke(response: retrofit2.Response<Unit>): io.reactivex.rxjava3.core.Single<Either<ApiError<AccountErrorSource>, Transaction>> =
        if (!response.isSuccessful) io.reactivex.rxjava3.core.Single.error(retrofit2.HttpException(response))
        else pj0.s_2(pj0.s_2(repository.localDataSource.getTransactionsForAccount(key), MapTransactionItem(repository))) { transaction ->
            TransactionUpdateLambda(repository)(transaction)
            // The cast widens Right so the lambda returns the declared Either type.
            Either.Right(transaction) as Either<ApiError<AccountErrorSource>, Transaction>
        }.toSingle()
}

/** Stores the page of transactions the server sent and hands on the stored rows. */
class TransactionPageMapper(private val repository: TransactionRepositoryImpl) : (TransactionsResponse) -> dj0.t_2<List<DBTransaction>> {
    override fun invoke(response: TransactionsResponse): dj0.t_2<List<DBTransaction>> {
        // Each server transaction is converted on its own, keeping the page order.
        val rows = response.transactions.map { it.toDbTransaction() }
        // Saving happens inside invoke, before anything is emitted. saveDbTransactions goes in
        // list order and stops at the first row that throws.
        repository.localDataSource.saveDbTransactions(rows)
        // The emitted rows are the ones just built, not read back from the database.
        return dj0.t_2.e(rows)
    }

    /**
     * Enum fields are stored by name and money is copied into Money2. Each optional nested part
     * stays null when the response lacks it. Invoices are null when there is no utility bill or no
     * invoice list, and saveDbTransaction then skips saving them. Otherwise each invoice is paired
     * with this transaction's id.
     */
    private fun TransactionResponse.toDbTransaction() = DBTransaction(
        TransactionEntity(
            id, key, timestamp, operationType.name, mccCode, type.name, amount.toMoney2(),
            reward?.let { r ->
                RewardTransactionInfoEntity(
                    r.id, r.type.name, TransactionMerchantEntity(r.merchant.id, r.merchant.name, r.merchant.logo, r.merchant.termsAndConditionsUrl),
                    r.subscriptionStatus.name, r.amount.toMoney2(),
                    TransactionRewardConfigurationEntity(r.configuration.rate, r.configuration.limit.toMoney2(), r.configuration.expirationDate),
                    r.creationDate, r.purchaseExternalId, r.redeemedAmount?.toMoney2(), r.earnedAmount?.toMoney2(), r.rewardTransactionDate
                )
            },
            fixedFee, rateFee, status.name, statusReason?.name, reachedLimit?.name, description, descriptionDetails,
            rawType?.name, hidden, previousTransactionKey, index,
            sender?.let { TransactionSenderEntity(it.phoneNumber, it.name, it.iban, it.bank, it.brandId) },
            receiver?.let { TransactionReceiverEntity(it.accountAlias, it.iban, it.displayName, it.phoneNumber, it.brandId?.name) },
            bankTransfer?.let { BankTransferTransactionInfoEntity(it.date, it.detailsLine1, it.detailsLine2) },
            merchantName, senderName,
            utilityBill?.let { UtilityBillTransactionEntity(it.providerName, it.subscriptionAlias, it.accountNumber, it.recipient, it.providerLogo) },
            vignette?.let { TransactionVignetteEntity(it.duration.name, it.durationCode, it.vehicleLicensePlate, it.vehicleType.name, it.vehicleTypeCode, it.validFrom, it.validTo) },
            creditInstallment?.let { TransactionCreditInstallmentEntity(it.receiverName, it.contractSignatureDate) },
            feeInfo?.let { FeeTransactionEntity(it.feeType.name, DbLocalDatePeriod(it.period.from, it.period.to), it.classifier.name) },
            localisedDescriptionKey, localisedDescriptionDetailsKey, reachedLimitParty?.name,
            cryptoTradeDetails?.let { TransactionCryptoTradeEntity(it.symbol, it.name, it.cryptoIconUrl, it.quantity, it.price.toMoney2()) }
        ),
        utilityBill?.invoices?.map { TransactionInvoiceEntity(it, id) }
    )
}
