/*
 * Provides the wallet DAO and the payment cards DAO from their Room databases and builds
 * SubscriptionPlansRepository from its five dependencies, all as static factory methods.
 */
package app.subscription

import app.billing.api.SubscriptionApi
import app.freemium.plans.SubscriptionPlansRepository
import app.payments.cards.PaymentCardStore
import app.splash.FreeSplashStore
import app.splash.SplashShownStore
import app.subscription.db.SubscriptionSyncer
import com.galnobex.app.db.room.PaymentCardsRoomDb
import com.galnobex.app.db.room.WalletRoomDb
import com.galnobex.network_2.DataSource
import wallet.WalletDao
import dagger.internal.Preconditions

object ProvidersModule {

    @JvmStatic
    fun provideWalletDao(
        roomDb: WalletRoomDb,
    ): WalletDao {
        val walletDao = roomDb.walletDao()
        // checkNotNullFromProvides throws NullPointerException when the DAO getter returns null,
        // so a null DAO fails at injection instead of at first use.
        Preconditions.checkNotNullFromProvides(walletDao)
        return walletDao
    }

    @JvmStatic
    fun providePaymentCardsDao(
        db: PaymentCardsRoomDb,
    ): PaymentCardStore {
        val paymentCardsDao = db.paymentCardsDao()
        Preconditions.checkNotNullFromProvides(paymentCardsDao)
        return paymentCardsDao
    }

    /**
     * Arguments go to the constructor in its declared order; the two preference stores arrive
     * under longer parameter names but become subscriptionPlansPrefs and eligibilityPrefs.
     */
    @JvmStatic
    fun provideSubscriptionPlansRepository(
        subscriptionApi: SubscriptionApi,
        dataSource: DataSource,
        subscriptionDao: SubscriptionSyncer,
        subscriptionPlansPrefsManager: FreeSplashStore,
        eligibleForPaidPlanForFreeSplashPrefsManager: SplashShownStore,
    ): SubscriptionPlansRepository = SubscriptionPlansRepository(
        subscriptionApi,
        dataSource,
        subscriptionDao,
        subscriptionPlansPrefsManager,
        eligibleForPaidPlanForFreeSplashPrefsManager,
    )
}
