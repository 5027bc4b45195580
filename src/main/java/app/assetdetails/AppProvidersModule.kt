/*
 * Supplies the app's shared objects through static factory methods: each takes its inputs as
 * parameters and either builds a new object or returns one held by an object it is given. The
 * module keeps no state of its own, but the resource provider method changes the registry passed
 * to it. The DAO methods only fetch a DAO from a database passed in, while the wallet database is
 * built here.
 */
package app.assetdetails

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.room.Room
import com.google.gson.Gson
import com.galnobex.app.db.room.PhyreRoomDb
import com.galnobex.app.db.room.SubscriptionsRoomDb
import com.galnobex.app.db.room.WalletRoomDb
import com.galnobex.core.generic_state.DaldaLixManagerImpl
import com.galnobex.network_2.RemoteDataSource
import app.analytics.mixpanel.MixpanelAnalyticsLogger
import dispatch.Dispatcher
import app.resources2.Registry
import app.resources2.ResourceLookup
import app.localize.LocalizationFactory
import app.localize.ResourceIdResolver
import app.navigation.FragmentStarter
import app.cache.HttpCacheHolder
import app.pagination.PaginationObserver
import payments.PaymentCardsService
import payments.RemotePaymentCardsService
import user.profile.UserProfileDao
import app.resources.LokaliseStringResources
import app.resources.ResourceProvider
import app.subscription.db.SubscriptionSyncer
import app.supply.Supplier2
import app.telemetry.LogSink
import app.telemetry.RoutingLogSink
import javax.inject.Provider
import retrofit2.Retrofit

object AppProvidersModule : Supplier2 {

    /**
     * The manager is given the fragment's child fragment manager, so it works on that fragment's
     * children rather than on the activity's fragments.
     */
    @JvmStatic
    fun provideDaldaLixManager(
        fragment: Fragment,
        resourceManager: ResourceProvider,
        factory: FragmentStarter,
    ): DaldaLixManagerImpl {
        return DaldaLixManagerImpl(fragment.childFragmentManager, resourceManager, factory)
    }

    /**
     * Both providers are resolved on each call, so the returned RoutingLogSink holds one instance
     * from each, passed in that order.
     */
    @JvmStatic
    fun provideCombinedAnalyticsLogger(
        mixpanelAnalyticsLogger: Provider<LogSink>,
        moEngageAnalyticsLogger: Provider<LogSink>,
    ): RoutingLogSink {
        return RoutingLogSink(mixpanelAnalyticsLogger.get(), moEngageAnalyticsLogger.get())
    }

    @JvmStatic
    fun provideLocalDataSource(
        appScopeRepeater: Dispatcher,
        gson: Gson,
    ): MixpanelAnalyticsLogger {
        return MixpanelAnalyticsLogger(appScopeRepeater, gson)
    }

    @JvmStatic
    fun providePaymentCardsService(remoteDataSource: RemoteDataSource): RemotePaymentCardsService{
        return remoteDataSource.paymentCardsService
    }

    /**
     * Retrofit generates the PaymentCardsService implementation from the interface, using whatever
     * base URL and converters the given Retrofit carries.
     */
    @JvmStatic
    fun providePaymentCardsApi(retrofit: Retrofit): PaymentCardsService {
        return retrofit.create(PaymentCardsService::class.java)
    }

    @JvmStatic
    fun provideNetworkClient(phyreNetworking: HttpCacheHolder): PaginationObserver {
        return phyreNetworking.cache.cache
    }

    @JvmStatic
    fun provideResourceManager(
        application: Application,
        localDynamicKeyLokaliseManager: Registry,
        resourceMappers: Set<ResourceLookup>,
        resIdResolver: ResourceIdResolver
    ): LokaliseStringResources {
        // Every mapper in the set is added to the registry's items before the resources are built,
        // so each call changes the shared registry; an empty set leaves it unchanged.
        for (resourceStringMapper in resourceMappers) {
            localDynamicKeyLokaliseManager.items.add(resourceStringMapper)
        }
        val replacingResources = LocalizationFactory.createResources(
            application,
            application.resources
        )
        return LokaliseStringResources(
            replacingResources,
            localDynamicKeyLokaliseManager,
            resIdResolver
        )
    }

    @JvmStatic
    fun provideSubscriptionsDao(db: SubscriptionsRoomDb): SubscriptionSyncer {
        return db.subscriptionsDao()
    }

    @JvmStatic
    fun providePhyreDao(phyreRoomDb: PhyreRoomDb): UserProfileDao{
        return phyreRoomDb.secondaryDao()
    }

    /**
     * When the schema version changes with no migration supplied, whether up or down, Room drops
     * and recreates the tables instead of failing, so stored wallet data is lost.
     */
    @JvmStatic
    fun provideWalletRoomDb(
        application: Application,
    ): WalletRoomDb {
        return Room.databaseBuilder(
            application,
            WalletRoomDb::class.java,
            "wallet_db"
        ).fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }

}
