package app.gpay2

import com.google.android.gms.tapandpay.TapAndPayClient
import kx.ErrorLogger
import wallet.WalletServiceFactory

/** The Google Pay module's object graph, built over the wallet service factory. */
class GPayStore internal constructor(factory: WalletServiceFactory) {
    val componentImpl: Component = Component(factory)

    class Component internal constructor(factory: WalletServiceFactory) {
        val tapAndPayClient: TapAndPayClient = factory.tapAndPayClient
        val logger: ErrorLogger = factory.cardStore
        val walletService: PhyreGPayServiceImpl by lazy { factory.createWalletService() }
    }
}
