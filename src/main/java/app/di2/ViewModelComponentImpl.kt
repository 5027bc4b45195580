/*
 * Gives Hilt's view model factory its table of view models. getHiltViewModelMap turns a static
 * table from view model class to maker into a map from class name to Provider. Each provider's get
 * runs its maker with this component, which reads the app graph's providers and the retained graph
 * to construct a fresh view model. The companion's keys set is derived from the same table, so the
 * names it reports always match the map's keys. Several makers build their own RSA key pair
 * generator on the Android key store and their cipher services inline; paymentCardsViewModel
 * assembles the wallet cards page's nested view models from the app graph alone.
 */
package app.di2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galnobex.kyc.documents_needed.ui.KycDocumentsNeededViewModel
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureViewModel
import com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadViewModel
import com.galnobex.kyc.pep.categories.ui.MitaVioListViewModel
import com.galnobex.kyc.pep.info.PepInfoViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider

/** The graph of one view model made through Hilt's factory: it holds the view model's state. */
class ViewModelComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: KycComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle?,
    @JvmField val viewModelLifecycle: ViewModelLifecycle?,
) : BaseViewModelComponent(), ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * A new map is built on each call, but nothing is constructed until a provider's get runs.
     * Each get calls the maker again, so two gets give two view models. Keys come from
     * Class.getName, the package-qualified name, so the dialog and ui AuthorizationViewModel
     * classes get distinct keys, e.g.
     * com.galnobex.security.authentication.dialog.AuthorizationViewModel. If two entries ever
     * shared a name, associate would keep the later one.
     */
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        makers.entries.associate { (type, make) -> type.name to Provider { make(this) } }

    /**
     * The companion is initialised once, on first use of the class, and shared by every component
     * instance. makers must stay declared above keys: keys reads makers in its initialiser, and
     * property initialisers run top to bottom, so swapping them would hand mapTo a null makers.
     */
    companion object {
        /** The Hilt view models, each built from the app and retained graphs. */
        private val makers: Map<Class<out ViewModel>, (ViewModelComponentImpl) -> ViewModel> = mapOf(
            KYCDocumentsUploadViewModel::class.java to { c -> KYCDocumentsUploadViewModel(c.appComponent.kycDocumentUploadManagerProvider.get(),
                c.retainedComponent.analyticsProvider.get(), kyc.documents2.KycDocumentsScanPresenter(c.appComponent.kycRepository.get()),
                c.appComponent.logSink.get(), c.appComponent.verificationStatusService.get()) },
            KycDocumentsNeededViewModel::class.java to { c -> KycDocumentsNeededViewModel(c.appComponent.resourceManagerProvider.get(),
                c.appComponent.profileFlowProvider.get(), kyc.documents2.KycDocumentsScanUseCase(c.appComponent.kycRepository.get())) },
            KYCDocumentCaptureViewModel::class.java to { c -> KYCDocumentCaptureViewModel(c.appComponent.resourceManagerProvider.get(), AppComponent.provideAnalytics(c.appComponent)) },
            PepInfoViewModel::class.java to { c -> PepInfoViewModel(c.appComponent.profileFlowProvider.get(), c.appComponent.resourceManagerProvider.get(), c.appComponent.logSink.get()) },
            com.galnobex.kyc.pep.declaration.ui.SydaVikViewModel::class.java to { c -> com.galnobex.kyc.pep.declaration.ui.SydaVikViewModel(c.appComponent.resourceManagerProvider.get()) },
            MitaVioListViewModel::class.java to { c -> MitaVioListViewModel(c.appComponent.resourceManagerProvider.get(),
                usecase.GetPEPCategoriesUseCase(c.appComponent.walletRetrofitProvider.get().create(app.pep.PepApi::class.java))) },
            // The PIN dialog's: a key pair made in the Android key store for each authorisation, the PIN re-encrypted under the PAS certificate.
            com.galnobex.security.authentication.dialog.AuthorizationViewModel::class.java to { c -> com.galnobex.security.authentication.dialog.AuthorizationViewModel(
                app.security2.KeyPairCryptoContextProvider(app.keystore.KeyStoreModule.KeyStoreSupplier(),
                    java.security.KeyPairGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"),
                    security2.CipherSpec(security2.Algorithm.RSA, security2.BlockMode.ECB, security2.Padding.PKCS1), app.security.KeyGenSpecConfigurer),
                app.hash.EncryptPinUseCase(c.appComponent.pasCryptoContextProvider.get(), crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) },
                    crypto.DataDecryptor { crypto.DecryptingCipherService(app.security.CipherProvider) })) },
            // The tap-to-pay PIN step's: the PIN pad's blocks opened in a key pair made in the Android key store, then put under the POS key.
            com.galnobex.ui.payment.tap_to_pay.view.fragment.QuaneVexAuthViewModel::class.java to { _ -> com.galnobex.ui.payment.tap_to_pay.view.fragment.QuaneVexAuthViewModel(
                app.security2.KeyPairCryptoContextProvider(app.keystore.KeyStoreModule.KeyStoreSupplier(),
                    java.security.KeyPairGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"),
                    security2.CipherSpec(security2.Algorithm.RSA, security2.BlockMode.ECB, security2.Padding.PKCS1), app.security.KeyGenSpecConfigurer),
                crypto.DataDecryptor { crypto.DecryptingCipherService(app.security.CipherProvider) }) },
            // The card order's PIN step: the chosen PIN in a key pair made in the Android key store, then under the PAS certificate.
            com.galnobex.security.select_pin.ui.SelectPINViewModel::class.java to { c -> com.galnobex.security.select_pin.ui.SelectPINViewModel(
                crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) },
                app.hash.EncryptPinUseCase(c.appComponent.pasCryptoContextProvider.get(), crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) },
                    crypto.DataDecryptor { crypto.DecryptingCipherService(app.security.CipherProvider) }),
                app.security2.KeyPairCryptoContextProvider(app.keystore.KeyStoreModule.KeyStoreSupplier(),
                    java.security.KeyPairGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"),
                    security2.CipherSpec(security2.Algorithm.RSA, security2.BlockMode.ECB, security2.Padding.PKCS1), app.security.KeyGenSpecConfigurer),
                c.appComponent.resourceManagerProvider.get()) },
            // Its PIN step: biometrics where the phone has them, else the PIN pad, whose PIN is checked against the one kept on this phone or by the server.
            com.galnobex.security.authentication.ui.AuthorizationViewModel::class.java to { c -> val pins = c.appComponent.pinRepositoryProvider.get()
                // One pin repository instance from the provider is passed to both
                // DelegatingAuthChecker and MediaLoggerAdapter, so they work on the same object.
                // BiometricManager.from is given the app graph's context.
                com.galnobex.security.authentication.ui.AuthorizationViewModel(androidx.biometric.BiometricManager.from(c.appComponent.context),
                    app.security.DelegatingAuthChecker(pins), app.database.cache.MediaLoggerAdapter(pins), c.appComponent.resourceManagerProvider.get()) },
            // The unlock screen's: biometrics where the phone has them, else the PIN pad, in a key pair made in the Android key store.
            com.galnobex.security.authentication.ui.AuthenticationViewModel::class.java to { c -> val pins = c.appComponent.pinRepositoryProvider.get()
                // KeyPairGenerator.getInstance with the AndroidKeyStore provider runs each time
                // this view model is made, giving a new generator per instance. It throws at
                // creation if the platform lacks that provider or the RSA algorithm. The pins
                // value is again shared by the checker and the adapter.
                com.galnobex.security.authentication.ui.AuthenticationViewModel(app.security2.KeyPairCryptoContextProvider(app.keystore.KeyStoreModule.KeyStoreSupplier(),
                    java.security.KeyPairGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"),
                    security2.CipherSpec(security2.Algorithm.RSA, security2.BlockMode.ECB, security2.Padding.PKCS1), app.security.KeyGenSpecConfigurer),
                    androidx.biometric.BiometricManager.from(c.appComponent.context), app.security.DelegatingAuthChecker(pins), app.database.cache.MediaLoggerAdapter(pins),
                    c.appComponent.resourceManagerProvider.get()) },
            com.galnobex.security.authentication.pin.ui.EnterAuthenticationPINViewModel::class.java to { c -> val pins = c.appComponent.pinRepositoryProvider.get()
                // CheckPinDependencies, PinBlockEncryptor, b0_2 and DelegatingAuthChecker all get
                // the same pins instance. The encryptor and decryptor each wrap a lambda whose
                // body builds a new cipher service over CipherProvider each time it is called.
                com.galnobex.security.authentication.pin.ui.EnterAuthenticationPINViewModel(crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) },
                    usecase.ValidatePinUseCase(app.hash.CheckPinDependencies(pins, support.PinBlockEncryptor(pins), androidx.appcompat.app.b0_2(pins),
                        app.security.DelegatingAuthChecker(pins), crypto.DataDecryptor { crypto.DecryptingCipherService(app.security.CipherProvider) })),
                    c.appComponent.resourceManagerProvider.get()) },
            // The crypto screens': the assets, orders and trades over the app graph's crypto repository.
            com.galnobex.crypto_currencies.dashboard.ui.CryptoCurrenciesDashboardViewModel::class.java to { c ->
                com.galnobex.crypto_currencies.dashboard.ui.CryptoCurrenciesDashboardViewModel(crypto.usecases.TradeCryptoUseCase(c.appComponent.cryptoRepositoryProvider.get()),
                    c.appComponent.resourceManagerProvider.get(), c.appComponent.logSink.get()) },
            com.galnobex.crypto_currencies.crypto.ui.CryptoCurrenciesCommonInfoViewModel::class.java to { c ->
                com.galnobex.crypto_currencies.crypto.ui.CryptoCurrenciesCommonInfoViewModel(c.appComponent.resourceManagerProvider.get(), c.appComponent.logSink.get()) },
            com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsViewModel::class.java to { c -> val repo = c.appComponent.cryptoRepositoryProvider.get()
                // One repository instance feeds the three use cases, so trades, chart data and
                // orders all go through the same object. The interval calculator is created anew
                // for each view model.
                com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsViewModel(crypto.usecases.TradeCryptoUseCase(repo), crypto.usecases.GetCryptoChartDataUseCase(repo),
                    crypto.usecases.GetCryptoOrdersUseCase(repo), app.chart.CryptoIntervalCalculator(), app.coroutines.dispatchers.DefaultDispatcherFactory,
                    c.appComponent.resourceManagerProvider.get(), c.appComponent.logSink.get()) },
            com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel::class.java to { c -> val repo = c.appComponent.cryptoRepositoryProvider.get()
                // The balance source is fetched once and given both to the view model and to the
                // amount input observer, so both see the same balances.
                val balances = c.appComponent.walletBalanceSourceProvider.get()
                // The trade use case and the market use case wrap the same repo.
                com.galnobex.crypto_currencies.trade_crypto.BuyCryptoViewModel(crypto.usecases.TradeCryptoUseCase(repo), balances, c.appComponent.resourceManagerProvider.get(),
                    app.trade.ui.QuantityConstraintValidator, app.trade.ui.CryptoTradeAmountInputObserverImpl(balances), c.appComponent.logSink.get(),
                    crypto.usecases.CryptoMarketUseCase(repo)) },
            com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel::class.java to { c -> val repo = c.appComponent.cryptoRepositoryProvider.get()
                val balances = c.appComponent.walletBalanceSourceProvider.get()
                // This differs from the buy maker only in its last argument:
                // CryptoTimeIntervalUseCase in place of CryptoMarketUseCase, over the same
                // repository.
                com.galnobex.crypto_currencies.trade_crypto.SellCryptoViewModel(crypto.usecases.TradeCryptoUseCase(repo), balances, c.appComponent.resourceManagerProvider.get(),
                    app.trade.ui.QuantityConstraintValidator, app.trade.ui.CryptoTradeAmountInputObserverImpl(balances), c.appComponent.logSink.get(),
                    crypto.usecases.CryptoTimeIntervalUseCase(repo)) },
            // The wallet's cards page: the cards with their Google Pay states, the physical card's controls (header) and the virtual card's (footer).
            app.cardslist.PaymentCardsViewModelImpl::class.java to { c -> paymentCardsViewModel(c.appComponent) },
        )

        /** The names Hilt's factory asks the map for. */
        @JvmField val keys: Set<String> = makers.keys.mapTo(HashSet()) { it.name }

        /**
         * The cards page is built from the app graph alone. Each provider's get is called once
         * near the top and the value is reused, so every sub view model below shares the same
         * resources, cards service, balance flow and plans repository.
         */
        private fun paymentCardsViewModel(graph: AppComponent): app.cardslist.PaymentCardsViewModelImpl {
            val resources = graph.resourceManagerProvider.get()
            val cards = graph.paymentCardsServiceProvider.get()
            // The balance flow wraps the wallet balance source and is shared by the empty physical
            // card model and the empty virtual card model.
            val balance = app.wallet.balance.BalanceFlowProvider(graph.walletBalanceSourceProvider.get())
            val plans = graph.subscriptionPlansRepositoryProvider.get()
            // One support value goes to both the physical card model and the empty virtual card
            // model.
            val support = ActivityComponentImpl.supportChat(graph)
            // newBuilder copies the wallet Retrofit's setup into a new instance whose base URL is
            // ServerUrls.pushProvisioning; the app graph's instance keeps its own base URL. Only
            // the QuariVoApi below is created from this copy.
            val provisioning = graph.walletRetrofitProvider.get().newBuilder().baseUrl(com.galnobex.network.ServerUrls.pushProvisioning).build()
            // A single Google Pay status repository goes to the empty physical card model, the
            // physical card model, the empty virtual card model and the page itself, so all four
            // read one state. The anonymous logger makes a new AppLogger for each error it
            // forwards.
            val gPay = gpay.wallet.GPayCardStatusRepository(app.gpay2.PhyreGPayServiceImpl(com.google.android.gms.tapandpay.TapAndPay.getClient(graph.context),
                app.nfc.CardEmulationHolder(null), gpay.impl.GPayRepositoryImpl(provisioning.create(app.gpay.network.QuariVoApi::class.java)),
                object : kx.ErrorLogger { override fun logError(throwable: Throwable) = crash.AppLogger().logError(throwable) },
                device.nfc.SystemNfcChecker(graph.context)))
            // The physical list takes three parts in this order: the no-card model, the card model
            // and the PIN model. The PIN model receives the same cards service for three of its
            // parameters.
            val physical = app.physicalcard.viewmodel.PhysicalCardsListViewModel(
                app.physicalcard.viewmodel.EmptyPhysicalCardViewModelImpl(resources, graph.connectivityStatusProvider.get(), balance,
                    graph.verificationStatusService.get(), app.subscription2.SubscriptionInfoStream(app.subscription2.SubscriptionPlansSource(plans),
                        subscription.SubscriptionPlansUseCase(plans)), gPay),
                app.physicalcard.viewmodel.PhysicalCardViewModel(app.payment.cards2.PaymentCardsUseCase(cards), resources,
                    app.payment.cards2.PaymentCardsInteractor(cards), support, gPay),
                app.physicalcard.viewmodel.PhysicalCardPinViewModel(resources, cards, cards, app.payments.viewmodel.PaymentCardViewModel(resources), cards,
                    graph.configurationProvider.get(), graph.sessionManagerProvider.get()))
            // Each virtual part gets its own PaymentCardsInteractor and PaymentCardsUseCase, but
            // all of them wrap the one cards service, so their data comes from the same source.
            val virtual = app.cards.virtual.CardManagementViewModel(
                app.cards.virtual.EmptyVirtualCardViewModel(app.payment.cards2.PaymentCardsInteractor(cards), balance, resources,
                    app.payment.cards2.PaymentCardsUseCase(cards), support, gPay),
                app.cards.virtual.VirtualCardViewModel(cards, resources, app.payment.cards2.PaymentCardsInteractor(cards),
                    app.renew.RenewPaymentCardViewModel(resources), app.payment.cards2.PaymentCardsUseCase(cards), graph.sessionManagerProvider.get()))
            // The page receives the same cards service and Google Pay repository that its physical
            // and virtual parts already hold, so the page and its parts share one state.
            return app.cardslist.PaymentCardsViewModelImpl(cards, gPay, graph.configurationProvider.get(), physical, virtual)
        }
    }
}
