package datasource

import app.either2.Either
import app.reactive2.adaptFlowable
import com.galnobex.configuration.domain.model.ConfigurationModel
import configuration.GetConfigurationUseCase
import solvezo.SolveZoTransactionQualifier

object DataSources {
    /** Fetches the configuration (the first answer of the app's rx3 stream) and keeps a fetched one in store; a failure is a Left. */
    fun fetchAndStore(
        fetcher: GetConfigurationUseCase,
        store: SolveZoTransactionQualifier.ConfigurationStore
    ): io.reactivex.Observable<Either<Unit, ConfigurationModel>> =
        adaptFlowable(fetcher.getConfiguration(true)).take(1).toObservable().map { result ->
            when (result) {
                is Either.Left -> Either.Left.unit
                is Either.Right -> Either.Right(result.value.also(store::write))
            }
        }
}
