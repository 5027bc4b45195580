/*
 * On each Boolean signal, decides whether to enrich the captured transaction list with bit state.
 * When true, it reads the back-in-time flag from configuration, passes it to
 * RemoteCommunicationsListenerHub and then to SolveZoQualifyHandler. When false, it returns the
 * list as-is in a Right.
 */
package solvezo

import app.either2.Either
import com.galnobex.transactions.domain.model.Transaction
import datasource.DataSources
import io.reactivex.Single

internal class BitTransactionsRefreshOnConnect(
    private val useCase: SolveZoTransactionEnricher,
    private val transactions: List<Transaction>
) : (Boolean) -> Single<Either<Unit, List<Transaction>>> {
    override fun invoke(connected: Boolean): Single<Either<Unit, List<Transaction>>> =
        when {
            // Only the first configuration emitted is used. If the stream completes empty,
            // first(Either.Right(false)) supplies a disabled flag instead of failing the Single.
            connected -> {
                // One qualifier supplies both the store and the fetcher, so a fetched
                // configuration is stored in the same store that was read.
                val qualifier = useCase.solveZoTransactionQualifier
                val configurationStore = qualifier.configurationStore
                // Cached configuration first, otherwise fetched and stored
                configurationStore.read()
                    .map(CachedConfigurationMapper)
                    .toObservable()
                    .switchIfEmpty(DataSources.fetchAndStore(qualifier.configurationFetcher, configurationStore))
                    .map(ConfigurationToBackInTimeEnabledMapper())
                    .first(Either.Right(false))
                    .flatMap(RemoteCommunicationsListenerHub(transactions, qualifier))
                    .flatMap(
                        SolveZoQualifyHandler(useCase, transactions)
                    )
            }
            else -> Single.just(Either.Right(transactions))
        }
}
