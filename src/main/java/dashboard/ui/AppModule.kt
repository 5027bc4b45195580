/*
 * Static factories for app-wide dependencies: a Retrofit instance on the wallet API base URL with
 * Gson conversion and three call adapter factories, service interfaces created from a passed
 * Retrofit, two Room databases that are rebuilt when no migration applies, and a
 * ResourceIdResolver shared through a weak reference. The service factories depend on a Retrofit
 * such as the one from createRetrofit.
 */
package dashboard.ui

import android.app.Application

import api.ExchangeRatesApi

import app.localize.CachedIdResolver
import app.localize.ResourceIdResolver
import app.network.adapter.CallResultAdapterFactory
import app.network.adapter.FlowResultCallAdapterFactory
import app.network.errors.NetworkErrorMapper

import com.google.gson.Gson
import com.galnobex.app.db.room.PaymentCardsRoomDb
import com.galnobex.app.db.room.SubscriptionsRoomDb
import com.galnobex.network.SessionNetworkController

import java.lang.ref.Reference
import java.lang.ref.WeakReference

import network.NetworkErrorHandlerRef

import okhttp3.OkHttpClient

import wallet.balances.WalletBalancesService

import retrofit2.Retrofit as x_2
import retrofit2.converter.gson.GsonConverterFactory
import androidx.room.Room

object AppModule {

    @JvmStatic
    fun createFxExchangeService(retrofit: x_2): ExchangeRatesApi {
        // a_2.c receives the Retrofit instance and the service class, and its result is cast, so a
        // result of any other type fails with ClassCastException.
        return com.google.android.gms.internal.mlkit_common.a_2.c(retrofit, "retrofit", ExchangeRatesApi::class.java,
                "retrofit.create(FXExchangeService::class.java)") as ExchangeRatesApi
    }

    @JvmStatic
    fun providePaymentCardsDb(application: Application): PaymentCardsRoomDb {
        val builder = Room.databaseBuilder(application, PaymentCardsRoomDb::class.java, "payment_cards_db")
        // The same two fallback calls are applied to the subscriptions database.
        builder.fallbackToDestructiveMigrationOnDowngrade()
        // On an upgrade with no matching migration, Room drops and recreates the tables instead of
        // failing to open, so the stored cards are lost.
        builder.fallbackToDestructiveMigration()
        return builder.build()
    }

    @JvmStatic
    fun createRetrofit(okHttpClient: OkHttpClient, gson: Gson, sessionNetworkController: SessionNetworkController): x_2 {
        val builder = x_2.Builder()
        builder.baseUrl(com.galnobex.network.ServerUrls.walletApi)
        builder.client(okHttpClient)
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        // Retrofit tries call adapter factories in registration order and uses the first one that
        // accepts a return type. The two result adapters therefore see every service method first,
        // and the Rx factory is reached only for types they decline. Each adapter gets its own
        // mapper and handler wrapped around the same sessionNetworkController.
        builder.addCallAdapterFactory(CallResultAdapterFactory(
                NetworkErrorMapper(), NetworkErrorHandlerRef(sessionNetworkController)))
        builder.addCallAdapterFactory(FlowResultCallAdapterFactory(
                NetworkErrorMapper(), NetworkErrorHandlerRef(sessionNetworkController)))
        builder.addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
        return builder.build()
    }

    // Reuses the cached instance while it is still reachable
    @JvmStatic
    fun provideNetworkStateMonitor(application: Application): ResourceIdResolver {
        // ai.b_2.d is a static slot that holds only a weak reference. Once no caller keeps the
        // resolver, get() returns null and a new CachedIdResolver is built and stored below.
        val cached: Reference<*>? = ai.b_2.d
        var resolver: ResourceIdResolver?
        if (cached != null) {
            resolver = cached.get() as ResourceIdResolver?
            if (resolver != null) {
                return resolver
            }
        }
        resolver = CachedIdResolver(application)
        ai.b_2.d = WeakReference(resolver)
        return resolver
    }

    @JvmStatic
    fun provideSubscriptionsDb(application: Application): SubscriptionsRoomDb {
        val builder = Room.databaseBuilder(application, SubscriptionsRoomDb::class.java, "subscriptions_db")
        builder.fallbackToDestructiveMigrationOnDowngrade()
        builder.fallbackToDestructiveMigration()
        return builder.build()
    }

    @JvmStatic
    fun createWalletBalanceService(retrofit: x_2): WalletBalancesService {
        return com.google.android.gms.internal.mlkit_common.a_2.c(retrofit, "retrofit", WalletBalancesService::class.java,
                "retrofit.create(WalletBalanceService::class.java)") as WalletBalancesService
    }
}
