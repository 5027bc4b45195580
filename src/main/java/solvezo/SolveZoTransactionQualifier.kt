package solvezo

import app.either2.Either
import app.either2.Outcome
import com.galnobex.configuration.domain.model.ConfigurationModel
import com.galnobex.transactions.domain.model.Transaction
import configuration.GetConfigurationUseCase
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * What BitTransactionsRefreshOnConnect reads: the configuration kept from the last fetch
 * (configurationStore), else the app's configuration fetched again (configurationFetcher).
 */
class SolveZoTransactionQualifier(val configurationFetcher: GetConfigurationUseCase) {
    val configurationStore = ConfigurationStore()

    /** The configuration last fetched; read is empty until one is written. */
    class ConfigurationStore {
        @Volatile
        private var configuration: ConfigurationModel? = null

        fun read(): Maybe<ConfigurationModel> = Maybe.fromCallable { configuration }

        fun write(configuration: ConfigurationModel) {
            this.configuration = configuration
        }
    }
}

/** A kept configuration is a Right. */
internal object CachedConfigurationMapper : (ConfigurationModel) -> Either<Unit, ConfigurationModel> {
    override fun invoke(configuration: ConfigurationModel): Either<Unit, ConfigurationModel> = Either.Right(configuration)
}

/**
 * Left passes through. With back-in-time credits on, every transaction is qualified (the server
 * answers its state); off, none is, so the transactions come back unchanged.
 */
internal class RemoteCommunicationsListenerHub(
    private val transactions: List<Transaction>,
    private val qualifier: SolveZoTransactionQualifier
) : (Either<Unit, Boolean>) -> Single<Either<Unit, SolveZoTransactionsQualifyResult>> {
    override fun invoke(enabled: Either<Unit, Boolean>): Single<Either<Unit, SolveZoTransactionsQualifyResult>> =
        when (enabled) {
            is Either.Left -> Single.just(enabled)
            is Either.Right -> Single.just(
                Either.Right(
                    if (enabled.value) SolveZoTransactionsQualifyResult(transactions.isNotEmpty(), transactions.map { it to Outcome.Right(Unit) })
                    else SolveZoTransactionsQualifyResult(false, emptyList())
                )
            )
        }
}
