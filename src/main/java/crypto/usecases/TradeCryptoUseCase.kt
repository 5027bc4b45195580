package crypto.usecases

import app.either2.Either
import com.galnobex.crypto_currencies.domain.model.CryptoAsset
import kotlinx.coroutines.flow.first

/**
 * Hands out the repository's asset flow, or the one asset with a given symbol.
 */
class TradeCryptoUseCase(val repository: CryptoCurrenciesRepository) {

    operator fun invoke() = repository.getAssets()

    // The first result decides: a failure is thrown, a missing symbol throws NoSuchElementException.
    suspend operator fun invoke(symbol: String): CryptoAsset =
        when (val assets = repository.getAssets().first()) {
            is Either.Right -> FindAssetBySymbol(assets.value, symbol)().first
            is Either.Left -> throw IllegalStateException(assets.value.toString())
        }
}
