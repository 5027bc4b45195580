package app.di2

import kotlinx.coroutines.launch
import android.app.Application
import android.content.Context
import app.navigation.TopActivityStarter
import app.pas.callbacks.PaymentModuleProvider
import app.popup.PopupRegistry
import app.quavazo.PendingAuthCoordinator
import app.quavazo.PendingAuthPopupFactory
import app.resources.ResourceProvider
import app.settings2.AppPreferences
import app.supply.Supplier2
import appcontext.ContextHolder
import com.galnobex.GalnoBex
import com.galnobex.GalnoBexBase
import com.galnobex.gson.common.deserializer.JSONObjectDeserializer
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import configuration.GetConfigurationUseCase
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import datastore2.ApplicationProvider
import org.json.JSONObject
import security2.SecurityStateManager
import session.SessionManager2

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
    /** The wallet API (m-api): configuration and the other DI services; its calls carry the session token and keep a new one. */
    @JvmField val walletRetrofitProvider = single {
        dashboard.ui.AppModule.createRetrofit(app.cache.HttpCacheHolder.INSTANCE.cache.newClientBuilder()
            .addInterceptor(net.landevex.AuthTokenInterceptor(network.AuthHeaderInterceptor(securityStateProvider.get()), network.UserTokenSaver(securityStateProvider.get())))
            .build(), gsonProvider.get(), sessionNetworkControllerProvider.get())
    }
    /** The reference server (offers catalogue): the wallet Retrofit at BASE_URL_REFERENCE, also adapting RxJava 2 calls. */
    @JvmField val referenceRetrofitProvider = single {
        walletRetrofitProvider.get().newBuilder().baseUrl(com.galnobex.network.ApiConstants.BASE_URL_REFERENCE)
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()).build()
    }
    @JvmField val remoteSyncDataSourceProvider = single { remote.RemoteSyncDataSource(referenceRetrofitProvider.get().create(api.RetailersApi::class.java)) }
    @JvmField val newsCacheProvider = single { newscache.NewsCache(remoteSyncDataSourceProvider.get()) }
    @JvmField val segmentsRepositoryProvider = single {
        app.news.segments.data.SegmentsRepositoryImpl(referenceRetrofitProvider.get().create(app.news.segments.data.SegmentsApi::class.java))
    }
    @JvmField val configurationServiceProvider = single { walletRetrofitProvider.get().create(app.configuration.ConfigurationService::class.java) }
    @JvmField val preferencesProvider: Supplier2<AppPreferences> = single { AppPreferences(context, gsonProvider.get()) }
    @JvmField val securityStateProvider: Supplier2<SecurityStateManager> = single { SecurityStateManager(context) }
    @JvmField val phyreRoomDbProvider = single {
        androidx.room.Room.databaseBuilder(application, com.galnobex.app.db.room.PhyreRoomDb::class.java, "phyre_db").build()
    }
    @JvmField val configurationRepositoryProvider = single {
        configuration.fetch.ConfigurationRepository(configurationServiceProvider.get(), phyreRoomDbProvider.get().phyreDao())
    }
    @JvmField val configurationProvider: Supplier2<GetConfigurationUseCase> = single { GetConfigurationUseCase(configurationRepositoryProvider.get()) }

    /** Lokalise's strings over the app's resources; the industry labels answer their dynamic keys. */
    @JvmField val resourceManagerProvider: Supplier2<ResourceProvider> = single {
        val registry = app.resources2.Registry()
        registry.items.add(app.industry.IndustryLabelProvider(context))
        app.resources.LokaliseStringResources(
            app.localize.LocalizationFactory.createResources(application, application.resources),
            registry, app.localize.CachedIdResolver(application))
    }
    @JvmField val errorMapperProvider: Supplier2<ResourceProvider> = resourceManagerProvider
    @JvmField val logSink: Supplier2<app.telemetry.LogSink<analytics3.AnalyticsEvent, androidx.datastore.preferences.protobuf.n_2>> = single {
        app.telemetry.RoutingLogSink(
            app.analytics.mixpanel.MixpanelAnalyticsLogger(com.galnobex.analytics.MixpanelProvider.getInstance(), gsonProvider.get()),
            moEngageLoggerProvider.get())
    }
    @JvmField val scanResultStoreProvider = logSink
    @JvmField val moEngageLoggerProvider: Supplier2<app.telemetry.LogSink<analytics3.MoEngageLog, analytics3.MoEngageIdentity>> = single {
        analytics.moengage.logger.MoEngageAnalyticsLogger(app.analytics.AnalyticsTracker(context))
    }
    @JvmField val sdkLauncherProvider: Supplier2<config.ConfigHolder> = single { config.ConfigHolder() }
    @JvmField val paymentNotificationHandlerProvider: Supplier2<PaymentNotificationHandler> = single {
        val plans = subscription.SubscriptionPlansUseCase(subscriptionPlansRepositoryProvider.get())
        PaymentNotificationHandler(application, gsonProvider.get(), app.paymentfailed.PaymentFailedPromptStoreImpl(application, gsonProvider.get()),
            alneza.AlneZaStoreImpl(context), app.cancelledplan.CancelledFreePaidPlanPrefsManager(context), plans,
            app.subscription2.SubscriptionInfoLoader(app.subscription2.SubscriptionPlansSource(subscriptionPlansRepositoryProvider.get()), plans),
            paymentCardsServiceProvider.get(), app.wallet.balance.BalanceFlowProvider(walletBalanceSourceProvider.get()),
            app.notification5.NotificationPayloadRepository(application, gsonProvider.get()), resourceManagerProvider.get(), (application as GalnoBex).walletManager)
    }
    @JvmField val subscriptionPlansRepositoryProvider: Supplier2<payments.gateway.GPayPaymentsGateway> = single {
        app.freemium.plans.SubscriptionPlansRepository(walletRetrofitProvider.get().newBuilder().addCallAdapterFactory(com.galnobex.network_2.CoroutineCallAdapterFactory.create()).build().create(app.billing.api.SubscriptionApi::class.java),
            com.galnobex.network_2.RemoteDataSource, dashboard.ui.AppModule.provideSubscriptionsDb(application).subscriptionsDao(),
            app.splash.FreeSplashPrefs(context), app.splash.SharedPrefsSplashStore(context))
    }
    /** The PAS certificate's crypto context: what the payment module and the card details encrypt with. */
    @JvmField val pasCryptoContextProvider = single {
        val keyStores = app.keystore.KeyStoreModule.KeyStoreSupplier()
        app.security2.PasCryptoContextProvider(certificates.CertificateRepository(walletRetrofitProvider.get().create(certificates.CertificateApi::class.java),
            keyStores::get, usecases.GetCertificateFactory()), keyStores)
    }
    @JvmField val paymentCardsServiceProvider: Supplier2<app.payment.cards.PaymentCardsService> = single {
        val retrofit = walletRetrofitProvider.get()
        app.cards.store.PaymentCardsRepository(
            retrofit.newBuilder().addCallAdapterFactory(com.galnobex.network_2.CoroutineCallAdapterFactory.create()).build().create(app.cards.network.CardService::class.java),
            com.galnobex.network_2.RemoteDataSource, app.cards.store.PhysicalCardPrefs(context),
            app.cards.store.PaymentCardRepository(dashboard.ui.AppModule.providePaymentCardsDb(application).paymentCardsDao()),
            resourceManagerProvider.get(), retrofit.create(app.cards.network.CardsApi::class.java),
            crypto.SensitiveDataCryptoService(crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) },
                crypto.DataDecryptor { crypto.DecryptingCipherService(app.security.CipherProvider) },
                app.security2.SecretKeyCryptoContextProvider(), pasCryptoContextProvider.get()),
            notificationRouterProvider.get(), application)
    }
    @JvmField val sessionManagerProvider: Supplier2<com.galnobex.network.SessionManager> = single {
        val galnoBex = application as GalnoBex
        com.galnobex.network.SessionManager(kotlinx.coroutines.MainScope(), app.coroutines.dispatchers.DefaultDispatcherFactory, context,
            // What a logout wipes: the configuration and profile, and the wallet's stored cards, transactions,
            // balances, loyalty cards, KYC data and subscription plans.
            setOf<app.common2.Clearable>(configurationRepositoryProvider.get(), profileRepositoryProvider.get(), paymentCardsServiceProvider.get(),
                transactionsRepositoryProvider.get(), walletBalanceSourceProvider.get().repository, kycRepository.get(), subscriptionPlansRepositoryProvider.get(),
                object : app.common2.Clearable { override fun clear() = prideRelRepositoryProvider.get().clear() }),
            securityStateProvider.get(),
            galnoBex.walletManager.paymentModule.restClientNew.retrofit.create(pas.api.AuthApi::class.java),
            galnoBex.serviceLocator, logSink.get(), crash.AppLogger(), sessionNetworkControllerProvider.get(), notificationRouterProvider.get())
    }
    @JvmField val velreNixRepository: Supplier2<landetro.VelreNixRepository> = single {
        velrenix.VelreNixRepository(walletRetrofitProvider.get().create(velrenix.VelreNixApi::class.java),
            velrenix.VelreNixDao(androidx.room.Room.databaseBuilder(application, com.galnobex.app.db.room.VelreNixRoomDb::class.java, "utility_bills_db").build().velreNixDao()),
            context.getSharedPreferences("utility_bills", Context.MODE_PRIVATE))
    }
    @JvmField val velreNixEnabledProvider = single { landetro.IsVelreNixEnabledUseCase(configurationProvider.get()) }
    /** The profile service (user-profile, on the content server) answers Either results: the wallet Retrofit's call adapters. */
    @JvmField val userProfileRepositoryProvider = single {
        app.profile.data.UserProfileRepositoryImpl(app.profile.data.UserProfileLocalDataSource(),
            walletRetrofitProvider.get().newBuilder().baseUrl(com.galnobex.network.ApiConstants.BASE_URL).build()
                .create(profileapi.UserProfileService::class.java), preferencesProvider.get(),
            phyreRoomDbProvider.get().secondaryDao(), logSink.get(), crash.AppLogger())
    }
    @JvmField val profileFlowProvider: Supplier2<domain.profile.ProfileFlowProvider> = single { domain.profile.ProfileFlowProvider(userProfileRepositoryProvider.get()) }
    @JvmField val softUpdateDismissStore = single {
        update.dismiss.SoftUpdateDismissStore(
            com.galnobex.network_2.RestClient.createService(update.repository.DismissRepository::class.java),
            app.datastore2.DataStoreBuilder(context, "app_updates").build())
    }
    @JvmField val appUpdatesProvider = single { update.prompt.GetAppUpdatesUseCase(softUpdateDismissStore.get()) }
    @JvmField val softUpdateDismissedProvider = single { update.prompt.SetSoftUpdateDismissedUseCase(softUpdateDismissStore.get()) }
    @JvmField val appConfigurationProvider = single {
        appconfiguration2.GetAppConfigurationUseCase(appconfiguration2.AppConfigurationRepositoryImpl(configurationServiceProvider.get()))
    }
    /** Whether an activity of the app is started (read by the home's push filters); counts from the first ask on. */
    @JvmField val lifecycleInstallerProvider: Supplier2<app.lifecycle2.LifecycleInstaller> = single {
        app.lifecycle3.LifecycleTracker(app.lifecycle2.ForegroundTracker(), emptySet(), emptySet(), emptySet()).also { it.install(application) }
    }
    /** Takes the pending online payment's push in-app while a screen is started, and asks for one at home's start: its popup. */
    @JvmField val pendingAuthCoordinatorProvider = single {
        PendingAuthCoordinator(notificationRouterProvider.get(), lifecycleInstallerProvider.get(),
            SessionManager2(SessionManager2.Repository(walletRetrofitProvider.get().create(SessionManager2.Api::class.java))))
    }
    @JvmField val deepLinkRouterProvider = single { deeplink.DeepLinkRouter(setOf(app.gpay.migration.EvmeNixHandler())) }
    /** Branch's link API: no session headers; its calls answer Either singles, as the wallet client's do. */
    @JvmField val branchApiProvider = single {
        retrofit2.Retrofit.Builder().baseUrl(com.galnobex.network.ServerUrls.branchApi).client(app.cache.HttpCacheHolder.INSTANCE.cache.newClientBuilder().build())
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonProvider.get().newBuilder()
                .registerTypeAdapter(JSONObject::class.java, JSONObjectDeserializer()).create()))
            .addCallAdapterFactory(app.network.adapter.FlowResultCallAdapterFactory(app.network.errors.NetworkErrorMapper(), app.network.adapter.UnitErrorFunction))
            .addCallAdapterFactory(dj0.RxCallAdapterFactory.create())
            .build().create(app.branch.BranchApi::class.java)
    }
    @JvmField val branchServiceProvider = single { deeplink2.BranchService(branchApiProvider.get()) }
    @JvmField val clipboardManagerProvider = single { clipboard.AppClipboardManager(context) }
    /** The support chat's client: Intercom's, once Intercom has started (with the build's keys, not in the tree), else its stand-in. */
    @JvmField val customerSupportProvider: Supplier2<intercom.IntercomInboxController> = single {
        runCatching { io.intercom.android.sdk.Intercom.client() }.map { support.intercom.IntercomChatHandler(it) }.getOrDefault(intercomsdk.NotStartedInbox)
    }
    /** The support chat's messenger, as its client: Intercom's once started, else its stand-in. */
    fun supportLauncher(): intercom.IntercomNavigator =
        if (customerSupportProvider.get() is support.intercom.IntercomChatHandler) intercom.IntercomNavigatorImpl else intercomsdk.NotStartedMessenger
    /** The transactions database: the history and the back-in-time credit states kept for its transactions. */
    @JvmField val transactionsDbProvider = single { androidx.room.Room.databaseBuilder(application, com.galnobex.app.db.room.TransactionsRoomDb::class.java, "transactions_db").build() }
    /** The transaction history: the history API, kept in the transactions database. */
    @JvmField val transactionsRepositoryProvider: Supplier2<app.transactions.history.TransactionsRepository> = single {
        app.transactions.pipeline.TransactionRepositoryImpl(walletRetrofitProvider.get().create(app.transactions.remote.TransactionApi::class.java),
            transactionsDbProvider.get().transactionDatabase(),
            notificationRouterProvider.get(), logging.AppLogger)
    }
    @JvmField val notificationRouterProvider: Supplier2<app.notifications.core.NotificationRouter> = single { app.notify.NotificationDispatcher() }
    /** The push handler's parts: the payment module's preferences, the notification channels and poster, the router as tracker. */
    @JvmField val preferenceStoreProvider: Supplier2<storage.PreferencesStore> = single { storage.PreferencesStore(context) }
    @JvmField val notificationChannelManagerProvider: Supplier2<app.notifications.core.NotificationChannelManager> = single {
        app.notify.NotificationChannelRegistrar(context.getSystemService(android.app.NotificationManager::class.java), notificationChannelIdFactoryProviderMap())
    }
    @JvmField val notificationPublisherProvider: Supplier2<app.notifications.core.NotificationPublisher> = single {
        app.notify.NotificationPoster(context.getSystemService(android.app.NotificationManager::class.java))
    }
    @JvmField val notificationTrackerProvider = notificationRouterProvider
    /** The push types' background work: the worker of a type, or the KYC workers' chains, run with the payload. */
    @JvmField val notificationModuleProvider = single {
        app.notifications.core.NotificationModule({ notificationPublisherProvider.get() }, { notificationChannelManagerProvider.get() }, {
            app.notification5.NotificationWorkerScheduler(notificationChannelManagerProvider.get(), app.work.notification.WorkerNotificationChannelProvider(),
                com.google.common.collect.ImmutableMap.of("utility-bill-received", com.galnobex.utility_bills.data.notifications.worker.UtilityBillReceivedNotificationWorker::class.java,
                    "failed-subscription-payment", com.galnobex.freemium.notifications.worker.SubscriptionFailedNotificationWorker::class.java),
                com.google.common.collect.ImmutableMap.of(),
                com.google.common.collect.ImmutableMap.of("kyc2-verification-result", Supplier2 { kyc.upload.KycSyncWorkersInitializer },
                    "kyc2-business-account-verification-result", Supplier2 { kyc.worker.KycWorkersEnqueuer }),
                androidx.work.WorkManager.getInstance(context) as androidx.work.impl.WorkManagerImpl, gsonProvider.get())
        })
    }
    @JvmField val notificationActionHandlerProvider = paymentNotificationHandlerProvider
    @JvmField val userStateRepositoryProvider = userProfileRepositoryProvider
    @JvmField val customerSupportManagerProvider: Supplier2<intercom.IntercomInboxController> = Supplier2 { customerSupportProvider.get() }
    @JvmField val walletRoomDbProvider = single {
        androidx.room.Room.databaseBuilder(application, com.galnobex.app.db.room.WalletRoomDb::class.java, "wallet_db")
            .fallbackToDestructiveMigration().fallbackToDestructiveMigrationOnDowngrade().build()
    }
    @JvmField val walletBalanceSourceProvider = single {
        app.wallet.balance.WalletBalanceSource(wallet.balances.WalletBalancesRepository(
            dashboard.ui.AppModule.createWalletBalanceService(walletRetrofitProvider.get()), walletRoomDbProvider.get().walletDao(),
            notificationRouterProvider.get(), preferencesProvider.get()))
    }
    fun walletBalanceSource(): app.wallet.balance.WalletBalanceSource = walletBalanceSourceProvider.get()
    /** The exchange rates over the wallet API, kept in memory once fetched. */
    @JvmField val exchangeRatesRepositoryProvider = single {
        app.exchange.ExchangeRatesRepository(dashboard.ui.AppModule.createFxExchangeService(walletRetrofitProvider.get()), app.cache3.MemoryDataCache())
    }
    @JvmField val currencyConverterProvider = single { app.currencyexchange.CurrencyConverter() }
    /** The converter the payment sheet's balance check takes (BalanceValidator's provider). */
    @JvmField val currencyExchangeRepositoryProvider: javax.inject.Provider<app.currencyexchange.CurrencyConverter> = javax.inject.Provider { currencyConverterProvider.get() }
    @JvmField val supportChatProvider: Supplier2<app.wallet.flow.SupportChatRepository> = single {
        app.wallet.flow.SupportChatRepository(app.wallet.balance.BalanceFlowProvider(walletBalanceSourceProvider.get()), profileFlowProvider.get(),
            customerSupportProvider.get(), auth.AuthStateProvider(auth.SessionHolder(sessionManagerProvider.get())))
    }
    /** The credits repository over the wallet API; the credit screens share its credits stream. */
    @JvmField val creditsRepositoryProvider: Supplier2<creditlimit.CreditsRepository> = single {
        app.credits.CreditRepository(walletRetrofitProvider.get().create(app.credits.CreditApi::class.java))
    }
    /** The back-in-time credits repository over the wallet API, its transaction states kept in the transactions database. */
    @JvmField val lorviLioRepositoryProvider: Supplier2<solvezo.SolveZoRepository> = single {
        app.lorvilio.LorviLioRepository(walletRetrofitProvider.get().create(credits.api.LorviLioApi::class.java), transactionsDbProvider.get().solveZoDataSource())
    }
    /** The transaction history's processor chain: the back-in-time state of each transaction. */
    @JvmField val transactionProcessorsProvider: Supplier2<com.google.common.collect.ImmutableSet<app.transactions.history.TransactionProcessor>> = single {
        com.google.common.collect.ImmutableSet.of<app.transactions.history.TransactionProcessor>(solvezo.SolveZoTransactionEnricher(
            app.credits.calculator.SolveZoRepositoryHolder(lorviLioRepositoryProvider.get()), solvezo.SolveZoTransactionQualifier(configurationProvider.get())))
    }
    /** The vignettes repository over the wallet API, the vignette preferences and its in-memory caches. */
    @JvmField internal val vignettesRepositoryProvider: Supplier2<app.vignettesdomain.VignettesRepository> = single {
        app.vignettes4.VignettesRepository(walletRetrofitProvider.get().create(app.vignettesapi.VignettesService::class.java),
            app.vignettes4.SharedVignettesPrefs(context), state.ValueHolder(), state.ValueHolder(), state.ValueHolder(), state.ValueHolder())
    }
    /** The PIN kept on this phone and checked with the server, its blocks encrypted under the PAS certificate. */
    @JvmField val pinRepositoryProvider: Supplier2<app.hash.PinRepository> = single {
        val encryptor = crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) }
        val decryptor = crypto.DataDecryptor { crypto.DecryptingCipherService(app.security.CipherProvider) }
        pin.data.PinRepositoryImpl(pin.data.PinSharedPrefsManager(context.getSharedPreferences("pin", Context.MODE_PRIVATE), encryptor, decryptor),
            walletRetrofitProvider.get().newBuilder().addCallAdapterFactory(com.galnobex.network_2.CoroutineCallAdapterFactory.create()).build()
                .create(pin.data.PinService::class.java),
            app.hash.EncryptPinUseCase(pasCryptoContextProvider.get(), encryptor, decryptor))
    }
    @JvmField val cryptoRepositoryProvider: Supplier2<crypto.usecases.CryptoCurrenciesRepository> = single {
        app.assets.CryptoCurrenciesRepositoryImpl(walletRetrofitProvider.get().create(crypto.trading.api.CryptoTradeApi::class.java))
    }
    @JvmField val cryptoAssetUseCaseProvider = single { crypto.usecases.GetCryptoAssetUseCase(cryptoRepositoryProvider.get()) }
    /** The device's connectivity: a network callback's flow, shared by the screens that ask. */
    @JvmField val connectivityStatusProvider: Supplier2<app.network.connectivity.ConnectivityStatus> = single { app.network.connectivity.ConnectivityMonitorImpl(context) }
    /** Whether a user is logged in, from the session manager (the loyalty card preview asks). */
    @JvmField val authUseCaseProvider = single { usecase.AuthUseCase(usecase.AuthRepository { sessionManagerProvider.get().isUserLoggedIn }) }
    /** The loyalty cards: the wallet API, their Room cache, the scan-prompt flag and a preferences store. */
    @JvmField val prideRelRepositoryProvider = single {
        app.priderel.actions.PrideRelRepository(walletRetrofitProvider.get().create(app.loyalty.api.PrideRelApi::class.java),
            androidx.room.Room.databaseBuilder(application, com.galnobex.app.db.room.PrideRelRoomDb::class.java, "loyalty_cards_db").build().prideRelDao(),
            app.priderel.actions.ScanPromptPrefsImpl(context), app.datastore2.DataStoreBuilder(context, "loyalty_cards").build())
    }

    // The screens read the stored KYC info when they subscribe, on the main thread (top-up, the pay widget's tap).
    @JvmField val kycRepository: Supplier2<kyc2.KycRepository> = single {
        app.kyc.KycRepositoryImpl(walletRetrofitProvider.get().create(app.kyc.api.KycApi::class.java),
            androidx.room.Room.databaseBuilder(application, com.galnobex.app.db.room.KycRoomDb::class.java, "kyc_db").allowMainThreadQueries().build().kycDao())
    }
    @JvmField val verificationStatusService = single { kyc2.KycInfoUseCase(kycRepository.get()) }
    @JvmField val marketingConsentsRepositoryProvider: Supplier2<app.consents.MarketingConsentsRepository> = single {
        app.consents.MarketingConsentsRepositoryImpl(com.galnobex.marketing_consents.data.network.MarketingConsentsRemoteDataSource(
            walletRetrofitProvider.get().create(com.galnobex.marketing_consents.data.network.MarketingConsentsApi::class.java)))
    }
    /** The prompts' shown flags, kept on the phone. */
    @JvmField val promptShownProvider: Supplier2<prompt.shown.PromptShownApi> = single { prompt.shown.PromptShownApiImpl(prompt.repository.PromptShownPreferences(context)) }
    @JvmField val kycDocumentUploadManagerProvider: Supplier2<com.galnobex.kyc.documents_upload.domain.KYCDocumentUploadManager> =
        single { kyc.upload.impl.DocumentUploadManagerImpl(androidx.work.WorkManager.getInstance(context)) }
    /** The payment PIN handed to activation, read on the default dispatcher: one per process. */
    @JvmField val pinDependenciesProvider = single {
        app.payment.activation.PinDependencies(app.payment.activation.PinDependencies.Dispatchers(app.coroutines.dispatchers.DefaultDispatcherFactory))
    }
    /** Payments activation over the payment module's digitization API (PAS server), its preferences and the app's. */
    @JvmField internal val paymentsActivationService: Supplier2<com.galnobex.ui.payment.digitization.PaymentsActivationService> = single {
        val walletManager = (application as GalnoBex).walletManager
        val digitizationApi = walletManager.paymentModule.restClientNew.retrofit.create(app.api.service.DigitizationApi::class.java)
        com.galnobex.ui.payment.digitization.PaymentsActivationService(digitizationApi, walletManager, digitizationApi,
            app.device.DeviceInfoRepository(app.device.DeviceStateProvider(context), application), preferenceStoreProvider.get(),
            preferencesProvider.get(), pinDependenciesProvider.get(),
            kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Default + kotlinx.coroutines.SupervisorJob()))
    }
    @JvmField val paymentsActivationManager = single {
        com.galnobex.ui.payment.digitization.PaymentsActivationManager(
            androidx.work.WorkManager.getInstance(context), paymentsActivationService.get())
    }

    /** No part of the program adds a worker's own foreground notification: each worker shows the generic one. */
    override fun getNotificationStore(): app.work.notification.ForegroundInfoFactory = notifications.ChannelRegistry(LinkedHashMap())

    override val repository get() = remoteSyncDataSourceProvider.get()

    override fun getRetailersClient() = remoteSyncDataSourceProvider.get()

    override fun getNewsCache() = newsCacheProvider.get()

    override fun getSegmentsRepository() = segmentsRepositoryProvider.get()

    override fun getApiService(): remote.ApiService = walletRetrofitProvider.get().create(remote.ApiService::class.java)

    override fun getAnalyticsLogger() = logSink.get()

    fun analyticsLogger() = logSink.get()

    /** No part of the push handling reads environment settings: none are kept. */
    fun environmentSettings(): Any? = null

    /** The notification channels by id, each registered when its first notification is posted. */
    fun notificationChannelIdFactoryProviderMap(): com.google.common.collect.ImmutableMap<String, app.notifications.core.NotificationChannelProvider> =
        com.google.common.collect.ImmutableMap.of(
            "business-portal-channel", app.notifications.BusinessPortalChannel(resourceManagerProvider.get()),
            "credits_channel_id", app.notifications.credits.CreditNotificationChannel(resourceManagerProvider.get()),
            "utility_bills_channel_id", app.velrenix.notification.VelreNixNotificationChannelFactory(resourceManagerProvider.get()),
            "default-worker-foreground-info-notification-channel", app.work.notification.WorkerNotificationChannelProvider())

    override fun getPaymentsActivationManager() = paymentsActivationManager.get()

    override fun getKycStatusUseCase() = verificationStatusService.get()

    fun updateInSplashCompletables(): Set<dj0.b_2> = emptySet<dj0.b_2>()

    /** The profile screen's profile: the wallet API's profile-info kept as a UserProfile proto in a data store. */
    @JvmField val profileRepositoryProvider: Supplier2<domain.ProfileRepository2> = single {
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.SupervisorJob())
        profile.repo.ProfileRepository(
            androidx.datastore.rxjava3.RxDataStore(androidx.datastore.core.DataStoreFactory.create(app.account.proto.ProtoSerializer, scope = scope) {
                java.io.File(context.filesDir, "datastore/profile.pb") }, scope),
            walletRetrofitProvider.get().create(app.profile.api.ProfileApi::class.java))
    }

    /** The services hub's summary: the wallet API's answer kept in a proto data store, and the hub's preferences. */
    @JvmField val dradeBexRepositoryProvider: Supplier2<app.datasource.DradeBexDataSource> = single {
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO + kotlinx.coroutines.SupervisorJob())
        app.mapping2.DradeBexRepository(
            androidx.datastore.rxjava3.RxDataStore(androidx.datastore.core.DataStoreFactory.create(app.billing2.ProtoSerializers.instance, scope = scope) {
                java.io.File(context.filesDir, "datastore/services_summary.pb") }, scope),
            walletRetrofitProvider.get().create(app.remote.RemoteDataSource2::class.java),
            app.mapping2.ResourceHolder(resourceManagerProvider.get()), app.datastore2.DataStoreBuilder(context, "services").build())
    }

    fun dradeBexViewModel(): androidx.lifecycle.ViewModel = app.dradebex.DradeBexViewModel(resourceManagerProvider.get(),
        domain.FeatureServicesRepository(dradeBexRepositoryProvider.get()), notificationRouterProvider.get(),
        domain.SettingsRepository(dradeBexRepositoryProvider.get()), logSink.get())

    fun newPaymentModuleProvider(): PaymentModuleProvider {
        val retrofit = walletRetrofitProvider.get()
        val deviceState = app.device.DeviceStateProvider(context)
        val encrypt = security.EncryptUseCase(crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) }, pasCryptoContextProvider.get())
        return PaymentModuleProvider(application as GalnoBex, securityStateProvider.get(), deviceState, app.device.DeviceInfoRepository(deviceState, application),
            configurationProvider.get(), retrofit.create(pas.api.CreditCardApi::class.java), retrofit.create(pas.api.AuthApi::class.java),
            retrofit.create(pas.api.PasApi::class.java), encrypt)
    }

    override fun appPreferences(): AppPreferences = preferencesProvider.get()

    /** No module disables Hilt's fragment getContext fix. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun getSharedPrefs(): AppPreferences = preferencesProvider.get()

    override fun getGson(): Gson = gsonProvider.get()

    /** Fills the application's fields before its onCreate goes on. */
    override fun initialize(galnoBex: GalnoBex) {
        galnoBex.component = this
        // The local database (profile, rewards ...) opens with the application.
        android.melon.com.database.core.DBStartUpConnector.startDb(galnoBex)
        app.cache.HttpCacheHolder.INSTANCE = app.cache.HttpCacheHolder(galnoBex)
        val security = securityStateProvider.get()
        galnoBex.networkHelper = security
        galnoBex.singleLockGrant = security
        com.galnobex.analytics.MixpanelProvider.getContext = { context }
        analytics.events.AnalyticsLogger.analyticsLogger = logSink.get()
        // Money amounts are formatted with the app's strings (currency signs, amount patterns).
        currency.MoneyFormatter.stringResolver = resourceManagerProvider.get()
        galnoBex.walletManager = newPaymentModuleProvider()
        galnoBex.serviceLocator = galnoBex.walletManager
        galnoBex.sdkLauncher = sdkLauncherProvider.get()
        galnoBex.analyticsSdk = galnoBex.sdkLauncher
        galnoBex.analytics = galnoBex.sdkLauncher
        galnoBex.analyticsProvider = paymentNotificationHandlerProvider.get()
        galnoBex.sessionManager = sessionManagerProvider.get()
        // The session's screens: the logout splash, then (cleaned up) the landing, opened from the started activity.
        val sessionUi = com.galnobex.network.SessionUIController(crash.AppLogger())
        galnoBex.registerActivityLifecycleCallbacks(sessionUi)
        kotlinx.coroutines.MainScope().apply {
            launch { NavigateToLogoutSplashCoroutine(sessionManagerProvider.get(), sessionUi)(this) }
            launch { NavigateToLandingCoroutine(sessionManagerProvider.get(), sessionUi)(this) }
        }
        // The screens' lifecycle reaches the session check (signed out: nothing further), then the app lock,
        // which opens the unlock screen after five minutes without interaction; it observes on the app's scope.
        galnoBex.registerActivityLifecycleCallbacks(lifecycle.events.ActivityLifecycle(listOf(
            com.galnobex.network.SessionActivityLifeCycleEventHandler(galnoBex.sessionManager),
            app.lock.session.AppLockController(galnoBex.applicationScope,
                app.lock.session.AppLockManagerImpl(galnoBex.applicationScope, emptyMap(), galnoBex.sessionManager), lifecycleInstallerProvider.get()))))
        // The Google Pay module ("Add to Google Pay"): its push-provisioning client and the phone's Google Pay, set up once;
        // NFC is looked up when its screen makes the Google Pay service, as for the graph's other Google Pay services.
        val gPayLogger = logging2.ConditionalLogger(true, object : kx.ErrorLogger { override fun logError(throwable: Throwable) = crash.AppLogger().logError(throwable) })
        val gPayEnvironment = object : environment.BeEnvironment {}
        val nfc = object : device.nfc.NfcChecker { override fun isAvailable() = device.nfc.SystemNfcChecker(galnoBex).isAvailable() }
        app.gpay2.WalletManager.initialize(galnoBex, environment.EnvironmentConfig(GalnoBex.isDebug, GPayClientConfigurer(gPayEnvironment, emptyList()),
            gPayLogger, gPayEnvironment, nfc), gPayLogger)
        // The popups open their screens from the started activity: the pending online payment's opens its approval screen.
        val topActivity = TopActivityStarter().also { galnoBex.registerActivityLifecycleCallbacks(it) }
        PopupRegistry(galnoBex, topActivity).apply { register("pending-3ds-payment", PendingAuthPopupFactory()) }
            .observe(pendingAuthCoordinatorProvider.get())
        // The DataSource's calls report a lost session to the same controller the session manager watches.
        com.galnobex.network_2.RemoteDataSource.sessionNetworkController = sessionNetworkControllerProvider.get()
        // The remote feature flags are fetched in the background at start; a failed fetch is only logged.
        galnoBex.applicationScope.launch {
            runCatching { app.firebase.remoteconfig.FetchRemoteConfigJob(app.remoteconfig.FirebaseRemoteConfigService(
                gsonProvider.get(), com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance())).fetch() }
                .onFailure(app.firebase.remoteconfig.LogFailureHandler)
        }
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

        @JvmStatic
        fun provideContext(appComponent: AppComponent): AppComponent = appComponent

        @JvmStatic
        fun provideAnalytics(appComponent: AppComponent): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(appComponent.context)
    }
}
