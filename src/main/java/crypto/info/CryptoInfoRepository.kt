package crypto.info

import app.datasource.DradeBexDataSource

/** The answer to the crypto info prompt, stored as the services hub's "crypto marketing seen" flag. */
class CryptoInfoRepository(private val dataSource: DradeBexDataSource) {

    fun setCryptoInfoAccepted(accepted: Boolean) = dataSource.observeMarketingShown(accepted)
}
