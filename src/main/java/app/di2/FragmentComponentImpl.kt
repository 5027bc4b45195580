/*
 * Builds the object graph for one fragment. Each instance holds the app graph, a retained graph,
 * the activity graph and the fragment, and its inject methods write that fragment's fields from
 * them. Many set a state manager from the activity graph and a view model factory whose lambdas
 * call app-graph getters only when the factory runs them. Static companion functions serve
 * fragments whose activity has no graph of its own: they reach the app graph through the
 * fragment's context. Routers that several screens report to come from the retained graph. Child
 * screens under two hosts are filled by lifecycle callbacks just before they attach.
 */
package app.di2

import androidx.fragment.app.Fragment
import app.assetdetails.FragmentInjector
import app.authdialog.BaseAuthorizationDialogFragment
import app.authdialog.DialogInjector
import app.bank_transfer.recipient.BankTransferRecipientFragment
import app.businessaccount.verification.ConsentFragmentInjector
import app.businessaccount.verification.PendingFragmentInjector
import app.chatapp.ChatAppAwareInjector
import app.credit.injection.CreditCalculatorInjector
import app.credits2.CreditDetailsInjector
import app.crypto.orders.ListCryptoOrdersInjector
import app.dradebex.DradeBexInjector
import app.fragment.PepInfoInjector
import app.fragment2.CaptureLoyaltyCardInjector
import app.fragment3.CryptoOrderDetailsFragmentInjector
import app.kyc.banktransfer.BankTransferSourceOfFundsInjector
import app.kyc.capture.DocumentCaptureFragmentInjector
import app.kyc.capture.IdCaptureFragmentInjector
import app.kyc.capture.SelfieCaptureFragmentInjector
import app.kyc.ui.StatusFragmentInjector
import app.mitavio.screens.ListFragmentInjector
import app.mitavio.screens.SelectionListFragmentInjector
import app.occupation.KycOccupationFragmentInjector
import app.occupation.UpdateOccupationFragmentInjector
import app.ordercard.OrderPhysicalCardFinishedInjector
import app.quaneVex.auth.InjectedFragment
import app.support.CalculatorFragmentInjector
import app.topup.brivatec2.BrivatecTutorialFragment
import app.topup.brivatec2.TopUpBrivatecFragment
import app.topup.brivatec2.TopUpInjector
import app.topup.brivatec2.TopUpSheetInjector
import app.topup.brivatec2.TutorialPageFragment
import app.trade.ui.BuyCryptoEntryPoint
import app.trade.ui.SellCryptoEntryPoint
import app.ui.injection.PrideRelTemplatesInjector
import com.galnobex.business_account_verification.ui.BusinessAccountConsentFragment
import com.galnobex.business_account_verification.ui.BusinessAccountPendingRegistrationFragment
import com.galnobex.credits.apply.calculator.ui.CreditCalculatorFragment
import com.galnobex.credits.back_in_time.apply.ui.LorviLioCalculatorFragment
import com.galnobex.credits.details.ui.CreditDetailsFragment
import com.galnobex.crypto_currencies.asset_details.ui.CryptoAssetDetailsFragment
import com.galnobex.crypto_currencies.orders.ListCryptoOrdersFragment
import com.galnobex.crypto_currencies.orders.details.ui.CryptoOrderDetailsFragment
import com.galnobex.kyc.documents_needed.ui.KYCDocumentsNeededFragment
import com.galnobex.kyc.documents_scan.ui.KYCDocumentCaptureFragment
import com.galnobex.kyc.documents_scan.ui.KYCIDCaptureFragment
import com.galnobex.kyc.documents_scan.ui.KYCSelfieCaptureFragment
import com.galnobex.kyc.pep.categories.ui.MitaVioListFragment
import com.galnobex.kyc.pep.info.PEPInfoFragment
import com.galnobex.kyc.status.ui.KYCStatusFragment
import com.galnobex.loyalty_cards.capture_card.ui.CaptureLoyaltyCardFragment
import com.galnobex.loyalty_cards.manage_card.ui.ManageLoyaltyCardNavHostFragment
import com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesFragment
import com.galnobex.occupation.update.ui.KYCOccupationFragment
import com.galnobex.occupation.update.ui.UpdateOccupationFragment
import com.galnobex.profile.ui.ProfileFragment
import com.galnobex.services.ui.DradeBexFragment
import com.galnobex.top_up_prompt.ui.TopUpPromptFragment
import com.galnobex.ui.landing.verification.view.VerificationFragment
import com.galnobex.ui.payment.profileverification.neededdocuments.NeededDocumentsFragment
import com.galnobex.vignettes.details.ui.VignetteDetailsFragment
import com.galnobex.bank_transfer.source_of_funds.select.ui.BankTransferSourceOfFundsFragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.ViewComponentManager
import fragments.SourceOfFundsInjector
import injection.Pending3dAuthFragment
import kyc.documents.KycFragmentInjector
import sendmoney.SendMoneyInjector

/**
 * The graph of one fragment: made by ScopedComponentsWithExtra for the fragment that asks, it
 * fills that fragment's members from the activity and app graphs.
 */
class FragmentComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: KycComponentImpl,
    @JvmField val activityComponent: ActivityComponentImpl,
    @JvmField val fragment: Fragment,
) : BaseApplicationComponent(), FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
    ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
    FragmentInjector, DialogInjector, app.authdialog.FragmentInjector, app.bank_transfer.recipient.FragmentInjector,
    app.base.fragment.FragmentInjector, ConsentFragmentInjector, PendingFragmentInjector, ChatAppAwareInjector,
    app.common.FragmentInjector, CreditCalculatorInjector, CreditDetailsInjector, ListCryptoOrdersInjector,
    DradeBexInjector, PepInfoInjector, CaptureLoyaltyCardInjector, CryptoOrderDetailsFragmentInjector,
    app.hilt.fragment.FragmentInjector, BankTransferSourceOfFundsInjector, DocumentCaptureFragmentInjector,
    IdCaptureFragmentInjector, SelfieCaptureFragmentInjector, StatusFragmentInjector, ListFragmentInjector,
    SelectionListFragmentInjector, KycOccupationFragmentInjector, UpdateOccupationFragmentInjector,
    OrderPhysicalCardFinishedInjector, app.payment.observers.FragmentInjector, app.profile.injection.FragmentInjector,
    promocode2.PromoCodeFragmentInjector,
    consents.MarketingConsentsFragmentInjector,
    InjectedFragment, CalculatorFragmentInjector, app.topup.brivatec2.TopUpFragmentInjector, TopUpInjector,
    TopUpSheetInjector, app.topup.inject.FragmentInjector, BuyCryptoEntryPoint, SellCryptoEntryPoint,
    app.ui.fragment.FragmentComponent, app.ui.injection.FragmentInjector, PrideRelTemplatesInjector,
    app.ui.verification.FragmentComponent, app.verification.di.FragmentInjector, cydeto.FragmentInjector,
    SourceOfFundsInjector, fragments2.FragmentComponent, injection.FragmentComponent, injection.FragmentInjector,
    app.zaldevio.codes.WukiCodesFragmentInjector,
    KycFragmentInjector, SendMoneyInjector, kycdocuments.KycDocumentsFragmentInjector, fragments.CryptoDashboardInjector {

    @JvmField val cryptoOrdersApiProvider = AppComponent.single { appComponent.cryptoAssetUseCaseProvider.get() }
    // The paging-source factory gets a new SwitchingProvider over the app graph and this instance,
    // so what it builds can draw on both graphs. Its construction sits in the lambda passed to
    // AppComponent.single.
    @JvmField val cryptoOrdersRepositoryProvider: app.supply.Supplier2<crypto.orders.CryptoOrdersPagingSourceFactory> =
        AppComponent.single { CryptoOrdersPagingSourceFactoryImpl(SwitchingProvider(appComponent, this)) }

    // These are static entry points, and @JvmStatic puts them on the class for Java callers. Apart
    // from childOf, each one finds the app graph from the fragment's context through
    // ActivityComponentImpl.appComponentOf and writes directly into the fragment's fields, with no
    // FragmentComponentImpl instance involved.
    companion object {
        /** The graph of a fragment inside another (as Hilt makes it): under the parent's activity graph. */
        @JvmStatic
        fun childOf(fragment: Fragment): FragmentComponentImpl {
            // requireParentFragment throws IllegalStateException when the fragment is not nested
            // in another fragment. Both casts throw ClassCastException unless the parent's
            // component manager yields a FragmentComponentImpl. This therefore works only for a
            // child whose parent was itself given one of these graphs.
            val parent = (fragment.requireParentFragment() as dagger.hilt.internal.GeneratedComponentManager<*>).generatedComponent() as FragmentComponentImpl
            // The child reuses the parent's app, retained and activity graphs, so the routers and
            // state-manager sources it reaches are the ones the parent uses. Only the fragment
            // differs, and that makes viewModelFactory register the child, not the parent, as the
            // saved-state owner.
            return FragmentComponentImpl(parent.appComponent, parent.retainedComponent, parent.activityComponent, fragment)
        }

        /** The referral code screen sits on an activity without a graph of its own: the app graph fills it. */
        @JvmStatic
        fun inject(fragment: com.galnobex.ui.referrals.referral_code.ReferralCodeFragment) {
            // requireContext throws IllegalStateException before the fragment is attached, so the
            // base must call this from onAttach or later. The profile flow is taken from its
            // provider at that moment and stored as it is.
            fragment.getUserProfileUseCase = ActivityComponentImpl.appComponentOf(fragment.requireContext()).profileFlowProvider.get()
        }

        /** The send-to-friends tab's base injects it from the app graph (configuration, profile). */
        @JvmStatic
        fun inject(fragment: app.jalnoren.JalnoRenFragment) {
            // A single lookup of the app graph serves both fields. Each field gets whatever its
            // provider's get() returns at injection time.
            val appComponent = ActivityComponentImpl.appComponentOf(fragment.requireContext())
            fragment.getConfigurationUseCase = appComponent.configurationProvider.get()
            fragment.getUserProfileUseCase = appComponent.profileFlowProvider.get()
        }

        /** The bank transfer's enter-recipient screen is injected by its base from the app graph: its view model. */
        @JvmStatic
        fun inject(fragment: com.galnobex.ui.payment.bank_transfer.EnterRecipientDetailsFragment) {
            val appComponent = ActivityComponentImpl.appComponentOf(fragment.requireContext())
            // The map holds a single entry, NewRecipientViewModel. Its constructor sits in a
            // lambda, so the resource manager and preferences are fetched when that view model is
            // made, not when the fragment is injected.
            fragment.viewModelFactory = app.di.viewmodel.DaggerViewModelFactory(fragment, mapOf(ui.payments.recipient.NewRecipientViewModel::class.java to app.supply.a_2 {
                ui.payments.recipient.NewRecipientViewModel(appComponent.resourceManagerProvider.get(), appComponent.preferencesProvider.get()) }))
        }

        /** The bank transfer's amount screen: its view model over the bank-transfer API for the recipient in its arguments. */
        @JvmStatic
        fun inject(fragment: com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendToRecipientFragment) {
            // The context is captured here for the lambda below, which later builds
            // FreeBankTransferPromptPrefs over it and reads the application object from it.
            val context = fragment.requireContext()
            val appComponent = ActivityComponentImpl.appComponentOf(context)
            // One plans repository instance feeds all three plan objects of the free-transfer
            // prompt dependencies: the source, the use case and the holder.
            val plans = appComponent.subscriptionPlansRepositoryProvider.get()
            // This creates one BankTransferApi service at injection and shares it. The
            // ZenbeBexRepository, the TransferUseCase built over that repository, and the
            // PaymentInteractor's TransferApi all call the same service object.
            val bankTransferApi = appComponent.walletRetrofitProvider.get().create(banktransfer.BankTransferApi::class.java)
            val transfers = zenbebex.ZenbeBexRepository(bankTransferApi)
            // The resource manager is set on the fragment directly and eagerly. Only the view
            // model waits for the factory.
            fragment.resourceManager = appComponent.resourceManagerProvider.get()
            // The recipient details are read inside the lambda: fromBundle(requireArguments())
            // runs only when the view model is built. requireArguments throws
            // IllegalStateException if the fragment was opened without arguments, so navigation to
            // this screen must carry them.
            fragment.viewModelFactory = app.di.viewmodel.DaggerViewModelFactory(fragment, mapOf(
                com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel::class.java to app.supply.a_2 {
                    // The wallet manager is read from the application object cast to GalnoBex. The
                    // cast throws ClassCastException if the application is of any other class.
                    com.galnobex.ui.payment.p2p_transaction.send_funds.otherplans.sendmoney.SendMoneyViewModel(
                        (context.applicationContext as com.galnobex.GalnoBex).walletManager, appComponent.preferencesProvider.get(),
                        p2p.sendmoney.SendToRecipientFragmentArgs.fromBundle(fragment.requireArguments()).details,
                        p2p.sendmoney.FreeBankTransferPromptDependencies(p2p.sendmoney.FreeBankTransferPromptPrefs(context),
                            app.subscription2.SubscriptionInfoStream(app.subscription2.SubscriptionPlansSource(plans), subscription.SubscriptionPlansUseCase(plans)),
                            app.subscription3.PlanRepositoryHolder(plans)),
                        app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()),
                        app.currencyexchange.CurrencyExchangeRepositoryHolder(appComponent.exchangeRatesRepositoryProvider.get()),
                        appComponent.currencyExchangeRepositoryProvider.get(), transfers, transfer.TransferUseCase(transfers),
                        kyc2.KycSubmitUseCase(appComponent.kycRepository.get())).apply {
                        // The fee is priced by the bank-transfer API; the KYC limits give the amounts allowed and the one from which a source of funds is asked.
                        paymentInteractor = transfer.PaymentInteractor(transfer.PaymentInteractor.TransferApi(bankTransferApi))
                        // This runs in the apply block, after construction and after
                        // paymentInteractor is set, so the limits stream is attached to a fully
                        // built view model. The subscription it returns is handed to the view
                        // model's disposeInOnCleared.
                        disposeInOnCleared(appComponent.kycRepository.get().observeKycLimits(false, false).x(fj0.a_2.a())
                            .B(p2p.sendmoney.KycLimitsHandler(this)::invoke, oj0.f0_2.INSTANCE))
                    }
                }))
        }

        /** The utility bills screens sit on an activity without a graph of their own: the app graph fills them, their view models over the bills repository. */
        @JvmStatic
        fun inject(fragment: app.billing.BillsBaseFragment) {
            // All four bills screens share this preamble. On every call it takes one app-graph
            // lookup, one resource manager and one bills repository, and builds one state manager.
            val appComponent = ActivityComponentImpl.appComponentOf(fragment.requireContext())
            // requireActivity throws before attach. The cast throws ClassCastException if the host
            // is not an AppCompatActivity, and the state manager below needs its
            // supportFragmentManager.
            val activity = fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity
            val resources = appComponent.resourceManagerProvider.get()
            val bills = appComponent.velreNixRepository.get()
            // The state manager is built on the spot rather than taken from an activity graph. It
            // sits over the activity's fragment manager, the resource manager, and an
            // ActivityStarter for that same activity.
            val stateManager = com.galnobex.core.generic_state.DaldaLixManagerImpl(activity.supportFragmentManager, resources, app.navigation.ActivityStarter(activity))
            // This local helper wraps one view model class and its constructor lambda into a
            // single-entry DaggerViewModelFactory, with this fragment as owner. The lambda runs
            // only when the factory is asked for that class.
            fun factory(type: Class<out androidx.lifecycle.ViewModel>, make: () -> androidx.lifecycle.ViewModel) =
                app.di.viewmodel.DaggerViewModelFactory(fragment, mapOf(type to app.supply.a_2 { make() }))
            // The when has no else branch, so a BillsBaseFragment that matches none of these four
            // types gets nothing from this call. Each branch sets the shared state manager and a
            // factory for exactly one view model class.
            when (fragment) {
                is com.galnobex.utility_bills.manage_providers.ui.MyVelreNixFragment -> {
                    // The resource manager also fills the navigator field here. Across the
                    // branches the same object is assigned as navigator, eventLogger or
                    // resourceManager.
                    fragment.navigator = resources
                    fragment.daldaLixManager = stateManager
                    fragment.viewModelFactory = factory(com.galnobex.utility_bills.manage_providers.ui.MyVelreNixViewModel::class.java) {
                        // Two use cases and the subscription flow factory are each built over the
                        // one bills repository captured above, inside the lambda.
                        com.galnobex.utility_bills.manage_providers.ui.MyVelreNixViewModel(resources, velrenix.subscriptions.SubscriptionFlowFactory(bills),
                            velrenix.invoices.model.PaidInvoicesUseCase(bills), appComponent.logSink.get())
                    }
                }
                is com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityBillProviderFragment -> {
                    fragment.daldaLixManager = stateManager
                    fragment.viewModelFactory = factory(com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel::class.java) {
                        com.galnobex.utility_bills.choose_provider.ui.ChooseUtilityProviderViewModel(landetro.ProvidersUseCase(bills), resources)
                    }
                }
                is com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionFragment -> {
                    fragment.eventLogger = resources
                    fragment.daldaLixManager = stateManager
                    // Each get() on these suppliers builds a new field view model over the shared
                    // resources, so every text or single-choice field asks for its own instance.
                    fragment.textFieldViewModelProvider = supply.Supplier { subscriptionui.UtilityProviderTextViewModel(resources) }
                    fragment.singleChoiceFieldViewModelProvider = supply.Supplier { subscriptionui.UtilityProviderSelectViewModel(resources) }
                    fragment.viewModelFactory = factory(com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel::class.java) {
                        // The wrapper and the holder both take the same bills repository instance,
                        // and the wrapper takes the same resource manager that the view model
                        // receives.
                        com.galnobex.utility_bills.provider.add_utility_provider.ui.AddVelreNixSubscriptionViewModel(resources,
                            app.velrenix.mapping.ResourceManagerWrapper(resources, bills), app.velrenix.mapping.VelreNixHolder(bills))
                    }
                }
                is com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesFragment -> {
                    fragment.resourceManager = resources
                    fragment.daldaLixManager = stateManager
                    fragment.viewModelFactory = factory(com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel::class.java) {
                        // This view model gets four objects, each wrapping the same bills
                        // repository: due invoices, subscriptions, paid invoices and the
                        // subscription flow factory. It also gets the resources and the log sink.
                        com.galnobex.utility_bills.invoices.ui.DisplayUtilityInvoicesViewModel(resources, velrenix.invoices.model.DueInvoicesUseCase(bills),
                            landetro.SubscriptionsUseCase(bills), velrenix.invoices.model.PaidInvoicesUseCase(bills),
                            velrenix.subscriptions.SubscriptionFlowFactory(bills), appComponent.logSink.get())
                    }
                }
            }
        }
        /** The purchase flow's presenter and its router, one per vignettes activity: the nav host and every step share them. */
        class VignettesFlow : androidx.lifecycle.ViewModel() {
            /**
             * This starts as a reference to null, so get() returns null until injectVignettes sets
             * it. It is held weakly because this view model lives in the activity's ViewModelStore
             * and outlives a recreated activity; a strong reference would keep the destroyed
             * activity alive.
             */
            var activity = java.lang.ref.WeakReference<android.app.Activity>(null)
            /**
             * There is one presenter per VignettesFlow. The select-type, duration, details and
             * confirmation view models all receive this same instance.
             */
            val presenter = app.vignettes.buy.BuyVignettesPresenterImpl()
            /**
             * The router is built over that same presenter. It is handed to the nav host and used
             * by the history screen's listener.
             */
            val router = com.galnobex.vignettes.ui.BuyVignetteNavRouterImpl(presenter)
        }

        /** The vignettes screens sit on an activity without a graph of their own: the app graph fills them, their view models over the vignettes repository. */
        @JvmStatic
        fun injectVignettes(fragment: Fragment) {
            // Like the bills preamble, this fetches the app graph, the resources and the vignettes
            // repository on each call. The shared purchase state comes from VignettesFlow, not
            // from these.
            val appComponent = ActivityComponentImpl.appComponentOf(fragment.requireContext())
            val activity = fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity
            val resources = appComponent.resourceManagerProvider.get()
            val repository = appComponent.vignettesRepositoryProvider.get()
            // ViewModelProvider on the activity returns the one VignettesFlow held in the
            // activity's store, creating it with its no-argument constructor the first time. Every
            // vignettes fragment of that activity gets this same instance, and so does the
            // recreated activity after a configuration change.
            val flow = androidx.lifecycle.ViewModelProvider(activity)[VignettesFlow::class.java]
            // The reference is re-pointed on every injection. After a rotation it names the new
            // activity as soon as any of its vignettes fragments is injected.
            flow.activity = java.lang.ref.WeakReference(activity)
            val presenter = flow.presenter
            // As for the bills screens, the state manager is built locally over the activity's
            // fragment manager, the resources and an ActivityStarter.
            val stateManager = com.galnobex.core.generic_state.DaldaLixManagerImpl(activity.supportFragmentManager, resources, app.navigation.ActivityStarter(activity))
            fun factory(type: Class<out androidx.lifecycle.ViewModel>, make: () -> androidx.lifecycle.ViewModel) =
                app.di.viewmodel.DaggerViewModelFactory(fragment, mapOf(type to app.supply.a_2 { make() }))
            // History: a vignette's row opens its details, back closes the screen.
            val history = object : app.vignettes.history.HistoryListener {
                // A selected row passes its vignette id to the shared activity-scoped router. That
                // is the router the nav host was given.
                override fun onVignetteSelected(vignetteId: String) = flow.router.showDetails(vignetteId)
                // If the activity has already been collected, the weak reference yields null and
                // back does nothing. Otherwise the whole activity finishes, rather than a screen
                // being popped.
                override fun onBack() { flow.activity.get()?.finish() }
            }
            // The when has no else branch, so other fragments get nothing here. The nav host takes
            // only the router, while each step gets the locally built state manager and a
            // single-entry factory.
            when (fragment) {
                is com.galnobex.vignettes.ui.VignettesNavHostFragment -> fragment.vignettesNavRouter = flow.router
                is com.galnobex.vignettes.history.ui.VignettesHistoryFragment -> {
                    fragment.daldaLixManager = stateManager
                    // This is a supplier, not one instance. Each history row gets its own
                    // HistoryViewModel, and all rows report to the same history listener.
                    fragment.itemViewModelProvider = supply.Supplier { app.vignettes.history.HistoryViewModel(resources, history) }
                    fragment.viewModelFactory = factory(app.vignettes.history.VignettesHistoryViewModel::class.java) {
                        // The list view model gets the listener, and also a holder over the
                        // repository and the shared router.
                        app.vignettes.history.VignettesHistoryViewModel(history, app.vignettes.ui.VignettesViewModelHolder(repository, flow.router), resources, appComponent.logSink.get())
                    }
                }
                is com.galnobex.vignettes.buy.select_type.ui.VignettesSelectTypeFragment -> {
                    fragment.daldaLixManager = stateManager
                    fragment.resourceManager = resources
                    fragment.viewModelFactory = factory(vignettes.selecttype.VehicleTypeSelectViewModel::class.java) {
                        // The repository is cast to app.vignettes4.VignettesRepository inside the
                        // lambda, so that cast is made only when the view model is built. The
                        // presenter passed in is the shared one from VignettesFlow.
                        vignettes.selecttype.VehicleTypeSelectViewModel(presenter, app.vignettes3.VignettesInteractor(repository as app.vignettes4.VignettesRepository))
                    }
                }
                is com.galnobex.vignettes.buy.duration.ui.VignettesSelectDurationFragment -> {
                    fragment.daldaLixManager = stateManager
                    fragment.resourceManager = resources
                    fragment.viewModelFactory = factory(app.vignette.duration.VignetteDurationViewModel::class.java) {
                        // The duration step wraps the same repository, cast the same way, in a
                        // VignettesHolder instead of an interactor, and writes to the same
                        // presenter.
                        app.vignette.duration.VignetteDurationViewModel(presenter, vignettes.VignettesHolder(repository as app.vignettes4.VignettesRepository))
                    }
                }
                is com.galnobex.vignettes.buy.enter_details.ui.EnterVignetteDetailsFragment -> {
                    fragment.daldaLixManager = stateManager
                    fragment.viewModelFactory = factory(app.vignettes.details.EnterVignetteDetailsViewModel::class.java) {
                        // The order creator takes the repository and the same presenter instance
                        // the earlier steps received. The presenter is also passed to the view
                        // model directly.
                        app.vignettes.details.EnterVignetteDetailsViewModel(resources, app.vignettes.details.VignettesConfigurationUseCase(repository),
                            app.vignettes.details.VignettesConfigurationUseCase(repository), app.vignettes.details.VignetteOrderCreator(repository, presenter), presenter,
                            app.coroutines.dispatchers.DefaultDispatcherFactory, appComponent.profileFlowProvider.get())
                    }
                }
                is com.galnobex.vignettes.buy.confirm_order.ui.VignetteOrderConfirmationFragment -> {
                    fragment.daldaLixManager = stateManager
                    fragment.viewModelFactory = factory(seldalor.VignetteOrderConfirmationViewModel::class.java) {
                        // The confirmation view model gets the shared presenter too, along with an
                        // order repository that wraps the vignettes repository.
                        seldalor.VignetteOrderConfirmationViewModel(resources, vignetteorder.VignetteOrderRepository(repository), presenter)
                    }
                }
            }
        }

        /** The subscription's edit screen sits on the bills activity too: the app graph fills its members, its view model over the bills repository. */
        @JvmStatic
        fun inject(fragment: com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionFragment) {
            val appComponent = ActivityComponentImpl.appComponentOf(fragment.requireContext())
            val activity = fragment.requireActivity() as androidx.appcompat.app.AppCompatActivity
            val resources = appComponent.resourceManagerProvider.get()
            val bills = appComponent.velreNixRepository.get()
            // One SubscriptionFlowFactory is built here and passed to both the
            // ResourceManagerDelegate and the view model, so the two hold the same instance.
            val subscriptions = velrenix.subscriptions.SubscriptionFlowFactory(bills)
            // As in inject(BillsBaseFragment), the state manager is built over the activity's
            // fragment manager, because no activity graph supplies one for this screen.
            fragment.daldaLixManager = com.galnobex.core.generic_state.DaldaLixManagerImpl(activity.supportFragmentManager, resources, app.navigation.ActivityStarter(activity))
            // Each get() on this javax.inject.Provider returns a new EditSubscriptionViewDelegate
            // over the shared resources.
            fragment.fieldViewModelProvider = javax.inject.Provider { app.obtatro.EditSubscriptionViewDelegate(resources) }
            // This screen uses viewmodel.ViewModelFactory with a single lambda instead of the
            // class-keyed DaggerViewModelFactory. The view model is still built only when that
            // lambda runs.
            fragment.viewModelFactory = viewmodel.ViewModelFactory {
                com.galnobex.utility_bills.provider.edit_utility_provider.ui.ObtaTroSubscriptionViewModel(resources,
                    app.velrenix.mapping.ResourceManagerDelegate(resources, subscriptions),
                    com.galnobex.utility_bills.provider.edit_utility_provider.domain.model.ObtaTroProviderUseCase(bills),
                    subscriptions, appComponent.logSink.get())
            }
        }
    }

    /**
     * Hands out one view model per class, each made from the app graph, with this graph's fragment as
     * the saved-state owner (a tab's new fragment registers its view model's state afresh).
     */
    fun viewModelFactory(vararg creators: Pair<Class<out androidx.lifecycle.ViewModel>, () -> androidx.lifecycle.ViewModel>) =
        app.di.viewmodel.DaggerViewModelFactory(fragment, creators.associate { (type, make) -> type to app.supply.a_2 { make() } })

    /** Makes the factories that the fragment's view models take, each by its own id. */
    class SwitchingProvider(
        @JvmField val appComponent: AppComponent,
        @JvmField val fragmentComponent: FragmentComponentImpl,
    )

    // The state manager comes from the activity graph for this fragment. The view model comes from
    // the app graph's dradeBexViewModel(), which is called each time the factory runs the lambda.
    override fun injectDradeBexFragment(fragment: DradeBexFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.viewModelFactory = viewModelFactory(
            app.dradebex.DradeBexViewModel::class.java to { appComponent.dradeBexViewModel() })
    }

    /**
     * The home dashboard's prompts (PelleLioFragment2 takes them as it attaches): the providers whose
     * ids the dashboard's KYC and card-expiry events refresh, and the other home prompts.
     */
    fun promptManager(): app.prompt.PromptManager = com.galnobex.prompt.impl.CoroutinePromptManager().apply {
        // The app-graph objects are fetched once per call and shared. The same shown-prompts
        // store, KYC status service and resources go into every prompt below that takes them. Each
        // call to promptManager builds a new CoroutinePromptManager with its own list.
        val resources = appComponent.resourceManagerProvider.get()
        val shown = appComponent.promptShownProvider.get()
        val kycInfo = appComponent.verificationStatusService.get()
        val cards = appComponent.paymentCardsServiceProvider.get()
        val configuration = appComponent.configurationProvider.get()
        // The history interactor is given an empty ImmutableSet, so it is built with no
        // TransactionProcessor at all.
        val history = app.transactions.history.TransactionHistoryInteractor2(appComponent.transactionsRepositoryProvider.get(),
            com.google.common.collect.ImmutableSet.of<app.transactions.history.TransactionProcessor>())
        // Ten prompt sources are passed as one list, in this order. The two card-expiry entries
        // each get their own CardsByTypeFetcher and PaymentCardsGateway, built over the same cards
        // service.
        updatePromptList(listOf(kyc.prompt.IdNearExpirationPrompt(shown, kycInfo, resources), kyc.prompt.IdExpiredNoticePrompt(shown, kycInfo, resources),
            kyc.prompt.IdHasExpiredPrompt(shown, kycInfo, resources), kyc.prompt.IdRevokedVerificationPrompt(shown, kycInfo, resources),
            app.cards.renewal.ExpiringCardPromptProvider(resources, payments.cards.digital.CardsByTypeFetcher(cards), payments.cards.digital.PaymentCardsGateway(cards)),
            app.cards.renewal.ExpiringCardRenewal(resources, payments.cards.digital.CardsByTypeFetcher(cards), payments.cards.digital.PaymentCardsGateway(cards)),
            app.physicalcard.PhysicalCardPromptProvider(shown, payments.cards.digital.PaymentCardsHolder(cards), kycInfo, resources, configuration),
            app.kyc.prompts.VelreNixPromptProvider(resources, shown, appComponent.velreNixEnabledProvider.get(), kycInfo),
            app.vignettes.VignettesPromptProvider(configuration, resources, kycInfo, shown),
            app.pelladex.PellaDexPrompt(history, kycInfo, shown, resources)))
    }

    /** The home dashboard's view model over the wallet balances, the transaction history, KYC and the payments' activation. */
    fun pelleLioViewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory =
        viewModelFactory(com.galnobex.wallet_dashboard.ui.PelleLioViewModel::class.java to {
            // Everything in this lambda runs when the dashboard view model is made, not when the
            // factory is created. Each fetched object is shared by the arguments that take it.
            val resources = appComponent.resourceManagerProvider.get()
            val history = appComponent.transactionsRepositoryProvider.get()
            // This empty processor set is shared by the interactor and the loader below, so
            // neither one runs any TransactionProcessor.
            val noProcessors = com.google.common.collect.ImmutableSet.of<app.transactions.history.TransactionProcessor>()
            // The balance source is passed twice: wrapped in a BalanceFlowProvider, and on its
            // own.
            val balances = appComponent.walletBalanceSourceProvider.get()
            val kycInfo = appComponent.verificationStatusService.get()
            // One invoices repository, over its own new IxvaZaApi service, backs the holder and
            // all three IxvaZa use cases: deep-link data, amount, and the one the amount use case
            // wraps.
            val invoices = app.ixvaza.flow.ValroLixRepositoryImpl(appComponent.walletRetrofitProvider.get().create(app.valrolix.IxvaZaApi::class.java))
            // The payments activation manager is passed twice: inside the FAB visibility
            // dependencies and as a separate argument near the end.
            val payments = appComponent.paymentsActivationManager.get()
            com.galnobex.wallet_dashboard.ui.PelleLioViewModel(resources,
                transactions.HistoryTransactions(history, app.transactions.history.TransactionHistoryInteractor(
                    app.transactions.history.TransactionHistoryInteractor2(history, noProcessors), app.transactions.history.TopUpStatusLabels(resources))),
                app.transactions.history.TransactionHistoryLoader(history, noProcessors),
                app.transactions.history.TransactionHistorySource(history),
                app.wallet.balance.BalanceFlowProvider(balances), balances,
                appComponent.profileFlowProvider.get(),
                kyc2.KycDefaultsUseCase(appComponent.kycRepository.get()),
                app.payment.fab.PaymentFabVisibilityDeps(kycInfo, appComponent.preferenceStoreProvider.get(), device.nfc.SystemNfcChecker(appComponent.context), payments),
                appComponent.notificationRouterProvider.get(),
                appComponent.sdkLauncherProvider.get(),
                appComponent.preferencesProvider.get(),
                appComponent.preferenceStoreProvider.get(),
                app.ixvaza.flow.ValroLixRepositoryHolder(invoices),
                app.ixvaza.flow.IxvaZaFlowUseCases(app.ixvaza.flow.GetIxvaZaDeepLinkDataUseCase(invoices),
                    app.ixvaza.flow.GetIxvaZaAmountUseCase(app.ixvaza.flow.GetIxvaZaUseCase(invoices)), kycInfo),
                appComponent.logSink.get(),
                com.google.gson.internal.c_2(),
                appComponent.connectivityStatusProvider.get(),
                dispatchers.DefaultDispatcherProvider,
                payments,
                logging.AppLogger)
        })

    /** The profile tab: the activity's state manager, analytics, support chat and its two view models (profile with KYC and promo info; the header). */
    override fun injectProfileFragment(profileFragment: ProfileFragment) {
        // One resource manager is fetched at injection. The resourceManager field and both view
        // model lambdas capture that same instance.
        val resources = appComponent.resourceManagerProvider.get()
        profileFragment.daldaLixManager = activityComponent.daldaLixManager(profileFragment)
        profileFragment.resourceManager = resources
        profileFragment.analyticsLogger = appComponent.logSink.get()
        profileFragment.intercomNavigator = appComponent.supportLauncher()
        // Two classes share one factory, so the fragment can ask for either view model.
        // viewModelFactory builds its map with associate, so if a class were listed twice, the
        // later pair would replace the earlier one.
        profileFragment.viewModelFactory = viewModelFactory(
            app.profile.injection.ProfileViewModel2::class.java to {
                // ProfileViewModel2 gets a promo-code apply use case over a repository on a new
                // PromoCodeApi service. That service is built only when the view model is made.
                app.profile.injection.ProfileViewModel2(resources, d40.ProfileRepository(appComponent.profileRepositoryProvider.get()),
                    promocode.PromoCodeApplyUseCase(promocode.PromoCodeRepositoryImpl(
                        appComponent.walletRetrofitProvider.get().create(app.promocode.mapping.PromoCodeApi::class.java))),
                    appComponent.logSink.get(), appComponent.notificationRouterProvider.get(), kyc2.KycDefaultsUseCase(appComponent.kycRepository.get()))
            },
            app.profile.injection.ProfileViewModel::class.java to { app.profile.injection.ProfileViewModel(resources, appComponent.logSink.get()) })
    }

    /** The add-loyalty-card screen: the activity's state manager and its view model over the loyalty cards. */
    override fun injectFragment(fragment: com.galnobex.loyalty_cards.add_card.ui.AddLoyaltyCardFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        // The loyalty repository is fetched at injection. The lambda wraps it in a PrideRelHolder
        // only when the view model is built.
        val cards = appComponent.prideRelRepositoryProvider.get()
        fragment.viewModelFactory = viewModelFactory(addcard.viewmodel.AddLoyaltyCardViewModel::class.java to {
            addcard.viewmodel.AddLoyaltyCardViewModel(loyalty.PrideRelHolder(cards), appComponent.resourceManagerProvider.get()) })
    }

    /** The loyalty card preview: the activity's state manager, the app's dispatchers, a ZXing encoder and its view model over the loyalty cards and the login state. */
    override fun injectFragment(fragment: com.galnobex.loyalty_cards.manage_card.preview.PreviewLoyaltyCardFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        // Each injected preview gets its own new BarcodeEncoder.
        fragment.barcodeEncoder = com.journeyapps.barcodescanner.BarcodeEncoder()
        // DefaultDispatcherFactory is referred to, not constructed, so every screen that takes it
        // gets the same object.
        fragment.phyreCoroutineDispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        val cards = appComponent.prideRelRepositoryProvider.get()
        fragment.viewModelFactory = viewModelFactory(loyaltycard.preview.LoyaltyCardBarcodeViewModel::class.java to {
            // The same cards repository is passed directly and also wrapped in the delete and
            // barcode use cases. The auth use case comes from the app graph when the view model is
            // made.
            loyaltycard.preview.LoyaltyCardBarcodeViewModel(cards, usecase.DeleteLoyaltyCardUseCase(cards), usecase.LoyaltyCardBarcodeUseCase(cards),
                appComponent.resourceManagerProvider.get(), appComponent.authUseCaseProvider.get()) })
    }

    /** The landing's phone screen: the device eligibility check, the pre-auth consents and the sign-in countries. */
    fun inject(fragment: com.galnobex.ui.landing.enterphone.EnterPhoneFragment) {
        // One NFC checker instance serves both the nfcManager field and the MDES eligibility
        // service built below.
        val nfc = device.nfc.SystemNfcChecker(appComponent.context)
        // The field getPreAuthInfoUseCase takes a SubmitConsentsUseCase over the app graph's
        // marketing consents repository.
        fragment.getPreAuthInfoUseCase = app.consents.SubmitConsentsUseCase(appComponent.marketingConsentsRepositoryProvider.get())
        fragment.getUserProfileUseCase = appComponent.profileFlowProvider.get()
        fragment.contactSupportUseCase = appComponent.supportChatProvider.get()
        // The resource manager fills the pendingActionHelper field.
        fragment.pendingActionHelper = appComponent.resourceManagerProvider.get()
        fragment.nfcManager = nfc
        fragment.customerSupportLauncher = appComponent.supportLauncher()
        // The phone's own checks (root, emulator) first, then the server's on the wallet client: its answer's
        // session token (the request carries the auth tag) is kept for the sign-up.
        fragment.eligibilityService = app.security.eligibility.RegistrationEligibilityService(
            app.security.eligibility.OnDeviceEligibilityService(setOf(
                app.security.eligibility.RootEligibilityProvider(com.scottyab.rootbeer.RootBeer(appComponent.context),
                    appComponent.context.getSystemService(android.app.ActivityManager::class.java)),
                app.security.eligibility.DeviceIntegrityChecker(appComponent.application, crash.AppLogger.getInstance()))),
            app.security.eligibility.MDESEligibilityService(appComponent.walletRetrofitProvider.get()
                .create(eligibility.EligibilityApi::class.java), appComponent.resourceManagerProvider.get(), nfc))
        fragment.clipboardManager = appComponent.clipboardManagerProvider.get()
        // Device info combines a DeviceStateProvider over the app context with the Application
        // object.
        fragment.deviceInfoProvider = app.device.DeviceInfoRepository(app.device.DeviceStateProvider(appComponent.context), appComponent.application)
        fragment.getSupportedCountriesUseCase = appconfiguration2.SignInCountriesUseCaseHolder(appComponent.appConfigurationProvider.get())
        fragment.dispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        fragment.analyticsLogger = appComponent.logSink.get()
        // provideAnalytics is a static function on AppComponent that takes the graph, not a
        // provider field read from it.
        fragment.firebaseAnalytics = AppComponent.provideAnalytics(appComponent)
    }

    /** The sign-in PIN screen: the payment module signs in; a right PIN is kept under a key-store key pair, the number under signInNumber. */
    fun inject(fragment: com.galnobex.ui.landing.signin.view.SignInFragment) {
        // Each injection gets a new holder whose repository, defined in signInNumberSaver, writes
        // the number to preferences.
        fragment.saveSignInNumberUseCase = signInNumberSaver()
        fragment.contactSupportUseCase = appComponent.supportChatProvider.get()
        // The service locator is read from the application object cast to GalnoBex. The cast
        // throws ClassCastException if the application is of another class.
        fragment.serviceLocator = (appComponent.application as com.galnobex.GalnoBex).serviceLocator
        fragment.identifyUserInAnalyticsUseCase = analytics3.IdentifyUserInAnalyticsUseCase(appComponent.logSink.get())
        fragment.customerSupportLauncher = appComponent.supportLauncher()
        fragment.savePINUseCase = androidx.appcompat.app.b0_2(appComponent.pinRepositoryProvider.get())
        // The encryptor lambda builds a new EncryptingCipherService over CipherProvider each time
        // it runs, so no cipher object is reused from one encryption to the next.
        fragment.newDataEncryptor = crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) }
        // keyPairProvider() is called on each injection, so each screen gets its own
        // KeyPairGenerator for the AndroidKeyStore provider, set up for RSA with ECB and PKCS1.
        // getInstance throws NoSuchProviderException on a device without that provider.
        fragment.keyPairCryptoContextProvider = keyPairProvider()
    }

    /** The forgotten-PIN screen: the payment module resets the PIN; the new PIN is kept as the sign-in keeps it; support for a reviewed reset. */
    fun inject(fragment: com.galnobex.ui.landing.resetpin.view.ResetPinFragment) {
        // The wrapper over the PIN repository is the same one the sign-in and sign-up screens use,
        // so the three screens save a PIN through one repository.
        fragment.savePINUseCase = androidx.appcompat.app.b0_2(appComponent.pinRepositoryProvider.get())
        fragment.keyPairCryptoContextProvider = keyPairProvider()
        fragment.contactSupportUseCase = appComponent.supportChatProvider.get()
        fragment.identifyUserInAnalyticsUseCase = analytics3.IdentifyUserInAnalyticsUseCase(appComponent.logSink.get())
        fragment.customerSupportLauncher = appComponent.supportLauncher()
        // Unlike the sign-in screen, the reset screen also gets the app's shared preferences.
        fragment.sharedPrefs = appComponent.preferencesProvider.get()
        fragment.newDataEncryptor = crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) }
    }

    /** The phone change screen: the countries a number can be changed to (the sign-in's). */
    fun inject(fragment: com.galnobex.ui.landing.resetphone.view.ResetPhoneFragment) {
        fragment.getSupportedCountriesUseCase = appconfiguration2.SignInCountriesUseCaseHolder(appComponent.appConfigurationProvider.get())
    }

    /** The sign-up steps' host: the new PIN kept under a key-store key pair, the configuration, analytics' identity. */
    fun inject(fragment: com.galnobex.ui.landing.signup.SignUpParentFragment) {
        // The sign-up host gets the same three PIN-storage pieces as the sign-in and reset
        // screens: the key pair provider, the encryptor and the PIN repository wrapper. Each piece
        // is new for this injection.
        fragment.keyPairCryptoContextProvider = keyPairProvider()
        fragment.identifyUserInAnalyticsUseCase = analytics3.IdentifyUserInAnalyticsUseCase(appComponent.logSink.get())
        fragment.getAppConfigurationUseCase = appComponent.appConfigurationProvider.get()
        fragment.newDataEncryptor = crypto.DataEncryptor { crypto.EncryptingCipherService(app.security.CipherProvider) }
        fragment.savePINUseCase = androidx.appcompat.app.b0_2(appComponent.pinRepositoryProvider.get())
        fragment.sharedPrefs = appComponent.preferencesProvider.get()
    }

    /** The SMS code step: the session's profile, plan, balances, KYC and payments activation once the wallet is active. */
    fun inject(fragment: com.galnobex.ui.landing.signup.enteractivationcode.EnterActivationCodeFragment) {
        // One plans repository backs both the current-plan stream and the holder behind
        // setPaidForFreePromptsNotShownUseCase.
        val plans = appComponent.subscriptionPlansRepositoryProvider.get()
        fragment.getCurrentSubscriptionPlanUseCase = app.subscription2.SubscriptionInfoStream(app.subscription2.SubscriptionPlansSource(plans), subscription.SubscriptionPlansUseCase(plans))
        fragment.setPaidForFreePromptsNotShownUseCase = app.subscription2.SubscriptionPlansRepositoryHolder(plans)
        fragment.getUserProfileUseCase = appComponent.profileFlowProvider.get()
        fragment.customerSupportUseCase = appComponent.supportChatProvider.get()
        fragment.getWalletBalancesUseCase = appComponent.walletBalanceSourceProvider.get()
        fragment.analyticsLogger = appComponent.logSink.get()
        fragment.customerSupportLauncher = appComponent.supportLauncher()
        fragment.paymentsActivationManager = appComponent.paymentsActivationManager.get()
        fragment.getKycStatusUseCase = appComponent.verificationStatusService.get()
        // This screen gets a new NFC checker over the app context, separate from the phone
        // screen's.
        fragment.nfcManager = device.nfc.SystemNfcChecker(appComponent.context)
    }

    /** The wallet currency step: the currencies of the configuration's countries. */
    fun inject(fragment: com.galnobex.ui.landing.signup.selectcurrency.SelectCurrencyFragment) {
        // The default currencies are derived from the app configuration through
        // GetCurrencyCountriesUseCase.
        fragment.getDefaultCurrenciesUseCase = appconfiguration2.GetCurrencyCountriesUseCase(appComponent.appConfigurationProvider.get())
    }

    /** Keeps the signed-in phone number where the activation code screen reads it back (signInNumber). */
    private fun signInNumberSaver() = signin.SignInRepositoryHolder(object : signin.SignInRepository {
        // The parameter named scope carries the phone number. It is stored under the key
        // signInNumber in a new AppPreferences' preferences using apply(), which updates the
        // in-memory values at once and writes to disk in the background.
        override fun signIn(scope: String) = nj0.b_2 { emitter ->
            app.settings2.AppPreferences().preferences.edit().putString("signInNumber", scope).apply()
            emitter.a()
        }
    })

    /** A key pair made in the Android key store for the PIN kept on this phone (as the PIN dialogs make theirs). */
    private fun keyPairProvider() = app.security2.KeyPairCryptoContextProvider(app.keystore.KeyStoreModule.KeyStoreSupplier(),
        java.security.KeyPairGenerator.getInstance(android.security.keystore.KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore"),
        security2.CipherSpec(security2.Algorithm.RSA, security2.BlockMode.ECB, security2.Padding.PKCS1), app.security.KeyGenSpecConfigurer)

    /** The sign-up personal details screen: what its view model factory hands to PersonalDetailsViewModel. */
    fun inject(fragment: com.galnobex.ui.landing.userprofile.SignUpUSerProfileFragment) {
        // One plans repository feeds the subscription info stream in countryLoader. The other
        // fields each take one app-graph object, and navigator takes the wallet manager read from
        // the application cast to GalnoBex.
        val plans = appComponent.subscriptionPlansRepositoryProvider.get()
        fragment.dialogHelper = appComponent.resourceManagerProvider.get()
        fragment.fragmentFactory = appComponent.profileFlowProvider.get()
        fragment.dispatcher = domain.profile.ProfileRepositoryHolder(appComponent.userProfileRepositoryProvider.get())
        fragment.appPreferences = appComponent.configurationProvider.get()
        fragment.countryLoader = app.subscription2.SubscriptionInfoStream(app.subscription2.SubscriptionPlansSource(plans), subscription.SubscriptionPlansUseCase(plans))
        fragment.analyticsLogger = appComponent.logSink.get()
        fragment.compositeDisposable = appconfiguration2.GetResidenceCountriesUseCase(appComponent.appConfigurationProvider.get())
        fragment.timeProvider = appComponent.appPreferences()
        fragment.navigator = (appComponent.application as com.galnobex.GalnoBex).walletManager
    }

    /** The PIN step of the authorization dialogs: dispatchers, the session, and the host's state dialogs for its errors. */
    fun inject(fragment: com.galnobex.security.authentication.ui.AuthorizationFragment) {
        // The authentication screen below gets the same three fields from the same sources: the
        // shared dispatcher provider, the session manager and the activity graph's state manager.
        fragment.dispatcherProvider = dispatchers.DefaultDispatcherProvider
        fragment.sessionManager = appComponent.sessionManagerProvider.get()
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }

    /** The authentication screen (the unlock screen's): as the authorization step. */
    fun inject(fragment: com.galnobex.security.authentication.ui.AuthenticationFragment) {
        fragment.dispatcherProvider = dispatchers.DefaultDispatcherProvider
        fragment.sessionManager = appComponent.sessionManagerProvider.get()
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }

    /** The PIN pad inside it. */
    fun inject(fragment: pinentry.PinFragment) {
        // The shared DefaultDispatcherFactory object is the only member this method sets on the
        // PIN pad.
        fragment.coroutineDispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
    }

    /** The card order's PIN step: its PIN pad's dispatchers. */
    fun inject(fragment: com.galnobex.security.select_pin.ui.SelectPINFragment) {
        // This PIN step gets only the shared dispatcher factory, like the PIN pad.
        fragment.coroutineDispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
    }

    /** The authorize-payment dialog: its payment sheet's view model over this graph (the other members are held, not used). */
    fun inject(dialog: app.payment.authorize.AuthorizePaymentDialogFragment) {
        // The navigator, authentication manager and service locator are new objects built with no
        // arguments on each injection.
        dialog.paymentNavigator = app.payment.authorize.AuthorizePaymentNavigator()
        dialog.authenticationManager = app.payment.authorize.AuthenticationManager()
        dialog.viewBinding = app.payment.authorize.PaymentServiceLocator()
        // The view model creator gets a new SwitchingProvider over the app graph and this
        // instance, so the payment sheet's view model is built from this fragment's graph.
        dialog.viewModelFactory = AuthorizePaymentViewModelCreator(SwitchingProvider(appComponent, this))
    }

    /** The KYC nav host: the retained graph's router, and the navigators and analytics its results use. */
    fun inject(fragment: com.galnobex.kyc.ui.KYCNavHostFragment) {
        // The nav router is whatever the retained graph's kycViewModelProvider yields.
        fragment.navRouter = retainedComponent.kycViewModelProvider.get()
        // The PEP navigator wraps a new PepApi service on the wallet client. The documents-scan
        // navigator wraps the resource manager.
        fragment.pepNavigator = com.galnobex.kyc.pep.ui.GalvaRelNavigator(appComponent.walletRetrofitProvider.get().create(app.pep.PepApi::class.java))
        fragment.kycDocumentsScanNavigator = com.galnobex.kyc.documents_scan.KYCDocumentsScanResources(appComponent.resourceManagerProvider.get())
        fragment.intercomNavigator = appComponent.supportLauncher()
        fragment.firebaseAnalytics = AppComponent.provideAnalytics(appComponent)
    }

    /** The physical card order's nav host: the retained graph's results router, so an entered address outlives recreation. */
    fun inject(fragment: com.galnobex.payment_cards.veltanex.OrderPhysicalCardNavHostFragment) {
        fragment.navRouter = retainedComponent.orderResultsProvider.get()
    }

    /** The card order's delivery address step: the activity's state manager and its view model over the profile and the card service. */
    fun inject(fragment: com.galnobex.payment_cards.veltanex.delivery_address.ui.EnterPhysicalCardDeliveryAddressFragment) {
        // The state manager comes from the activity graph for this fragment.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.viewModelFactory = viewModelFactory(deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel::class.java to {
            // The analytics tracker wraps the activity held by the activity graph. The view model
            // gets the card service through a PaymentCardsGateway.
            deliveryaddress.ui.EnterPhysicalCardDeliveryAddressViewModel(appComponent.resourceManagerProvider.get(), appComponent.profileFlowProvider.get(),
                payments.cards.digital.PaymentCardsGateway(appComponent.paymentCardsServiceProvider.get()), app.analytics.AnalyticsTracker(activityComponent.activity))
        })
    }

    /** The card order's confirmation step: the activity's state manager and its view model, which places the order through the card service. */
    fun inject(fragment: com.galnobex.payment_cards.veltanex.confirmation.ui.OrderPhysicalCardConfirmationFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.viewModelFactory = viewModelFactory(veltanex.OrderPhysicalCardConfirmationViewModel::class.java to {
            // The confirmation view model takes only the resources and a gateway over the card
            // service.
            veltanex.OrderPhysicalCardConfirmationViewModel(appComponent.resourceManagerProvider.get(),
                payments.cards.digital.PaymentCardsGateway(appComponent.paymentCardsServiceProvider.get()))
        })
    }

    // The not-supported screen takes only the support launcher.
    override fun injectNotSupportedFragment(fragment: com.galnobex.ui.payment.not_supported.NotSupportedFragment) {
        fragment.customerSupportLauncher = appComponent.supportLauncher()
    }

    // The crypto asset details screen gets only the state manager from this graph, and no view
    // model factory.
    override fun injectFragment(cryptoAssetDetailsFragment: CryptoAssetDetailsFragment) {
        cryptoAssetDetailsFragment.daldaLixManager = activityComponent.daldaLixManager(cryptoAssetDetailsFragment)
    }
    // This method sets nothing on the authorization dialog base.
    override fun inject(dialog: BaseAuthorizationDialogFragment) {}
    override fun inject(bankTransferRecipientFragment: BankTransferRecipientFragment) {
        // Each injection creates a new RecipientResultListener, so every recipient screen instance
        // has its own result router.
        bankTransferRecipientFragment.navRouter = app.bank_transfer.recipient.RecipientResultListener()
    }
    override fun injectConsentFragment(paramBusinessAccountConsentFragment: BusinessAccountConsentFragment) {
        // Both business account screens use one resource manager for the field and for the view
        // model. Each screen builds its own consents client through businessAccountConsents() when
        // its view model is made.
        val resources = appComponent.resourceManagerProvider.get()
        paramBusinessAccountConsentFragment.daldaLixManager = activityComponent.daldaLixManager(paramBusinessAccountConsentFragment)
        paramBusinessAccountConsentFragment.resourceProvider = resources
        paramBusinessAccountConsentFragment.viewModelFactory = viewModelFactory(
            app.businessaccount.verification.BusinessAccountConsentViewModel::class.java to {
                // The consent screen wraps its new client in a BusinessAccountConsentsCache, while
                // the pending screen below wraps another new one in a
                // BusinessAccountConsentsStore.
                app.businessaccount.verification.BusinessAccountConsentViewModel(resources, app.peltevio.BusinessAccountConsentsCache(businessAccountConsents()))
            })
    }
    override fun injectPendingFragment(paramBusinessAccountPendingRegistrationFragment: BusinessAccountPendingRegistrationFragment) {
        val resources = appComponent.resourceManagerProvider.get()
        paramBusinessAccountPendingRegistrationFragment.daldaLixManager = activityComponent.daldaLixManager(paramBusinessAccountPendingRegistrationFragment)
        paramBusinessAccountPendingRegistrationFragment.resourceProvider = resources
        paramBusinessAccountPendingRegistrationFragment.viewModelFactory = viewModelFactory(
            app.businessaccount.verification.PendingRegistrationViewModel::class.java to {
                app.businessaccount.verification.PendingRegistrationViewModel(resources, app.peltevio.BusinessAccountConsentsStore(businessAccountConsents()))
            })
    }
    /** The business account consent calls of the wallet API. */
    private fun businessAccountConsents() = app.consent2.BusinessAccountConsents(
        appComponent.walletRetrofitProvider.get().create(app.consent2.BusinessAccountConsentsApi::class.java))
    override fun injectChatAppAware(fragment: app.chatapp.BankAccountsFragment) {
        // The state manager and the support launcher are set at injection. Both view models are
        // built only when the factory asks for them.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.customerSupportLauncher = appComponent.supportLauncher()
        val resources = appComponent.resourceManagerProvider.get()
        // This creates the bank-transfer service at injection. The KycStatusViewModel lambda
        // captures it, and the same instance feeds both the gateway's repository and the cache.
        val bankTransferApi = appComponent.walletRetrofitProvider.get().create(banktransfer.BankTransferApi::class.java)
        // The KYC repository is shared by the verification view model's status and defaults use
        // cases.
        val kycRepository = appComponent.kycRepository.get()
        fragment.viewModelFactory = viewModelFactory(
            app.chatapp.KycStatusViewModel::class.java to {
                app.chatapp.KycStatusViewModel(app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()),
                    data.Gateway(zenbebex.ZenbeBexRepository(bankTransferApi)), data.Cache(bankTransferApi),
                    appComponent.verificationStatusService.get(), appComponent.supportChatProvider.get(), resources)
            },
            app.kyc.ui.VerificationViewModel::class.java to {
                // The notification manager is looked up through fragment.requireContext() inside
                // the lambda, so the fragment must still be attached when this view model is first
                // made.
                app.kyc.ui.VerificationViewModel(kyc2.KycStatusUseCase(kycRepository), appComponent.verificationStatusService.get(),
                    appComponent.supportChatProvider.get(), resources,
                    app.notify.NotificationPoster(fragment.requireContext().getSystemService(android.app.NotificationManager::class.java)),
                    kyc2.KycDefaultsUseCase(kycRepository))
            })
    }
    // The documents upload screen gets nothing from this graph.
    override fun injectKYCDocumentsUploadFragment(fragment: com.galnobex.kyc.documents_upload.ui.KYCDocumentsUploadFragment) {}
    /**
     * The manage-loyalty-card host: the router its screens' results go through, and as they attach the
     * edit form (its view model over the loyalty cards) and the barcode scanner.
     */
    override fun injectFragment(fragment: ManageLoyaltyCardNavHostFragment) {
        // The host gets a new router and a new navigator on each injection.
        fragment.navRouter = common.ManageLoyaltyCardResults()
        fragment.navigator = addcard.viewmodel.Navigator()
        // The callback is registered on the host's child fragment manager with recursive set to
        // false, so it sees only fragments added directly to that manager. onFragmentPreAttached
        // runs before the child's onAttach, so the child's fields are set before its own code
        // runs.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: Fragment, context: android.content.Context) {
                // The barcode scanner is filled by ActivityComponentImpl's static inject, which is
                // given the app graph.
                if (f is com.galnobex.loyalty_cards.scan_barcode.ui.ScanBarcodeFragment) ActivityComponentImpl.inject(f, appComponent)
                if (f is com.galnobex.loyalty_cards.manage_card.edit_card.ui.EditLoyaltyCardFragment) {
                    // The edit screen's repository and state manager are fetched each time an
                    // instance attaches. Its factory's owner is the edit fragment f, not the host.
                    val cards = appComponent.prideRelRepositoryProvider.get()
                    f.daldaLixManager = activityComponent.daldaLixManager(f)
                    f.viewModelFactory = app.di.viewmodel.DaggerViewModelFactory(f, mapOf(app.priderel.EditLoyaltyCardViewModel::class.java to app.supply.a_2 {
                        app.priderel.EditLoyaltyCardViewModel(usecase.EditLoyaltyCardUseCase(cards), appComponent.resourceManagerProvider.get()) }))
                }
            }
        }, false)
    }
    /** The credit calculator: the activity's state manager and its view model, which applies through the credits repository and tells the credits router when done. */
    override fun inject(creditCalculatorFragment: CreditCalculatorFragment) {
        // The state manager comes from the activity graph. The view model is built only when the
        // calculator asks for it.
        creditCalculatorFragment.daldaLixManager = activityComponent.daldaLixManager(creditCalculatorFragment)
        creditCalculatorFragment.viewModelFactory = viewModelFactory(app.credit.injection.CreditRequestViewModel::class.java to {
            // The router comes from the retained graph's creditsNavRouterProvider, the provider
            // the other credits screens here also read. The analytics tracker wraps the activity
            // graph's activity.
            app.credit.injection.CreditRequestViewModel(appComponent.resourceManagerProvider.get(), credits.CreditsRepositoryHolder(appComponent.creditsRepositoryProvider.get()),
                retainedComponent.creditsNavRouterProvider.get(), appComponent.logSink.get(), app.analytics.AnalyticsTracker(activityComponent.activity))
        })
    }
    /** The credits navigation host: the router its screens report to. */
    internal fun inject(fragment: credits.ui.CreditsDashboardFragment) { fragment.creditsNavRouter = retainedComponent.creditsNavRouterProvider.get() }
    override fun injectCreditDetailsFragment(fragment: CreditDetailsFragment) {
        // The credit details view model needs only the resource manager.
        fragment.viewModelFactory = viewModelFactory(app.credits2.CreditDetailsViewModel::class.java to {
            app.credits2.CreditDetailsViewModel(appComponent.resourceManagerProvider.get()) })
    }
    override fun injectListCryptoOrdersFragment(fragment: ListCryptoOrdersFragment) {
        // The crypto orders list has its own factory class, built over a new SwitchingProvider for
        // this graph rather than through viewModelFactory.
        fragment.viewModelFactory = ListCryptoOrdersViewModelFactoryImpl(SwitchingProvider(appComponent, this))
    }
    override fun injectFragment(fragment: PEPInfoFragment) {
        // The PEP info screen gets only the state manager.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }
    /** The card photo's camera: the app's strings and its view model. */
    override fun injectFragment(fragment: CaptureLoyaltyCardFragment) {
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        // CaptureCardViewModel is built with no arguments.
        fragment.viewModelFactory = viewModelFactory(app.fragment2.CaptureCardViewModel::class.java to { app.fragment2.CaptureCardViewModel() })
    }
    override fun injectCryptoOrderDetailsFragment(cryptoOrderDetailsFragment: CryptoOrderDetailsFragment) {
        // The crypto order details screen takes only the log sink.
        cryptoOrderDetailsFragment.analyticsLogger = appComponent.logSink.get()
    }
    override fun injectCryptoCurrenciesDashboardFragment(fragment: com.galnobex.crypto_currencies.dashboard.ui.CryptoCurrenciesDashboardFragment) {
        // The crypto dashboard gets only the state manager from the activity graph.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }
    /** A plan page: the app's strings and its view model over the plans, the plan change and the wallet's balance (an upgrade's fee). */
    override fun inject(fragment: app.hilt.fragment.PlanPreviewFragment) {
        val resources = appComponent.resourceManagerProvider.get()
        val plans = appComponent.subscriptionPlansRepositoryProvider.get()
        // plansLoader is a static helper on ActivityComponentImpl that takes the app graph. Its
        // infoLoader and the loader itself both go to the plan view model.
        val loader = ActivityComponentImpl.plansLoader(appComponent)
        // The free-plan dependencies take a bound reference to markPromptShown on preferences
        // built over the activity, plus an empty lambda. The same object goes to both the page's
        // view model and the plan card's.
        val changes = app.freeplan.FreePlanPromptDeps(prompt.FreePlanPromptPreferences(activityComponent.activity)::markPromptShown) {}
        fragment.resourceManager = resources
        fragment.viewModelFactory = viewModelFactory(app.hilt.fragment.PlanViewModel::class.java to {
            // The inner SubscriptionPlanViewModel is built inside the lambda and passed in, so
            // each PlanViewModel gets its own. The two PlansRepositoryHolder instances wrap the
            // same plans repository.
            app.hilt.fragment.PlanViewModel(loader.infoLoader, app.subscription.plans.PlansHolder(loader), loader, app.subscription2.PlansRepositoryHolder(plans), changes,
                subscription.plans.SubscriptionPlanViewModel(resources, app.wallet.balance.BalanceFlowProvider(appComponent.walletBalanceSourceProvider.get()),
                    app.subscription2.PlansRepositoryHolder(plans), changes), resources)
        })
    }
    /** The address document capture: as the ID capture. */
    override fun inject(fragment: KYCDocumentCaptureFragment) {
        // The three capture screens get the same three fields from the same sources: the shared
        // dispatcher factory, the activity graph's state manager and the log sink.
        fragment.dispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.analyticsLogger = appComponent.logSink.get()
    }
    /** The camera inside the capture screens: dispatchers and the remote camera config's quality filters. */
    override fun inject(fragment: com.galnobex.core.camera.video.VideoCaptureFragment) {
        fragment.dispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        // A new remote config service and repository are built for each camera fragment, over the
        // default FirebaseRemoteConfig instance and the app graph's Gson.
        fragment.getCameraConfigUseCase = app.camera.config.GetCameraConfigUseCase(app.camera.config.CameraConfigRepository(
            app.remoteconfig.FirebaseRemoteConfigService(appComponent.gsonProvider.get(), com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance())))
    }
    /** The ID capture: dispatchers, the activity's state manager and analytics (its view model is a Hilt one). */
    override fun inject(fragment: KYCIDCaptureFragment) {
        fragment.dispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.analyticsLogger = appComponent.logSink.get()
    }
    /** The selfie capture: as the ID capture. */
    override fun inject(fragment: KYCSelfieCaptureFragment) {
        fragment.dispatcherProvider = app.coroutines.dispatchers.DefaultDispatcherFactory
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.analyticsLogger = appComponent.logSink.get()
    }
    /** The KYC status screen: the activity's state manager, support chat, analytics and its view model over the KYC repository. */
    override fun inject(kycStatusFragment: KYCStatusFragment) {
        // The KYC repository feeds three use cases in this view model. Unlike the bank accounts
        // injector above, support chat comes from the static ActivityComponentImpl.supportChat,
        // and notifications go to the app graph's publisher.
        val kyc = appComponent.kycRepository.get()
        kycStatusFragment.daldaLixManager = activityComponent.daldaLixManager(kycStatusFragment)
        kycStatusFragment.customerSupportLauncher = appComponent.supportLauncher()
        kycStatusFragment.analyticsLogger = appComponent.logSink.get()
        kycStatusFragment.viewModelFactory = viewModelFactory(app.kyc.ui.VerificationViewModel::class.java to {
            app.kyc.ui.VerificationViewModel(kyc2.KycStatusUseCase(kyc), kyc2.KycInfoUseCase(kyc), ActivityComponentImpl.supportChat(appComponent),
                appComponent.resourceManagerProvider.get(), appComponent.notificationPublisherProvider.get(), kyc2.KycDefaultsUseCase(kyc))
        })
    }
    /** The PEP categories list: the activity's state manager. */
    override fun injectListFragment(fragment: MitaVioListFragment) {
        // The PEP categories list gets only the state manager.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }
    /** The PEP declaration: the activity's state manager. */
    override fun inject(fragment: com.galnobex.kyc.pep.declaration.ui.SydaVikFragment) {
        // The PEP declaration likewise gets only the state manager.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }
    // The PEP selection list gets nothing from this graph.
    override fun injectSelectionListFragment(fragment: com.galnobex.kyc.pep.categories.ui.MitaVioSelectionListFragment) {}
    override fun injectEnterWukiCodesFragment(fragment: app.zaldevio.codes.EnterWukiCodesFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        // The Wuki codes view model sits on a repository, over a service, over a new WukiCardApi
        // client. All three are built when the view model is made.
        fragment.viewModelFactory = viewModelFactory(app.zaldevio.codes.BoschWukiCodesViewModel::class.java to {
            app.zaldevio.codes.BoschWukiCodesViewModel(appComponent.resourceManagerProvider.get(), wukicodes.WukiCodesRepository(
                wukiservice.WukiService(appComponent.walletRetrofitProvider.get().create(app.zaldevio.WukiCardApi::class.java))))
        })
    }
    /** The KYC occupation step: its view model over the profile (the profile's occupation preselects the choice). */
    override fun injectKycOccupationFragment(fragment: KYCOccupationFragment) {
        // Both occupation view models take only the profile flow, fetched when each one is built.
        fragment.viewModelFactory = viewModelFactory(occupation.KYCOccupationViewModel::class.java to {
            occupation.KYCOccupationViewModel(appComponent.profileFlowProvider.get()) })
    }
    /** The occupation choice inside it: its view model over the profile, which saves the chosen occupation; its list page is filled as it attaches. */
    override fun injectUpdateOccupationFragment(fragment: UpdateOccupationFragment) {
        fragment.viewModelFactory = viewModelFactory(occupation.UpdateOccupationViewModel::class.java to {
            occupation.UpdateOccupationViewModel(appComponent.profileFlowProvider.get()) })
        // This callback is registered on the fragment's child manager with recursive set to false,
        // so an OccupationFragment placed directly under it is filled just before it attaches,
        // once per attach.
        fragment.childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentPreAttached(fm: androidx.fragment.app.FragmentManager, f: Fragment, context: android.content.Context) {
                // The call resolves to the OccupationFragment overload below, because the is check
                // smart-casts f.
                if (f is app.occupation.ui.OccupationFragment) inject(f)
            }
        }, false)
    }
    /** The occupation list page: the app's resources and its view model over the app configuration's occupations. */
    override fun inject(fragment: app.occupation.ui.OccupationFragment) {
        // One resource manager goes to both the field and the view model's dependencies.
        val resources = appComponent.resourceManagerProvider.get()
        fragment.resourceManager = resources
        fragment.viewModelFactory = viewModelFactory(app.occupation.ui.OccupationViewModel::class.java to {
            // The occupations come from the app configuration's repository field, wrapped together
            // with the resources in OccupationDependencies.
            app.occupation.ui.OccupationViewModel(app.occupation.mapping.OccupationDependencies(appComponent.appConfigurationProvider.get().repository, resources)) })
    }
    override fun inject(fragment: app.payment.observers.PaymentCardsFragment) {
        // This sets four fields, two per line: the state manager, the support launcher, the
        // resource manager and the clipboard manager. This payment cards screen gets no view model
        // factory here.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment); fragment.customerSupportLauncher = appComponent.supportLauncher()
        fragment.resourceManager = appComponent.resourceManagerProvider.get(); fragment.clipboardManager = appComponent.clipboardManagerProvider.get()
    }
    /** The back-in-time calculator: the activity's state manager, support, and its view model over the back-in-time repository, reporting to the credits router. */
    override fun inject(fragment: LorviLioCalculatorFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.customerSupportLauncher = appComponent.supportLauncher()
        // The back-in-time repository is fetched at injection and shared by the SolveZo holder and
        // the configuration use case.
        val repository = appComponent.lorviLioRepositoryProvider.get()
        fragment.viewModelFactory = viewModelFactory(app.support.LorviLioCalculatorViewModel::class.java to {
            app.support.LorviLioCalculatorViewModel(appComponent.resourceManagerProvider.get(), app.credits.calculator.SolveZoRepositoryHolder(repository),
                ActivityComponentImpl.supportChat(appComponent), app.credits.calculator.GetLorviLioCalculatorConfigurationUseCase(repository),
                retainedComponent.creditsNavRouterProvider.get(), appComponent.logSink.get(), app.analytics.AnalyticsTracker(activityComponent.activity))
        })
    }
    // The dashboard's factory comes from creditsViewModelFactory(), which is built fresh on each
    // injection.
    override fun inject(fragment: com.galnobex.credits.dashboard.ui.CreditsDashboardFragment) { fragment.daldaLixManager = activityComponent.daldaLixManager(fragment); fragment.customerSupportLauncher = appComponent.supportLauncher()
        fragment.viewModelFactory = creditsViewModelFactory() }

    /** The credits dashboard's view model and its rows' (limit card, pending, rejected and active credits), over the credits repository, all reporting to the credits router. */
    private fun creditsViewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory {
        // The resources, repository and router are fetched once per factory and captured by every
        // entry, so all view models this factory makes share them.
        val resources = appComponent.resourceManagerProvider.get()
        val repository = appComponent.creditsRepositoryProvider.get()
        val router = retainedComponent.creditsNavRouterProvider.get()
        // A plain factory: the list makes a row view model per row with create(), more than one of a type.
        fun make(create: () -> androidx.lifecycle.ViewModel) = app.supply.Supplier2<androidx.lifecycle.ViewModel> { create() }
        // Five classes map to suppliers. MapViewModelFactory is used instead of viewModelFactory,
        // so no fragment is given as saved-state owner.
        return app.viewmodel.MapViewModelFactory(mapOf(
            app.credits.ui.CreditDashboardViewModel::class.java to make {
                app.credits.ui.CreditDashboardViewModel(resources, creditlimit.GetCreditLimitStateUseCase(repository), creditlimit.GetCreditsUseCase(repository),
                    payinstallment.PayCreditInstallmentUseCase(repository), router, ActivityComponentImpl.supportChat(appComponent))
            },
            credit.limit.dashboard.CreditLimitDashboardViewModel::class.java to make {
                // The limit card gets one Provider per state: loading, empty, approved, pending
                // and rejected. Each get() builds a new state view model, and the empty and
                // approved ones report to the shared router.
                credit.limit.dashboard.CreditLimitDashboardViewModel(javax.inject.Provider { credit.limit.dashboard.LoadingViewModel() },
                    javax.inject.Provider { credit.limit.dashboard.EmptyStateViewModel(resources, router) },
                    javax.inject.Provider { credit.limit.dashboard.ApprovedViewModel(resources, router, credits.calc.CreditsUseCase(repository), logging.AppLogger) },
                    javax.inject.Provider { credit.limit.dashboard.PendingViewModel(resources) },
                    javax.inject.Provider { credit.limit.dashboard.CreditLimitRejectedViewModel(resources) })
            },
            credit.ui.PendingCreditViewModel::class.java to make { credit.ui.PendingCreditViewModel(resources, appComponent.profileFlowProvider.get(), router, appComponent.logSink.get()) },
            credit.ui.RejectedCreditViewModel::class.java to make { credit.ui.RejectedCreditViewModel(resources, appComponent.profileFlowProvider.get(), router) },
            credit.limit.CreditLimitViewModel::class.java to make { credit.limit.CreditLimitViewModel(resources, router, app.credits4.CreditsHolder(repository)) }))
    }
    // This line sets three fields: the state manager, navigationEvents (the resource manager) and
    // the support launcher. The view model factory follows.
    internal fun inject(fragment: com.galnobex.credits.limit_application.ui.CreditLimitApplicationFragment) { fragment.daldaLixManager = activityComponent.daldaLixManager(fragment); fragment.navigationEvents = appComponent.resourceManagerProvider.get(); fragment.customerSupportLauncher = appComponent.supportLauncher()
        fragment.viewModelFactory = viewModelFactory(creditlimit2.CreditLimitViewModel::class.java to {
            // The limit application reports to the retained graph's credits router and applies
            // through a CreditsUseCase over the credits repository.
            creditlimit2.CreditLimitViewModel(appComponent.resourceManagerProvider.get(), retainedComponent.creditsNavRouterProvider.get(),
                app.credits3.CreditsUseCase(appComponent.creditsRepositoryProvider.get()), ActivityComponentImpl.supportChat(appComponent), appComponent.logSink.get())
        }) }
    // The expired-ID screen shares the limit application's state manager and navigationEvents
    // sources.
    internal fun inject(fragment: com.galnobex.credits.limit_application.ui.ExpiredIdCardFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.navigationEvents = appComponent.resourceManagerProvider.get()
        // The factory's single class is creditlimit2.CreditLimitState, built with no arguments.
        fragment.viewModelFactory = viewModelFactory(creditlimit2.CreditLimitState::class.java to { creditlimit2.CreditLimitState() })
    }
    /** The cash top-up page: its view model over the personal reference code's call, the clipboard, the state manager. */
    override fun inject(fragment: TopUpBrivatecFragment) {
        // The state manager, resources, clipboard and log sink are set at injection. The view
        // model is built when the factory runs.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.phyreClipboardManager = appComponent.clipboardManagerProvider.get()
        fragment.analyticsLogger = appComponent.logSink.get()
        fragment.viewModelFactory = viewmodel.ViewModelFactory {
            // The repository comes from brivatecRepository() when the view model is built, so each
            // view model gets its own over a new BrivatecApi client.
            app.topup.brivatec2.TopUpBrivatecViewModel(appComponent.resourceManagerProvider.get(), app.topup.brivatec.BrivatecRepositoryHolder(brivatecRepository())) }
    }
    /** The cash top-up tutorial: its view model over the tutorial pages' call. */
    override fun inject(fragment: BrivatecTutorialFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.viewModelFactory = viewmodel.ViewModelFactory {
            // The tutorial's view model also gets its own repository from brivatecRepository(),
            // wrapped in a BrivatecRepositoryWrapper.
            app.topup.brivatec2.TopUpBrivatecTutorialViewModel(appComponent.resourceManagerProvider.get(), app.topup.brivatec.BrivatecRepositoryWrapper(brivatecRepository())) }
    }
    /** One tutorial page (its view model in the page's own store: the pages share the activity's saved state). */
    override fun inject(fragment: TutorialPageFragment) {
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.viewModelFactory = viewmodel.ViewModelFactory {
            app.topup.brivatec2.TutorialPageViewModel(appComponent.resourceManagerProvider.get()) }
    }
    // Each call creates a new BrivatecApi service on the wallet client and a repository over it.
    // Nothing is shared between the two top-up screens.
    private fun brivatecRepository() = brivatec.BrivatecRepository(appComponent.walletRetrofitProvider.get().create(brivatec.BrivatecApi::class.java))
    /** The top-up prompt: the app's strings and its view model over them. */
    override fun inject(fragment: TopUpPromptFragment) {
        // The field named dependency takes the resource manager. The factory's single class is
        // ResourceManagerWrapper.
        fragment.dependency = appComponent.resourceManagerProvider.get()
        fragment.viewModelFactory = viewModelFactory(app.topup.inject.ResourceManagerWrapper::class.java to {
            app.topup.inject.ResourceManagerWrapper(appComponent.resourceManagerProvider.get()) })
    }
    // The card PIN dialog is given nothing here.
    override fun injectFragment(fragment: app.ui.fragment.CardPinDialogFragment) {}
    /** The retailer template picker: the app's strings, the activity's state manager and its view model over the loyalty cards. */
    override fun injectPrideRelTemplates(fragment: PrideRelTemplatesFragment) {
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        // The templates view model reads the loyalty repository through a LoyaltyRepositoryHolder,
        // made when the view model is built.
        fragment.viewModelFactory = viewModelFactory(com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesViewModel::class.java to {
            com.galnobex.loyalty_cards.template.ui.PrideRelTemplatesViewModel(loyalty.cards.LoyaltyRepositoryHolder(appComponent.prideRelRepositoryProvider.get()),
                appComponent.resourceManagerProvider.get()) })
    }
    /** The documents still needed: the KYC repository, the profile and the support chat. */
    override fun inject(fragment: NeededDocumentsFragment) {
        // All four fields are set directly at injection, with no view model factory.
        fragment.kycRepository = appComponent.kycRepository.get()
        fragment.contactSupportUseCase = appComponent.supportChatProvider.get()
        fragment.getUserProfileUseCase = appComponent.profileFlowProvider.get()
        fragment.customerSupportLauncher = appComponent.supportLauncher()
    }
    /** The reset's verification screen: support registration (the change-PIN request) and the support chat. */
    override fun inject(verificationFragment: VerificationFragment) {
        // The support chat object fills the registration use case field.
        verificationFragment.registerUserForCustomerSupportUseCase = appComponent.supportChatProvider.get()
        verificationFragment.customerSupportLauncher = appComponent.supportLauncher()
    }
    // The PEP status selection gets nothing from this graph.
    override fun inject(fragment: com.galnobex.kyc.pep.status.ui.GalvaRelSelectFragment) {}
    /** The bank transfer's sources of funds: the activity's state manager and its view model over the bank-transfer API. */
    override fun injectFragment(fragment: BankTransferSourceOfFundsFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        // The source-of-funds list gets a bank-transfer repository on a new BankTransferApi
        // client, wrapped in a CashOutRepositoryHolder.
        fragment.viewModelFactory = viewModelFactory(fragments.SourcesOfFundsViewModel::class.java to {
            fragments.SourcesOfFundsViewModel(appComponent.resourceManagerProvider.get(), app.cashout.CashOutRepositoryHolder(
                zenbebex.ZenbeBexRepository(appComponent.walletRetrofitProvider.get().create(banktransfer.BankTransferApi::class.java)))) })
    }
    /** Its explanation page: its view model over the KYC submission. */
    override fun injectFragment(fragment: com.galnobex.bank_transfer.source_of_funds.info.ui.BankTransferSelectSourceOfFundsInfoFragment) {
        fragment.viewModelFactory = viewModelFactory(app.kyc.banktransfer.BankTransferViewModel::class.java to {
            // The explanation page's view model submits through a KycSubmitUseCase over the app
            // graph's KYC repository.
            app.kyc.banktransfer.BankTransferViewModel(appComponent.resourceManagerProvider.get(), kyc2.KycSubmitUseCase(appComponent.kycRepository.get())) })
    }
    override fun inject(f: VignetteDetailsFragment) {
        // The vignette details view model is built over a VignettesUseCase on the app graph's
        // vignettes repository. Unlike the purchase steps, this screen does not touch the shared
        // VignettesFlow.
        f.viewModelFactory = viewModelFactory(fragments2.DetailsViewModel::class.java to {
            fragments2.DetailsViewModel(app.vignettes5.VignettesUseCase(appComponent.vignettesRepositoryProvider.get()), appComponent.resourceManagerProvider.get()) })
    }
    /** The pending 3-D Secure payment screen: the activity's state manager and its view model over the accept and reject calls. */
    override fun injectFragment(fragment: Pending3dAuthFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.viewModelFactory = viewModelFactory(injection.PendingAuthViewModel::class.java to {
            // The Pending3dPaymentRepository sits on a new Pending3dPaymentApi client, built when
            // the view model is made.
            val payments = repository.Pending3dPaymentRepository(appComponent.walletRetrofitProvider.get()
                .create(com.galnobex.payment.auth_3d.data.network.Pending3dPaymentApi::class.java))
            // The same repository instance fills two constructor parameters of the view model.
            injection.PendingAuthViewModel(appComponent.resourceManagerProvider.get(), payments, payments, appComponent.notificationPublisherProvider.get())
        })
    }
    override fun inject(fragment: KYCDocumentsNeededFragment) {
        // The documents-needed screen gets only the state manager.
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
    }

    /** The promo-code requirements screen: its view model over the app's resources. */
    override fun injectPromoCodeRequirementsFragment(fragment: promocode2.PromoCodeRequirementsFragment) {
        // The requirements and redeemed screens are built alike. Each gets the resource manager
        // for its field and for its single-argument view model.
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.viewModelFactory = viewModelFactory(promocode2.PromoCodeRequirementsViewModel::class.java to {
            promocode2.PromoCodeRequirementsViewModel(appComponent.resourceManagerProvider.get()) })
    }

    /** The promo-code redeemed screen: its view model over the app's resources. */
    override fun injectPromoCodeRedeemedFragment(fragment: promocode2.PromoCodeRedeemedFragment) {
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.viewModelFactory = viewModelFactory(promocode2.PromoCodeRedeemedViewModel::class.java to {
            promocode2.PromoCodeRedeemedViewModel(appComponent.resourceManagerProvider.get()) })
    }

    /** The sign-up consents screen: the activity's state manager, the app's resources and its view model over the consents repository. */
    override fun injectMarketingConsentsFragment(fragment: com.galnobex.marketing_consents.ui.MarketingConsentsFragment) {
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        // This screen and MarketingConsentsFragment2 below both use
        // app.occupation.selection.OccupationViewModel. In each, the fetch and pre-auth use cases
        // wrap the same consents repository object, fetched at injection.
        val consents = appComponent.marketingConsentsRepositoryProvider.get()
        fragment.viewModelFactory = viewModelFactory(app.occupation.selection.OccupationViewModel::class.java to {
            app.occupation.selection.OccupationViewModel(appComponent.resourceManagerProvider.get(), app.consents.FetchConsentsUseCase(consents), app.consents.PreAuthInfoUseCase(consents)) })
    }

    /** The settings' consents screen: its view model over the app graph's consents repository, the activity's state manager. */
    fun inject(fragment: app.occupation.selection.MarketingConsentsFragment2) {
        val consents = appComponent.marketingConsentsRepositoryProvider.get()
        fragment.daldaLixManager = activityComponent.daldaLixManager(fragment)
        fragment.resourceManager = appComponent.resourceManagerProvider.get()
        fragment.viewModelFactory = viewModelFactory(app.occupation.selection.OccupationViewModel::class.java to {
            app.occupation.selection.OccupationViewModel(appComponent.resourceManagerProvider.get(), app.consents.FetchConsentsUseCase(consents), app.consents.PreAuthInfoUseCase(consents)) })
    }

    /** The injectors that name no fragment fill the one this graph was made for. */
    override fun inject() {}

    // There is nothing to set up, so initialize has an empty body.
    override fun initialize() {}

    // The checker is the activity graph's, so a fragment and its activity share it.
    override fun getChecker() = activityComponent.getChecker()

    // This is Hilt's view model factory for this fragment: the view model keys from
    // ViewModelComponentImpl, and a ViewModelComponents over the app and retained graphs. View
    // models made through it draw on those two graphs, not on this fragment's.
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            ViewModelComponentImpl.keys, ViewModelComponents(appComponent, retainedComponent)
        )

    // Views created within this fragment get builders over the app graph, the activity graph and
    // this instance.
    override fun viewWithFragmentComponentBuilder(): dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder =
        ViewComponentBuilderImpl(appComponent, activityComponent, this)
}
