package app.di2

import android.app.Application
import android.content.Context
import app.pas.callbacks.PaymentModuleProvider
import app.resources.ResourceProvider
import app.settings2.AppPreferences
import app.supply.Supplier2
import appcontext.ContextHolder
import com.galnobex.GalnoBex
import com.galnobex.GalnoBexBase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import configuration.GetConfigurationUseCase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import datastore2.ApplicationProvider
import security2.SecurityStateManager

/**
 * The app graph: one per process, made by HiltApplication's component supplier. It creates the
 * program's shared objects on first use and hands them to GalnoBex, to the entry points listed
 * in GalnoBexBase and to the activity, fragment, view-model, service and worker components that
 * it builds.
 */
class AppComponent(@JvmField val applicationContextModule: ContextHolder) : GalnoBexBase() {

    val application: Application get() = ApplicationProvider.provideApplication(applicationContextModule)
    val context: Context get() = application

    @JvmField val gsonProvider: Supplier2<Gson> = single { network.networkGson() }
    @JvmField val sessionNetworkControllerProvider = single { com.galnobex.network.SessionNetworkController() }
    /** The wallet API (m-api): configuration and the other DI services. */
    @JvmField val walletRetrofitProvider = single {
        dashboard.ui.AppModule.createRetrofit(app.cache.HttpCacheHolder.INSTANCE.cache.newClientBuilder().build(), gsonProvider.get(), sessionNetworkControllerProvider.get())
    }
    @JvmField val configurationServiceProvider = single { walletRetrofitProvider.get().create(app.configuration.ConfigurationService::class.java) }
    @JvmField val preferencesProvider: Supplier2<AppPreferences> = single { AppPreferences(context, gsonProvider.get()) }
    @JvmField val securityStateProvider: Supplier2<SecurityStateManager> = single { SecurityStateManager(context) }
    @JvmField val configurationProvider: Supplier2<GetConfigurationUseCase> = single {
        GetConfigurationUseCase(configuration.fetch.ConfigurationRepository(configurationServiceProvider.get(), missing("PhyreRoomDb's phyreDao (the ConfigurationStore)")))
    }

    @JvmField val resourceManagerProvider: Supplier2<ResourceProvider> = single { missing("a ResourceProvider (LokaliseStringResources needs KeyNameReplacer, CachedIdResolver, ResourceIdResolver)") }
    @JvmField val errorMapperProvider: Supplier2<ResourceProvider> = resourceManagerProvider
    @JvmField val logSink: Supplier2<app.telemetry.LogSink<analytics3.AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>> = single { missing("the analytics LogSink (RoutingLogSink over Mixpanel and MoEngage loggers)") }
    @JvmField val scanResultStoreProvider = logSink
    @JvmField val moEngageLoggerProvider: Supplier2<app.telemetry.LogSink<analytics3.MoEngageLog, analytics3.MoEngageIdentity>> = single { missing("the MoEngage LogSink") }
    @JvmField val sessionManagerProvider: Supplier2<com.galnobex.network.SessionManager> = single { missing("SessionManager's SecureSharedPrefs, DispatcherFactory, AppLogger") }
    @JvmField val velreNixRepository: Supplier2<landetro.VelreNixRepository> = single { missing("a VelreNixRepository implementation") }
    @JvmField val velreNixEnabledProvider = single { landetro.IsVelreNixEnabledUseCase(configurationProvider.get()) }
    @JvmField val profileFlowProvider: Supplier2<domain.profile.ProfileFlowProvider> = single { missing("UserProfileRepositoryImpl's local source and DAO") }
    @JvmField val appUpdatesProvider: Supplier2<update.prompt.GetAppUpdatesUseCase> = single { missing("update.prompt.GetAppUpdatesUseCase") }
    @JvmField val softUpdateDismissedProvider: Supplier2<update.prompt.SetSoftUpdateDismissedUseCase> = single { missing("update.prompt.SetSoftUpdateDismissedUseCase") }
    @JvmField val appConfigurationProvider = single {
        appconfiguration2.GetAppConfigurationUseCase(appconfiguration2.AppConfigurationRepositoryImpl(configurationServiceProvider.get()))
    }
    @JvmField val deepLinkRouterProvider = single { deeplink.DeepLinkRouter(emptySet()) }
    @JvmField val clipboardManagerProvider: Supplier2<clipboard.PhyreClipboardManager> = single { missing("clipboard.PhyreClipboardManager") }
    @JvmField val supportChatProvider: Supplier2<app.wallet.flow.SupportChatRepository> = single { missing("SupportChatRepository's balance and profile sources") }
    @JvmField val cryptoAssetUseCaseProvider: Supplier2<crypto.usecases.GetCryptoAssetUseCase> = single { missing("a CryptoCurrenciesRepository") }
    @JvmField val cryptoOrdersRepositoryProvider: Supplier2<Any> = single { missing("the crypto orders repository") }

    @JvmField val kycRepository: Supplier2<kyc2.KycRepository> = single { missing("KycRepositoryImpl's KycLocalDataSource") }
    @JvmField val verificationStatusService = single { kyc2.KycInfoUseCase(kycRepository.get()) }
    @JvmField val paymentsActivationService: Supplier2<com.galnobex.ui.payment.digitization.PaymentsActivationService> = single { missing("PaymentsActivationService's TokenService, PreferencesStore, PinDependencies") }
    @JvmField val paymentsActivationManager = single {
        com.galnobex.ui.payment.digitization.PaymentsActivationManager(
            androidx.work.WorkManager.getInstance(context), paymentsActivationService.get())
    }

    override fun getNotificationStore(): app.work.notification.ForegroundInfoFactory = missing("a ForegroundInfoFactory (notifications.ChannelRegistry)")

    override fun getApiService(): remote.ApiService = remote.ApiService::class.java.let { com.galnobex.network_2.RestClient.createService(it) }

    override fun getAnalyticsLogger() = logSink.get()

    override fun getPaymentsActivationManager() = paymentsActivationManager.get()

    override fun getKycStatusUseCase() = verificationStatusService.get()

    fun updateInSplashCompletables(): Set<dj0.b_2> = emptySet<dj0.b_2>()

    fun dradeBexViewModel(): androidx.lifecycle.ViewModel = missing("DradeBexViewModel's FeatureServicesRepository, NotificationRouter, SettingsRepository")

    fun newPaymentModuleProvider(): PaymentModuleProvider = missing("PaymentModuleProvider's DeviceStateProvider, DeviceInfoProvider and EncryptUseCase")

    override fun appPreferences(): AppPreferences = preferencesProvider.get()

    override fun getSharedPrefs(): AppPreferences = preferencesProvider.get()

    override fun getGson(): Gson = gsonProvider.get()

    /** Fills the application's fields before its onCreate goes on. */
    override fun initialize(galnoBex: GalnoBex) {
        galnoBex.component = this
        app.cache.HttpCacheHolder.INSTANCE = app.cache.HttpCacheHolder(galnoBex)
        val security = securityStateProvider.get()
        galnoBex.networkHelper = security
        galnoBex.singleLockGrant = security
    }

    override fun initialize() {
    }

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ComponentHolder(this)

    override fun serviceComponentBuilder(): ServiceComponentBuilder = ComponentRef(this)

    companion object {
        /** A provider that makes its object once, on the first get(). */
        @JvmStatic
        fun <T> single(make: () -> T): Supplier2<T> {
            val value by lazy(make)
            return Supplier2 { value }
        }

        /** Fails naming the part of the graph that another part of the program has yet to give. */
        @JvmStatic
        fun missing(what: String): Nothing = throw IllegalStateException("not in the app graph yet: $what")

        @JvmStatic
        fun provideContext(appComponent: AppComponent): AppComponent = appComponent

        @JvmStatic
        fun provideAnalytics(appComponent: AppComponent): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(appComponent.context)
    }
}
