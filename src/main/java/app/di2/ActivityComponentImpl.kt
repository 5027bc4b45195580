package app.di2

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.activity.EnterBankTransferSenderAddressInjector
import app.activity2.SubmitSourceOfFundsInjector
import app.bank_transfer.recipient.BankTransferActivityInjector
import app.core.base.ComponentInjector
import app.di.LogoutSplashInjector
import app.di.SplashActivity2
import app.di.StartupViewModel
import app.di.viewmodel.DaggerViewModelFactory
import app.hilt.ActivityEntryPoint
import app.holder.FragmentHolder
import app.navigation.ActivityStarter
import app.navigation.FragmentStarter
import app.p2p2.SendMoneyActivityInjector
import app.payment.hilt.AddCreditCardActivityInjector
import app.profile.bind.ProfileInjector
import app.resource.legacy.toLegacyResource
import app.topup.brivatec2.TopUpBrivatecInjector
import app.vignettes4.SharedVignettesPrefs
import banktransfer2.FreeBankTransfersInjector
import blocked.BlockedActivityComponent
import com.galnobex.bank_transfer.sender_address.EnterBankTransferSenderAddressActivity
import com.galnobex.core.generic_state.DaldaLixManagerImpl
import com.galnobex.freemium.upgrade_to_paid_prompt.free_bank_transfers_prompt.ui.FreeBankTransfersPromptActivity
import com.galnobex.kyc.sourceoffunds.ui.SubmitSourceOfFundsActivity
import com.galnobex.ui.expenses.ExpensesActivity
import com.galnobex.ui.expenses.ExpensesActivity_GeneratedInjector
import com.galnobex.ui.expenses.category_trxs.CategoryTrxsActivity
import com.galnobex.ui.expenses.category_trxs.CategoryTrxsActivity_GeneratedInjector
import com.galnobex.ui.payment.blocked.view.BlockedActivity
import com.galnobex.ui.payment.p2p_transaction.send_money.view.SendMoneyActivity
import com.galnobex.ui.settings.profile.MyProfileActivity
import com.galnobex.webview.WebViewActivity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import onboarding.OnboardingInjector
import webview.WebViewActivityInjector

/**
 * The graph of one activity: made by ScopedComponents for the activity that asks, it fills that
 * activity's members from the app graph and builds the components of its fragments and views.
 */
class ActivityComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: KycComponentImpl,
    @JvmField val activity: Activity,
) : BaseComponent(), ActivityComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint,
    app.di.ActivityInjector, EnterBankTransferSenderAddressInjector, SubmitSourceOfFundsInjector,
    BankTransferActivityInjector, app.common.ActivityInjector, ComponentInjector, LogoutSplashInjector,
    ActivityEntryPoint, SendMoneyActivityInjector, AddCreditCardActivityInjector, ProfileInjector,
    TopUpBrivatecInjector, app.topup.inject.ActivityInjector, app.ui.qrpayment.ActivityComponent,
    FreeBankTransfersInjector, BlockedActivityComponent, ExpensesActivity_GeneratedInjector,
    CategoryTrxsActivity_GeneratedInjector, injection.ActivityInjector, OnboardingInjector,
    WebViewActivityInjector, actions.ChooseTopUpMethodInjector, paidplan.GotPaidPlanForFreeSplashInjector,
    paidplan.EligibleForFreePaidPlanSplashInjector, app.freemium.splash.CancelledFreePaidPlanSplashInjector,
    app.businessaccount.verification.AuthorizePaymentData {

    val appCompatActivity: AppCompatActivity get() = activity as AppCompatActivity

    companion object {
        /** The app graph of the application the context belongs to. */
        @JvmStatic
        fun appComponentOf(context: android.content.Context) =
            (context.applicationContext as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as AppComponent

        /**
         * The home's router for pushes and special starts, as the payments home presenter builds it, from the
         * app graph (its own presenter calls answer nothing: the home screen does not ask for them).
         */
        @JvmStatic
        fun notificationPresenter(home: com.galnobex.ui.navigation.view.NavigationActivity): app.notification.router.NotificationPresenter {
            val graph = appComponentOf(home)
            // The special starts are kept through AppPreferences(activity) (its own Gson), so home reads them the same way.
            return app.notification.router.NotificationPresenter(object : home.HomePresenter {}, home, app.settings2.AppPreferences(home),
                device.nfc.SystemNfcChecker(graph.context), app.wallet.balance.BalanceFlowProvider(graph.walletBalanceSourceProvider.get()),
                graph.verificationStatusService.get(), graph.configurationProvider.get(), graph.profileFlowProvider.get(),
                supportChat(graph), app.businessaccount.verification.BusinessAccountStatusViewModel(graph.configurationProvider.get()),
                graph.notificationRouterProvider.get(), graph.lifecycleInstallerProvider.get(), emptyMap(), graph.logSink.get(),
                graph.deepLinkRouterProvider.get())
        }

        /** The graph's support chat, its Intercom client taken only when home asks support for something. */
        internal fun supportChat(graph: AppComponent): app.wallet.flow.SupportChatRepository {
            val inbox = object : intercom.IntercomInboxController {
                override fun registerListener(actionRequest: app.wallet.flow.ActionRequest) =
                    graph.customerSupportManagerProvider.get().registerListener(actionRequest)
                override fun refresh() = graph.customerSupportManagerProvider.get().refresh()
                override fun getUnreadCount() = graph.customerSupportManagerProvider.get().getUnreadCount()
                override fun clear() = graph.customerSupportManagerProvider.get().clear()
            }
            return app.wallet.flow.SupportChatRepository(app.wallet.balance.BalanceFlowProvider(graph.walletBalanceSourceProvider.get()),
                graph.profileFlowProvider.get(), inbox, auth.AuthStateProvider(auth.SessionHolder(graph.sessionManagerProvider.get())))
        }

        /** The promo code requirements screen is no Hilt activity: its toggle's view model takes nothing from the graph. */
        @JvmStatic
        fun inject(activity: com.galnobex.ui.promocode.ui.PromoCodeRequirementsActivity) {
            activity.viewModelFactory = androidx.lifecycle.ViewModelProvider.NewInstanceFactory()
        }

        /** The invite-friends screen is no Hilt activity: the app graph fills it. */
        @JvmStatic
        fun inject(activity: com.galnobex.ui.referrals.invite_friends.InviteFriendsReferralCodeActivity) {
            activity.getUserProfileUseCase = appComponentOf(activity).profileFlowProvider.get()
        }

        /** The shield screen is no Hilt activity: the app graph fills it (profile, support status, messenger). */
        @JvmStatic
        fun inject(activity: com.galnobex.ui.payment.shield.view.ShieldActivity) {
            val appComponent = appComponentOf(activity)
            activity.errorReporter = appComponent.profileFlowProvider.get()
            // The support status is read only on a key failure (the Intercom client it needs is made then).
            if (activity.intent.getSerializableExtra("mode_extra") == com.galnobex.ui.payment.shield.view.ShieldActivity.ShieldMode.ENCRYPTION_KEY_GENERATING_ERROR) {
                activity.navigator = appComponent.supportChatProvider.get()
            }
            activity.securitySettingsLauncher = appComponent.supportLauncher()
        }

        /** The top-up screen is no Hilt activity: the app graph fills it. */
        @JvmStatic
        fun inject(activity: com.galnobex.ui.payment.top_up.TopUpActivity) {
            val appComponent = appComponentOf(activity)
            activity.getKycStatusUseCase = appComponent.verificationStatusService.get()
            activity.getConfigurationUseCase = appComponent.configurationProvider.get()
            activity.getPrimaryWalletBalanceUseCase = app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get())
            activity.analyticsTracker = appComponent.logSink.get()
            // The card page has no injector of its own: the app graph fills it as it attaches.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                    if (f is app.topup2.TopUpWithCardFragment) inject(f, appComponent)
                }
            }, false)
        }

        /** The top-up screen's card page: the payment module, fees, balances, KYC and support from the app graph. */
        @JvmStatic
        fun inject(fragment: app.topup2.TopUpWithCardFragment, appComponent: AppComponent) {
            val galnoBex = appComponent.application as com.galnobex.GalnoBex
            val balances = appComponent.walletBalanceSourceProvider.get()
            fragment.serviceLocator = galnoBex.serviceLocator
            fragment.appEventsLogger = app.userdata.CardLogoProvider(galnoBex)
            fragment.getMinimumTopUpAmountUseCase = appconfiguration2.GetSupportedCurrenciesUseCase(appComponent.appConfigurationProvider.get().repository)
            fragment.notificationDispatcher = appComponent.notificationRouterProvider.get()
            fragment.getPrimaryWalletBalanceUseCase = balances
            fragment.calculateTopUpFeeUseCase = app.pricing.PricingHolder(app.pricing.data.PricingRepository(com.galnobex.network_2.RemoteDataSource.pricingService))
            fragment.customerSupportLauncher = appComponent.supportLauncher()
            // After a top-up the balances are reloaded fresh; nothing else listens for the finished top-up.
            fragment.shouldShowIxroVioPromptUseCase = app.ixrovio.IxroVioPromptGate(app.ixrovio.IxroVioPromptPrefs(galnoBex),
                plans.SubscriptionPlansHolder(appComponent.subscriptionPlansRepositoryProvider.get()),
                app.ixrovio.BalanceLoader { balances.fetchBalances(true).toLegacyResource() }) {}
            fragment.getKycStatusUseCase = appComponent.verificationStatusService.get()
            fragment.contactSupportUseCase = appComponent.supportChatProvider.get()
        }

        /** The personal IBAN's view model, its IBAN read from the wallet API. */
        @JvmStatic
        fun ibanViewModel(appComponent: AppComponent) = iban.details.IbanViewModel(appComponent.resourceManagerProvider.get(),
            navigation.NavigationController(app.personal.iban.PersonalIbanRepository(
                appComponent.walletRetrofitProvider.get().create(app.personal.iban.PersonalIbanApi::class.java))))

        /** The personal IBAN screen is no Hilt activity: the app graph fills it. */
        @JvmStatic
        fun inject(activity: com.galnobex.ui.payment.top_up.bank_transfer.deatils.PersonalIbanActivity) {
            val appComponent = appComponentOf(activity)
            activity.viewModelFactory = DaggerViewModelFactory(activity, mapOf(
                iban.details.IbanViewModel::class.java to app.supply.a_2 { ibanViewModel(appComponent) }))
            activity.daldaLixManager = DaldaLixManagerImpl(activity.supportFragmentManager,
                appComponent.resourceManagerProvider.get(), ActivityStarter(activity))
            activity.customerSupportLauncher = appComponent.supportLauncher()
        }

        /** The top-up screen's bank-transfer page sits on an activity without a graph: the app graph fills it. */
        @JvmStatic
        fun inject(fragment: app.topup.TopUpBankTransferFragment) {
            val appComponent = appComponentOf(fragment.requireContext())
            fragment.viewModelFactory = DaggerViewModelFactory(fragment, mapOf(
                iban.details.IbanViewModel::class.java to app.supply.a_2 { ibanViewModel(appComponent) }))
        }

        /** The payments activation screen is no Hilt activity: the app graph fills it, its view model over the activation manager. */
        @JvmStatic
        fun inject(activity: com.galnobex.ui.payment.digitization.ActivatePaymentsActivity) {
            val appComponent = appComponentOf(activity)
            activity.viewModelFactory = DaggerViewModelFactory(activity, mapOf(
                com.galnobex.ui.payment.digitization.ActivatePaymentsViewModel::class.java to app.supply.a_2 {
                    com.galnobex.ui.payment.digitization.ActivatePaymentsViewModel(appComponent.resourceManagerProvider.get(),
                        appComponent.supportChatProvider.get(), appComponent.paymentsActivationManager.get())
                }))
            activity.customerSupportLauncher = appComponent.supportLauncher()
        }
        /**
         * The add-loyalty-card screen's flow: the app graph fills its host (the flow's router), the
         * barcode scanner and the issue-card form (its view model over the loyalty cards) as they attach.
         */
        @JvmStatic
        fun inject(activity: com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardActivity) {
            val appComponent = appComponentOf(activity)
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                    if (f is addcard.viewmodel.AddLoyaltyCardFragment2) {
                        f.navRouter = addcard.viewmodel.AddLoyaltyCardResults()
                        f.navigator = addcard.viewmodel.Navigator()
                    }
                    if (f is com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment) inject(f, appComponent)
                    if (f is com.galnobex.loyalty_cards.issue_card.ui.IssueLoyaltyCardFragment) {
                        val resources = appComponent.resourceManagerProvider.get()
                        val cards = appComponent.prideRelRepositoryProvider.get()
                        f.daldaLixManager = DaldaLixManagerImpl(f.childFragmentManager, resources, FragmentStarter(FragmentHolder(f)))
                        f.viewModelFactory = DaggerViewModelFactory(f, mapOf(
                            com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel::class.java to app.supply.a_2 {
                                com.galnobex.loyalty_cards.issue_card.ui.LoyaltyCardIssueViewModel(usecase.GetLoyaltyCardIssuingFieldsUseCase(cards),
                                    usecase.IssueLoyaltyCardUseCase(cards), resources, appComponent.logSink.get(), loyalty.cards.RepositoryHolder(cards))
                            }))
                    }
                }
            }, true)
        }

        /** The full-screen barcode is no Hilt activity: the app graph gives it its encoder and dispatchers. */
        @JvmStatic
        fun inject(activity: com.galnobex.loyalty_cards.manage_card.preview.FullscreenBarcodeActivity) {
            activity.barcodeEncoder = imaging.BarcodeBitmapEncoder()
            activity.phyreCoroutineDispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        }

        /** The plans screen is no Hilt activity: the app graph fills it, its pager's view model over the subscription plans. */
        @JvmStatic
        fun inject(activity: com.galnobex.freemium.plans.ui.PlansActivity) {
            val appComponent = appComponentOf(activity)
            activity.viewModelFactory = DaggerViewModelFactory(activity, mapOf(subscription.plans.ui.PlanPagerViewModel::class.java to app.supply.a_2 {
                subscription.plans.ui.PlanPagerViewModel(appComponent.resourceManagerProvider.get(), app.subscription2.SubscriptionRepository(plansLoader(appComponent)))
            }))
        }

        /** The plans of the pager and its pages: each plan beside the user's current one. */
        internal fun plansLoader(appComponent: AppComponent): app.subscription2.SubscriptionPlansLoader {
            val plans = appComponent.subscriptionPlansRepositoryProvider.get()
            val useCase = subscription.SubscriptionPlansUseCase(plans)
            return app.subscription2.SubscriptionPlansLoader(useCase, app.subscription2.SubscriptionInfoLoader(app.subscription2.SubscriptionPlansSource(plans), useCase))
        }

        /** The wallet tab's loyalty cards page is no Hilt fragment: the app graph fills it, its view model over the loyalty cards. */
        @JvmStatic
        fun inject(fragment: app.priderel.list.PrideRelFragment) {
            val cards = appComponentOf(fragment.requireContext()).prideRelRepositoryProvider.get()
            fragment.viewModelFactory = DaggerViewModelFactory(fragment, mapOf(
                app.priderel.list.PrideRelViewModel::class.java to app.supply.a_2 {
                    app.priderel.list.PrideRelViewModel(usecase.GetLoyaltyCardsTemplatesUseCase(cards), usecase.GetLoyaltyCardsUseCase(cards))
                }))
        }

        /** The barcode scanner's camera screen: its view model and the app's strings. */
        @JvmStatic
        fun inject(fragment: com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment, appComponent: AppComponent) {
            fragment.resourceManager = appComponent.resourceManagerProvider.get()
            fragment.viewModelFactory = DaggerViewModelFactory(fragment, mapOf(
                app.loyalty.scan.ScanBarcodeViewModel::class.java to app.supply.a_2 { app.loyalty.scan.ScanBarcodeViewModel() }))
        }

        /** The barcode scanner screen is no Hilt activity: the app graph fills its camera screen as it attaches. */
        @JvmStatic
        fun inject(activity: com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeActivity) {
            val appComponent = appComponentOf(activity)
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                    if (f is com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment) inject(f, appComponent)
                }
            }, true)
        }

        /**
         * The Google Pay migration screen is no Hilt activity: the app graph fills it, its view model over
         * the payment cards and their states in the Google Pay wallet (TapAndPay on this device).
         */
        @JvmStatic
        fun inject(activity: com.galnobex.gpay_migration.ui.BaseEvmeNixActivity) {
            val appComponent = appComponentOf(activity)
            val resources = appComponent.resourceManagerProvider.get()
            val cards = payments.cards.digital.PaymentCardsHolder(appComponent.paymentCardsServiceProvider.get())
            val provisioning = appComponent.walletRetrofitProvider.get().newBuilder().baseUrl(com.galnobex.network.ServerUrls.pushProvisioning).build()
            val wallet = app.gpay2.PhyreGPayServiceImpl(com.google.android.gms.tapandpay.TapAndPay.getClient(activity), app.nfc.CardEmulationHolder(null),
                gpay.impl.GPayRepositoryImpl(provisioning.create(app.gpay.network.QuariVoApi::class.java)),
                object : kx.ErrorLogger { override fun logError(throwable: Throwable) = crash.AppLogger().logError(throwable) },
                device.nfc.SystemNfcChecker(activity))
            val statuses = gpay.migration.MigrationDependencies(gpay.wallet.GPayCardStatusRepository(wallet))
            activity.viewModelFactory = DaggerViewModelFactory(activity, mapOf(
                com.galnobex.gpay_migration.ui.EvmeNixViewModel::class.java to app.supply.a_2 {
                    com.galnobex.gpay_migration.ui.EvmeNixViewModel(gpay.migration.GetEvmeNixStateUseCase(cards, gpay.wallet.GPayCardStatusRepository(wallet), statuses),
                        statuses, resources, cards, appComponent.logSink.get())
                }))
            activity.daldaLixManager = DaldaLixManagerImpl(activity.supportFragmentManager, resources, ActivityStarter(activity))
        }

        /**
         * The transaction details screen is no Hilt activity: the app graph fills it, its view model over the
         * transaction history (details with their back-in-time state, hide) and the P2P repository (cancel of a pending transfer).
         */
        @JvmStatic
        fun inject(activity: com.galnobex.transactions.details.ui.TransactionDetailsActivity) {
            val appComponent = appComponentOf(activity)
            val resources = appComponent.resourceManagerProvider.get()
            val history = appComponent.transactionsRepositoryProvider.get()
            val interactor = app.transactions.history.TransactionHistoryInteractor2(history, appComponent.transactionProcessorsProvider.get())
            val transfers = app.transactions.TransactionRepository(appComponent.walletRetrofitProvider.get().create(api.p2p.PeerToPeerApi::class.java),
                paymentdb.SqliteTransactionRepository.instance ?: paymentdb.SqliteTransactionRepository(activity.applicationContext).also { paymentdb.SqliteTransactionRepository.instance = it })
            activity.viewModelFactory = DaggerViewModelFactory(activity, mapOf(
                transactiondetail.TransactionDetailViewModel::class.java to app.supply.a_2 {
                    transactiondetail.TransactionDetailViewModel(resources,
                        app.transactiondetails.TransactionDetailsMapper(resources,
                            app.transactions.history.TransactionHistoryInteractor(interactor, app.transactions.history.TopUpStatusLabels(resources)),
                            app.transactions.history.TransactionLabels(resources), app.transactions.history.TransactionDescriptions(resources)),
                        appComponent.verificationStatusService.get(), holder.RepositoryWrapper(transfers),
                        app.transactions.history.TransactionsRepositoryHolder(history), interactor, appComponent.logSink.get())
                }))
            activity.daldaLixManager = DaldaLixManagerImpl(activity.supportFragmentManager, resources, ActivityStarter(activity))
        }
    }

    /** Hands out one view model per class, each made from the app graph. */
    fun viewModelFactory(vararg creators: Pair<Class<out ViewModel>, () -> ViewModel>) =
        DaggerViewModelFactory(appCompatActivity, creators.associate { (type, make) -> type to app.supply.a_2 { make() } })

    /** A merchant's web payment (scanned, or a payment link kept for home) is authorized through its own view model. */
    fun webPaymentViewModel() = com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel::class.java to {
        com.galnobex.ui.payment.web_payments.web_payment.ProcessWebPaymentViewModel(appComponent.resourceManagerProvider.get(),
            appComponent.walletRetrofitProvider.get().create(payments.web.api.WebPaymentApi::class.java), appComponent.logSink.get())
    }

    /** The exchange-rate repository as the payment sheet's balance check takes it. */
    fun currencyConverter() = app.currencyexchange.CurrencyExchangeRepositoryHolder(appComponent.exchangeRatesRepositoryProvider.get())

    fun daldaLixManager() = DaldaLixManagerImpl(
        appCompatActivity.supportFragmentManager,
        appComponent.resourceManagerProvider.get(),
        ActivityStarter(appCompatActivity)
    )

    /** A screen's own state manager: its dialogs go on the screen's child fragments, so another screen's teardown leaves them. */
    fun daldaLixManager(fragment: Fragment) = DaldaLixManagerImpl(
        fragment.childFragmentManager,
        appComponent.resourceManagerProvider.get(),
        FragmentStarter(FragmentHolder(fragment))
    )

    fun startupViewModel() = StartupViewModel(
        appComponent.appUpdatesProvider.get(),
        appComponent.softUpdateDismissedProvider.get(),
        appComponent.resourceManagerProvider.get(),
        appComponent.sessionManagerProvider.get(),
        appComponent.appPreferences(),
        appComponent.configurationProvider.get(),
        SharedVignettesPrefs(activity),
        appComponent.velreNixEnabledProvider.get(),
        appComponent.velreNixRepository.get(),
        appComponent.profileFlowProvider.get(),
        appComponent.moEngageLoggerProvider.get(),
    )

    override fun inject(splashActivity2: SplashActivity2) {
        splashActivity2.viewModelFactory = viewModelFactory(StartupViewModel::class.java to ::startupViewModel)
        splashActivity2.daldaLixManager = daldaLixManager()
        splashActivity2.updateInSplashCompletables = appComponent.updateInSplashCompletables()
        splashActivity2.moEngageLogger = appComponent.moEngageLoggerProvider.get()
        splashActivity2.simpleDeeplinkSpecialStart = appComponent.deepLinkRouterProvider.get()
        splashActivity2.phyreClipboardManager = appComponent.clipboardManagerProvider.get()
        splashActivity2.appUtils = appComponent.velreNixRepository.get()
        splashActivity2.sharedPrefs = appComponent.appPreferences()
        splashActivity2.getAppConfigurationUseCase = appComponent.appConfigurationProvider.get()
    }

    override fun inject(activity: com.galnobex.ui.payment.top_up.ChooseTopUpMethodActivity) {
        activity.resourceManager = appComponent.resourceManagerProvider.get()
        activity.getConfigurationUseCase = appComponent.configurationProvider.get()
        activity.getPrimaryWalletBalanceUseCase = app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get())
    }

    /** The tap-to-pay screen: the payment module, the digital card (renewed when near its expiry), the profile and support from the app graph. */
    override fun injectQuaneVexActivity(activity: com.galnobex.ui.payment.tap_to_pay.view.QuaneVexActivity) {
        val cardsService = appComponent.paymentCardsServiceProvider.get()
        activity.serviceLocator = (appComponent.application as com.galnobex.GalnoBex).serviceLocator
        activity.ensureDigitalCardActiveUseCase = payments.cards.digital.DigitalCardUseCase(
            payments.cards.digital.PaymentCardsHolder(cardsService), payments.cards.digital.RenewCardUseCase(cardsService))
        activity.getUserProfileUseCase = appComponent.profileFlowProvider.get()
        activity.contactSupportUseCase = appComponent.supportChatProvider.get()
        activity.customerSupportLauncher = appComponent.supportLauncher()
    }

    override fun injectBlockedActivity(blockedActivity: BlockedActivity) {
        blockedActivity.sharedPrefs = appComponent.appPreferences()
        blockedActivity.contactCustomerSupportUseCase = appComponent.supportChatProvider.get()
        blockedActivity.customerSupportLauncher = appComponent.supportLauncher()
    }

    /** The bank transfer's sender address: the state manager and its view model over the profile's address. */
    override fun injectActivity(activity: EnterBankTransferSenderAddressActivity) {
        activity.daldaLixManager = daldaLixManager()
        activity.viewModelFactory = viewModelFactory(app.activity.EnterBankTransferSenderAddressViewModel::class.java to {
            app.activity.EnterBankTransferSenderAddressViewModel(appComponent.resourceManagerProvider.get(), appComponent.profileFlowProvider.get(),
                app.cashout2.ZenbeBexUseCase(zenbebex.ZenbeBexRepository(appComponent.walletRetrofitProvider.get().create(banktransfer.BankTransferApi::class.java))))
        })
    }

    override fun injectBankTransferSourceOfFundsActivity(activity: com.galnobex.bank_transfer.source_of_funds.BankTransferSourceOfFundsActivity) {}

    /** The source-of-funds screen: support chat and its view model over the KYC repository; its list page filled as it attaches. */
    override fun injectSubmitSourceOfFundsActivity(submitSourceOfFundsActivity: SubmitSourceOfFundsActivity) {
        val kyc = appComponent.kycRepository.get()
        submitSourceOfFundsActivity.customerSupportLauncher = appComponent.supportLauncher()
        submitSourceOfFundsActivity.viewModelFactory = viewModelFactory(app.activity2.SourceOfFundsViewModel::class.java to {
            app.activity2.SourceOfFundsViewModel(appComponent.resourceManagerProvider.get(), kyc2.KycLimitsUseCase(kyc), kyc2.KycDocumentUseCase(kyc), supportChat(appComponent))
        })
        // The list page has no injector of its own: its selection view model and analytics.
        submitSourceOfFundsActivity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                if (f !is sourceoffunds.SourceOfFundsFragment) return
                f.viewModelFactory = app.di.viewmodel.DaggerViewModelFactory(f, mapOf(sourceoffunds.SourceOfFundsViewModel::class.java to app.supply.a_2 { sourceoffunds.SourceOfFundsViewModel() }))
                f.analyticsTracker = app.analytics.AnalyticsTracker(context)
            }
        }, false)
    }

    /** The send-money screen: balances, rates, KYC limits and the P2P repository (wallet API, the payment module's stored transactions). */
    override fun injectActivity(sendMoneyActivity: SendMoneyActivity) {
        val transfers = app.transactions.TransactionRepository(appComponent.walletRetrofitProvider.get().create(api.p2p.PeerToPeerApi::class.java),
            paymentdb.SqliteTransactionRepository.instance ?: paymentdb.SqliteTransactionRepository(activity.applicationContext).also { paymentdb.SqliteTransactionRepository.instance = it })
        sendMoneyActivity.accountStore = appComponent.walletBalanceSource()
        sendMoneyActivity.contactRepository = currencyConverter()
        sendMoneyActivity.limitChecker = holder.RepositoryHolder(transfers)
        sendMoneyActivity.limitPolicy = holder.RepositoryWrapper(transfers)
        sendMoneyActivity.feeCalculator = appComponent.currencyConverterProvider.get()
        sendMoneyActivity.currencyLoader = kyc2.KycSubmitUseCase(appComponent.kycRepository.get())
    }

    /** My profile: the profile, KYC and configuration use cases its edit view model is made from, and the KYC view model. */
    override fun inject(injectee: MyProfileActivity) {
        val resources = appComponent.resourceManagerProvider.get()
        val kycStatus = appComponent.verificationStatusService.get()
        injectee.itemsAdapter = appComponent.logSink.get()
        injectee.configurationManager = appComponent.configurationProvider.get()
        injectee.resourceProvider = resources
        injectee.profileFlowProvider = appComponent.profileFlowProvider.get()
        injectee.kycStatusUseCase = kycStatus
        injectee.profileRepositoryHolder = domain.profile.ProfileRepositoryHolder(appComponent.userProfileRepositoryProvider.get())
        injectee.daldaLixManager = daldaLixManager()
        injectee.screenStateObservers = screenstate.ScreenStateObservers(injectee.daldaLixManager)
        injectee.dispatcherFactory = app.coroutines.dispatchers.DefaultDispatcherFactory
        injectee.supportedCountriesUseCase = appconfiguration2.GetResidenceCountriesUseCase(appComponent.appConfigurationProvider.get())
        injectee.viewModelFactory = viewModelFactory(kyc.viewmodel.KycViewModel::class.java to {
            kyc.viewmodel.KycViewModel(resources, kycStatus, kyc2.KycDefaultsUseCase(appComponent.kycRepository.get())) })
    }

    /** The occupation picker my profile opens: the factory of the single event that closes it. */
    override fun injectUserOccupationActivity(activity: com.galnobex.ui.settings.profile.occupation.UserOccupationActivity) {
        activity.viewModelFactory = viewModelFactory(app.events2.SingleEventViewModel::class.java to { app.events2.SingleEventViewModel() })
    }

    override fun injectActivity(activity: FreeBankTransfersPromptActivity) {
        val resources = appComponent.resourceManagerProvider.get()
        val plans = appComponent.subscriptionPlansRepositoryProvider.get()
        activity.resourceManager = resources
        activity.viewModelFactory = viewModelFactory(banktransfer2.BankTransferPromptViewModel::class.java to {
            banktransfer2.BankTransferPromptViewModel(resources, subscription.SubscriptionPlansUseCase(plans),
                subscription.plans.SubscriptionPlanViewModel(resources, app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()),
                    app.subscription2.PlansRepositoryHolder(plans), app.freeplan.FreePlanPromptDeps(prompt.FreePlanPromptPreferences(activity)::markPromptShown) {}),
                app.subscription3.PlanRepositoryHolder(plans))
        })
    }

    fun injectIxroVioPromptActivity(activity: com.galnobex.freemium.upgrade_to_paid_prompt.free_top_ups_prompt.ui.IxroVioPromptActivity) {
        val resources = appComponent.resourceManagerProvider.get()
        val plans = appComponent.subscriptionPlansRepositoryProvider.get()
        activity.resourceManager = resources
        activity.viewModelFactory = viewModelFactory(app.topups.IxroVioPromptViewModel::class.java to {
            app.topups.IxroVioPromptViewModel(resources, subscription.SubscriptionPlansUseCase(plans),
                subscription.plans.SubscriptionPlanViewModel(resources, app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()),
                    app.subscription2.PlansRepositoryHolder(plans), app.freeplan.FreePlanPromptDeps(prompt.FreePlanPromptPreferences(activity)::markPromptShown) {}),
                app.subscription3.PlanRepositoryHolder(plans))
        })
    }

    /** The "got a paid plan for free" splash: its view model over the app's strings and the subscription plans. */
    override fun injectGotPaidPlanForFreeSplashActivity(activity: com.galnobex.freemium.paid_plan_for_Free.ui.GotPaidPlanForFreeSplashActivity) {
        activity.viewModelFactory = viewModelFactory(paidplan.SignUpSplashViewModel::class.java to {
            paidplan.SignUpSplashViewModel(appComponent.resourceManagerProvider.get(), appComponent.subscriptionPlansRepositoryProvider.get())
        })
    }

    /** The "eligible for a paid plan for free" splash: its view model over the subscription plans and the plan change flow. */
    override fun injectEligibleForFreePaidPlanSplashActivity(activity: com.galnobex.freemium.paid_plan_for_Free.ui.EligibleForFreePaidPlanSplashActivity) {
        val resources = appComponent.resourceManagerProvider.get()
        val plans = appComponent.subscriptionPlansRepositoryProvider.get()
        activity.viewModelFactory = viewModelFactory(paidplan.EligiblePlanSplashViewModel::class.java to {
            paidplan.EligiblePlanSplashViewModel(resources,
                subscription.plans.SubscriptionPlanViewModel(resources, app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()),
                    app.subscription2.PlansRepositoryHolder(plans), app.freeplan.FreePlanPromptDeps(prompt.FreePlanPromptPreferences(activity)::markPromptShown) {}),
                app.subscription.plans.PlansUseCaseHolder(subscription.SubscriptionPlansUseCase(plans)), plans)
        })
    }

    /** The "free paid plan cancelled" splash: its view model over the subscription plans. */
    override fun injectCancelledFreePaidPlanSplashActivity(activity: com.galnobex.freemium.cancelled_free_paid_plan_splash.ui.CancelledFreePaidPlanSplashActivity) {
        activity.viewModelFactory = viewModelFactory(app.freemium.splash.FreePaidSplashViewModel::class.java to {
            app.freemium.splash.FreePaidSplashViewModel(appComponent.resourceManagerProvider.get(), appComponent.subscriptionPlansRepositoryProvider.get())
        })
    }

    /** Nothing to set: the expenses screen and its bases have no @Inject fields (it builds its view model over PhyreRepository). */
    override fun injectExpensesActivity(expensesActivity: ExpensesActivity) {
    }

    /** Nothing to set: the category transactions screen and its bases have no @Inject fields (its view model comes from CategoryTrxsViewModelCreator). */
    override fun injectCategoryTrxsActivity(categoryTrxsActivity: CategoryTrxsActivity) {
    }

    /** The promo code screen: the KYC status use case, the promo-code check on the wallet API and the card logo provider its presenter takes. */
    override fun injectPromoCodeActivity(activity: com.galnobex.ui.promocode.view.PromoCodeActivity) {
        activity.getKycStatusUseCase = appComponent.verificationStatusService.get()
        activity.checkPromoCodeUseCase = promocode.PromoCodeCheckUseCase(promocode.PromoCodeRepositoryImpl(
            appComponent.walletRetrofitProvider.get().create(app.promocode.mapping.PromoCodeApi::class.java)))
        activity.appEventsLogger = app.userdata.CardLogoProvider(activity)
    }

    /** The More details screen: state manager, analytics and its view model (profile, configuration, KYC, consents). */
    override fun injectMoreDetailsActivity(activity: com.galnobex.more_details.ui.MoreDetailsActivity) {
        activity.daldaLixManager = daldaLixManager()
        activity.eventLogger = appComponent.logSink.get()
        activity.viewModelFactory = viewModelFactory(more.details.ui.MoreDetailsViewModel::class.java to {
            more.details.ui.MoreDetailsViewModel(gpay.migration.RxSchedulers(activity), appComponent.userProfileRepositoryProvider.get(),
                appComponent.appConfigurationProvider.get(), appComponent.resourceManagerProvider.get(), appComponent.logSink.get(),
                appComponent.sessionManagerProvider.get(), appComponent.kycRepository.get(),
                consents.HasAdditionalConsentsUseCase(appComponent.marketingConsentsRepositoryProvider.get()))
        })
    }

    override fun injectLandingActivity(activity: com.galnobex.ui.landing.LandingActivity) {
        activity.sessionManager = appComponent.sessionManagerProvider.get()
        activity.customerSupportManager = appComponent.customerSupportProvider.get()
        // The landing's screens have no injector of their own: their graph fills each as it attaches.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                if (f is com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.enterphone.EnterPhoneFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.signin.view.SignInFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.signup.SignUpParentFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.signup.selectcurrency.SelectCurrencyFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.resetpin.view.ResetPinFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
                if (f is com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment) FragmentComponentImpl(appComponent, retainedComponent, this@ActivityComponentImpl, f).inject(f)
            }
        }, true)
    }

    override fun injectRenewPaymentCardActivity(activity: com.galnobex.payment_cards.renew.ui.RenewPaymentCardActivity) {
        val cardsService = appComponent.paymentCardsServiceProvider.get()
        activity.viewModelFactory = viewModelFactory(app.renew.ContactSupportViewModel::class.java to {
            app.renew.ContactSupportViewModel(payments.cards.digital.RenewCardUseCase(cardsService),
                payments.cards.digital.PaymentCardsHolder(cardsService), appComponent.supportChatProvider.get())
        })
        activity.resourceManager = appComponent.resourceManagerProvider.get()
        activity.customerSupportLauncher = appComponent.supportLauncher()
    }

    override fun injectActivity(webViewActivity: WebViewActivity) {
        webViewActivity.clipboardManager = appComponent.clipboardManagerProvider.get()
    }

    /** The injectors that name no activity fill the one this graph was made for. */
    override fun injectActivity() {
        // The QR scan page has no injector of its own: its graph fills it as it attaches.
        if (activity is com.galnobex.ui.payment.web_payments.QRCodePaymentActivity) appCompatActivity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, context: android.content.Context) {
                // The page with the user's own QR code (its view model makes the Branch link).
                if (f is app.payment.qrcode.MakeQrCodePaymentFragment) {
                    f.daldaLixManager = daldaLixManager(f)
                    f.analyticsTracker = app.analytics.AnalyticsTracker(context)
                    f.crashReporter = crash.AppLogger()
                    f.viewModelFactory = viewModelFactory(app.payment.qrcode.MakeQrCodeViewModel::class.java to {
                        app.payment.qrcode.MakeQrCodeViewModel(appComponent.resourceManagerProvider.get(),
                            deeplink.GenerateBranchDeepLinkUseCase(appComponent.branchApiProvider.get()),
                            appComponent.profileFlowProvider.get(), crash.AppLogger())
                    })
                    f.phyreDispatcherProvider = dispatchers.DefaultDispatcherProvider
                    f.getUserProfileUseCase = appComponent.profileFlowProvider.get()
                    f.getPrimaryWalletBalanceUseCase = app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get())
                    return
                }
                if (f !is app.qrpayment.ScanQrCodeFragment) return
                f.daldaLixManager = daldaLixManager(f)
                f.viewModelFactory = viewModelFactory(app.qrpayment.ScanQRCodePaymentViewModel::class.java to {
                    app.qrpayment.ScanQRCodePaymentViewModel(
                        deeplink2.DeepLinkDependencies(branch.BranchAdapter(appComponent.branchApiProvider.get()),
                            app.wallet.balance.BalanceFlowHolder(app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()))),
                        app.ixvaza.flow.GetIxvaZaAmountUseCase(app.ixvaza.flow.GetIxvaZaUseCase(app.ixvaza.flow.ValroLixRepositoryImpl(appComponent.walletRetrofitProvider.get().create(app.valrolix.IxvaZaApi::class.java)))),
                        appComponent.resourceManagerProvider.get())
                },
                // A scanned web payment is authorized through its own view model.
                webPaymentViewModel())
            }
        }, true)
    }

    override fun inject() {
    }

    override fun injectPendingActivity() {
    }

    /** The business-account consent activity has no members to fill. */
    override fun l() {
    }

    /** No deep-link action has a handler of its own: every action goes to the special starts. */
    override fun getActionHandlers(): com.google.common.collect.ImmutableMap<String, app.deeplink.DeepLinkAction> =
        com.google.common.collect.ImmutableMap.of()

    override fun getBranchService() = appComponent.branchServiceProvider.get()

    override fun getChecker() = com.galnobex.kyc.KYCVerificationChecker(appComponent.verificationStatusService.get())

    override fun fragmentComponentBuilder(): FragmentComponentBuilder =
        ScopedComponentsWithExtra(appComponent, retainedComponent, this)

    override fun viewComponentBuilder(): ViewComponentBuilder =
        ViewComponentBuilderImpl(appComponent, this, null)

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponentImpl.keys, ViewModelComponents(appComponent, retainedComponent)
        )
}
