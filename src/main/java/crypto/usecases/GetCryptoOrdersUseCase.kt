package crypto.usecases

/**
 * Fetches one page of an asset's orders.
 */
class GetCryptoOrdersUseCase(private val cryptoCurrenciesRepository: CryptoCurrenciesRepository) {

    suspend operator fun invoke(assetId: String, page: Int, pageSize: Int) =
        cryptoCurrenciesRepository.getOrders(assetId, page, pageSize)
}
