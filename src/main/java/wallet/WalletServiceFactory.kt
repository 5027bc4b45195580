/*
 * Builds a PhyreGPayServiceImpl from injected Android, network and Tap and Pay dependencies.
 * createWalletService looks up card emulation only when NfcChecker reports NFC as available and
 * wraps the result, which may be null, in a CardEmulationHolder. It takes the repository from
 * apiService, which ApiServiceProvider fills by creating QuariVoApi from the injected Retrofit.
 */
package wallet

import android.content.Context
import android.nfc.NfcManager
import android.nfc.cardemulation.CardEmulation
import app.gpay.network.QuariVoApi
import app.gpay2.PhyreGPayServiceImpl
import app.nfc.CardEmulationHolder
import checks.Comparisons
import com.google.android.gms.tapandpay.TapAndPayClient
import dagger.internal.DoubleCheck
import device.nfc.NfcChecker
import gpay.impl.GPayRepositoryImpl
import javax.inject.Provider
import kx.ErrorLogger
import retrofit2.Retrofit

internal class WalletServiceFactory(
    val context: Context,
    val retrofit: Retrofit,
    val tapAndPayClient: TapAndPayClient,
    val cardStore: ErrorLogger,
    val nfcManager: NfcChecker,
) {
    val self: WalletServiceFactory = this

    // The repository is created once and reused by every service built here.
    var apiService: Provider<GPayRepositoryImpl> =
        DoubleCheck.provider(ApiServiceProvider<GPayRepositoryImpl>(this))

    fun createWalletService(): PhyreGPayServiceImpl {
        // cardEmulation is null when NFC is reported unavailable, when the system returns no
        // NfcManager, or when there is no default adapter.
        val cardEmulation = if (nfcManager.isAvailable()) {
            // This local nfcManager shadows the NfcChecker property only inside this branch; the
            // constructor call below still passes the NfcChecker.
            val nfcManager = context.getSystemService(Context.NFC_SERVICE) as? NfcManager
            nfcManager?.defaultAdapter?.let { CardEmulation.getInstance(it) }
        } else {
            null
        }
        val cardEmulationHolder = CardEmulationHolder(cardEmulation)
        return PhyreGPayServiceImpl(
            client = tapAndPayClient,
            tokenStore = cardEmulationHolder,
            phyreRepository = apiService.get(),
            logger = cardStore,
            nfcManager = nfcManager,
        )
    }

    /**
     * Reads factory.retrofit on each get call. Behind the DoubleCheck in apiService, that happens
     * only on the first get.
     */
    class ApiServiceProvider<T>(
        private val factory: WalletServiceFactory,
    ) : Provider<T> {
        override fun get(): T {
            val retrofit = factory.retrofit
            val apiService = retrofit.create(QuariVoApi::class.java)
            Comparisons.checkNotNull(apiService)
            // The cast to T is not checked at runtime because of erasure, so T must be
            // GPayRepositoryImpl or one of its supertypes.
            @Suppress("UNCHECKED_CAST")
            return GPayRepositoryImpl(apiService) as T
        }
    }
}
