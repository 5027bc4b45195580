/*
 * Fetches the user's saved payment cards from the account module of a wallet manager that is
 * obtained lazily. The result is kept in static fields: the latest list and a synced flag. The
 * optional callback runs only on success. An error is only logged, so the earlier cache and flag
 * stay as they were.
 */
package payment.cards

import app.pas.callbacks.PaymentModuleProvider as WalletManager
import com.galnobex.GalnoBex
import com.galnobex.mpsdk.api.io.MPSDKError
import com.galnobex.mpsdk.api.io.RetrieveCardsListener
import com.galnobex.mpsdk.api.io.SavedCreditCard
import com.galnobex.mpsdk.impl.PaymentModuleImpl
import logging.AppLogger as AppLog

object PaymentCardSync {

    /**
     * Lazy, so walletManager is read from GalnoBex.instance on the first sync rather than when
     * this object loads.
     */
    private val paymentApiLazy = lazy<WalletManager> {
        GalnoBex.instance.walletManager
    }

    @JvmStatic
    var cardsSynced = false

    @JvmStatic
    var cachedCards: List<SavedCreditCard>? = null

    @JvmStatic
    fun syncCards(onCardsRetrieved: ((List<SavedCreditCard>) -> Unit)?) {
        AppLog.log("Syncing payment cards...")

        // The sync is skipped only when a payment module instance exists but has no authentication
        // token. When there is no instance at all, the sync still goes ahead.
        if (PaymentModuleImpl.getInstance() != null && !PaymentModuleImpl.getInstance()!!
                .hasAuthenticationToken()
        )
            return

        val accountModule = paymentApiLazy.value.getAccountModule();
        accountModule.retrieveCards(object : RetrieveCardsListener {
            override fun onRetrievedCards(cards: List<SavedCreditCard>) {
                // The cache and flag are set before the callback runs, so code called from the
                // callback sees the new list.
                cachedCards = cards
                cardsSynced = true
                onCardsRetrieved?.invoke(cards)
                AppLog.log("${cards.size} payment cards synced successfully.")
            }

            override fun onError(error: MPSDKError) {
                AppLog.log("Error while syncing payment cards.")
            }
        })
    }

}
