package crypto.usecases

import com.galnobex.crypto_currencies.domain.model.CryptoOrder

/**
 * Fetches one page of an asset's orders.
 */
class GetCryptoOrdersUseCase(private val cryptoCurrenciesRepository: CryptoCurrenciesRepository) {

    suspend operator fun invoke(assetId: String, page: Int, pageSize: Int) =
        cryptoCurrenciesRepository.getOrders(assetId, page, pageSize)

    // The first three orders, or null when the fetch failed.
    suspend operator fun invoke(assetId: String): List<CryptoOrder>? =
        invoke(assetId, 1, 3).getRightOrNull()?.orders
}
