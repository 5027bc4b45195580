/*
 * Service-scoped injector that fills the FCM listener service with a remote message handler and a
 * customer support manager. The handler comes from a nested supplier that pulls every dependency
 * from the app component. It builds a map from notification type strings to notification
 * factories, merges in two single-entry contributions, wraps the result in a NotificationConfig
 * and passes that, with the other dependencies, to RemoteMessageHandler. The handler is first
 * requested in injectFcmListener. At that point the Service given to this injector must implement
 * DisposableContainerOwner.
 */
package app.di2

import android.app.Service
import datastore2.ApplicationProvider
import notification.BusinessVerificationNotifier
import app.notifications.cardexpiry.CardExpirationNotificationFactory
import cardnotifications.DeactivatedPhysicalCardFactory
import checks.Checks
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.galnobex.GalnoBex
import com.galnobex.notification.firebase.service.FCMListenerService
import com.galnobex.notification.firebase.service.McbpFCMListenerServiceInjector as FCMListenerServiceMembersInjector
import dagger.hilt.android.internal.Contexts as ContextUtils
import app.notifications.credits.CreditApplicationNotificationFactory
import app.notifications.credits.CreditLimitExpiredNotifier
import app.notifications.credits.CreditLimitNotificationFactory
import app.notifications.credits.CreditPaymentDueNotificationFactory
import app.notifications.credits.InstallmentOverdueNotifier
import app.notifications.credits.SourcedCreditNotifier
import app.supply.Supplier2
import app.notification4.IdExpiredNotificationFactory
import app.notification4.IdNearExpirationNotificationFactory
import app.notification4.KycResultNotificationFactory
import app.notification4.VerificationNearExpirationNotificationFactory
import app.reactive2.DisposableContainerOwner
import memoize.MemoizingSupplier
import remotemessage.RemoteMessageHandler
import wallet3.PendingFundsCanceledNavigator
import app.notifications.core.NotificationConfig
import app.notifications2.PendingFundsIntentFactory
import subscriptions.CreditAlertFactory
import app.velrenix.notification.VelreNixNotificationFactory
import walletnotifications.AtmTransactionFactory
import walletnotifications.PendingFundsCanceledFactory
import walletnotifications.PendingFundsReceivedFactory
import walletnotifications.PosTransactionFactory
import walletnotifications.RefundTransactionFactory
import walletnotifications.WalletRefreshedFactory
import app.notification.payments.PaymentAuthNotificationFactory

/**
 * Holds the app component that every dependency is read from, and the Service whose disposable
 * container the handler will use. That Service is the constructor argument, not the
 * FCMListenerService later passed to injectFcmListener.
 */
class FcmServiceInjector(
    val appComponent: AppComponent,
    val service: Service
) : BaseActivityComponent(), notification.fcm.FcmListenerInjector, dagger.hilt.android.components.ServiceComponent {

    /**
     * Gets a back reference to its injector only to reach the injector's service. The only
     * instantiation shown uses RemoteMessageHandler as T, which matches the object that get
     * returns.
     */
    class HandlerProviderFactory<T>(
        val appComponent: AppComponent,
        val injector: FcmServiceInjector,
    ) : Supplier2<T> {

        /**
         * Each call reads every provider again and constructs new instances of all the
         * notification factories below, then builds a new RemoteMessageHandler from them.
         */
        override fun get(): T {
            val component = appComponent
            val gson = component.gsonProvider.get()
            val environmentSettings = component.environmentSettings()
            val preferenceStore = component.preferenceStoreProvider.get()
            // The context module is used twice: directly for the GalnoBex application cast, and
            // through its context for the per-factory application lookups further down.
            val contextModule = component.applicationContextModule
            // Throws ClassCastException if the application object is not a GalnoBex.
            val app = ApplicationProvider.provideApplication(contextModule) as GalnoBex
            val notificationChannelManager = component.notificationChannelManagerProvider.get()

            // Notification factories keyed by the notification type of the incoming message.
            val factoryMapBuilder = ImmutableMap.builderWithExpectedSize<String, Any>(20)
            // Only this first block gets the application from ApplicationProvider and skips the
            // requireProvided check. The later blocks use Hilt's Contexts.getApplication on the
            // module context.
            run {
                val application = ApplicationProvider.provideApplication(contextModule)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("pos-transaction", PosTransactionFactory(application, resourceManager))
            }
            // The only fixed-map factory built without an application or resource manager.
            factoryMapBuilder.put("wallet-refreshed", WalletRefreshedFactory())
            // Each block below follows one pattern. It resolves the Application from this context,
            // passes it to Checks.requireProvided, fetches a resource manager and registers
            // exactly one factory under a fixed type key.
            val context = contextModule.context
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("refund-transaction", RefundTransactionFactory(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("atm-transaction", AtmTransactionFactory(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                // The intent factory is only a dependency of the received-funds factory. It is not
                // registered under a key of its own.
                val providerFactory = PendingFundsIntentFactory(application, resourceManager)
                factoryMapBuilder.put(
                    "pending-funds-received",
                    PendingFundsReceivedFactory(application, resourceManager, providerFactory)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                // Like the intent factory above, this navigator only feeds the canceled-funds
                // factory and gets no map key.
                val providerFactory = PendingFundsCanceledNavigator(application)
                factoryMapBuilder.put(
                    "pending-funds-canceled",
                    PendingFundsCanceledFactory(application, resourceManager, providerFactory)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("kyc2-verification-result", KycResultNotificationFactory(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("identity-document-expired", IdExpiredNotificationFactory(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "identity-document-near-expiration",
                    IdNearExpirationNotificationFactory(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "verification-near-expiration",
                    VerificationNearExpirationNotificationFactory(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("deactivated-physical-card", DeactivatedPhysicalCardFactory(application, resourceManager))
            }
            // The same pattern with the steps in a different order: here the resource manager is
            // fetched before the application is resolved.
            run {
                val resourceManager = component.resourceManagerProvider.get()
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                factoryMapBuilder.put("utility-bill-received", VelreNixNotificationFactory(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "kyc2-business-account-verification-result",
                    BusinessVerificationNotifier(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "credit-limit-application-result",
                    CreditLimitNotificationFactory(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "expired-credit-limit-application",
                    CreditLimitExpiredNotifier(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("sourced-credit", SourcedCreditNotifier(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "credit-application-result",
                    CreditApplicationNotificationFactory(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "pending-credit-installment",
                    CreditPaymentDueNotificationFactory(application, resourceManager)
                )
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put("overdue-credit-installment", InstallmentOverdueNotifier(application, resourceManager))
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                factoryMapBuilder.put(
                    "webpayment-pending-authorization",
                    PaymentAuthNotificationFactory(application, resourceManager)
                )
            }
            // Guava's ImmutableMap builder throws IllegalArgumentException on duplicate keys, so
            // each of the twenty type keys above must stay distinct. The expected size of 20 is
            // only a capacity hint and does not limit the count.
            val notificationTypeFactoryProviderMap = factoryMapBuilder.build()
            // The channel-id factory map is taken from the app component unchanged and passed
            // straight into NotificationConfig.
            val notificationChannelIdFactoryProviderMap = component.notificationChannelIdFactoryProviderMap()

            // Factories contributed as single map entries.
            val dynamicEntriesBuilder = ImmutableSet.builderWithExpectedSize<Map.Entry<String, Any>>(2)
            // Each contribution goes through a one-entry map and a LinkedHashSet before reaching
            // the set builder. The set dedupes whole entries, so two contributions with the same
            // key but different factories would both stay in it. The later toMap then keeps
            // whichever one comes last in iteration order.
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                val factory = CreditAlertFactory(application, resourceManager)
                val entries = LinkedHashSet<Map.Entry<String, Any>>()
                entries.addAll(mapOf("failed-subscription-payment" to factory).entries)
                dynamicEntriesBuilder.addAll(entries)
            }
            run {
                val application = ContextUtils.getApplication(context)
                Checks.requireProvided(application)
                val resourceManager = component.resourceManagerProvider.get()
                val factory = CardExpirationNotificationFactory(application, resourceManager)
                val entries = LinkedHashSet<Map.Entry<String, Any>>()
                entries.addAll(mapOf("card-expiration" to factory).entries)
                dynamicEntriesBuilder.addAll(entries)
            }
            // Holds the two entries, failed-subscription-payment then card-expiration, in
            // insertion order.
            val notificationFactoryDynamicKeyEntrySet = dynamicEntriesBuilder.build()

            // Dynamic entries take precedence over fixed entries with the same key.
            val factoryMap = notificationTypeFactoryProviderMap +
                notificationFactoryDynamicKeyEntrySet.map { Pair(it.key, it.value) }.toMap()

            // Every value registered above must be a PayloadNotificationBuilder. Because of
            // erasure the map cast is not checked here, so a mismatched factory would fail only
            // where its value is read as a builder.
            val notificationConfig = NotificationConfig(
                notificationChannelManager,
                factoryMap as Map<String, app.notifications.core.PayloadNotificationBuilder>,
                notificationChannelIdFactoryProviderMap
            )

            val notificationPublisher = component.notificationPublisherProvider.get()
            val notificationTracker = component.notificationTrackerProvider.get()
            // The cast throws ClassCastException unless the Service given to this injector
            // implements DisposableContainerOwner. This ties the handler's subscriptions to that
            // service's container.
            val disposableContainer = (injector.service as DisposableContainerOwner).getDisposableContainer()
            Checks.requireProvided(disposableContainer)
            val notificationActionHandler = component.notificationActionHandlerProvider.get()
            val userStateRepository = component.userStateRepositoryProvider.get()
            val analyticsLogger = component.analyticsLogger()

            // The arguments are positional, so their order must match RemoteMessageHandler's
            // constructor. The result is cast to T to satisfy Supplier2<T>.
            return RemoteMessageHandler(
                gson,
                environmentSettings,
                preferenceStore,
                app,
                notificationConfig,
                notificationPublisher,
                notificationTracker,
                disposableContainer,
                notificationActionHandler,
                userStateRepository,
                analyticsLogger,
            ) as T
        }
    }

    /**
     * Wraps the factory in MemoizingSupplier.of and passes this injector so the factory can reach
     * the service. Being a var, the supplier can be swapped before injectFcmListener runs.
     */
    var handlerProvider: Supplier2<RemoteMessageHandler> = MemoizingSupplier.of(
        HandlerProviderFactory<RemoteMessageHandler>(appComponent, this)
    )

    /**
     * Sets exactly two members on the given listener service: the remote message handler first,
     * then the customer support manager.
     */
    override fun injectFcmListener(
        service: FCMListenerService
    ) {
        // This call is the point where handlerProvider.get() runs. Any failure from the casts or
        // checks inside HandlerProviderFactory.get surfaces here, before the support manager is
        // set.
        FCMListenerServiceMembersInjector.setRemoteMessageHandler(
            service,
            handlerProvider.get()
        )

        // The customer support manager comes directly from the app component provider and does not
        // depend on the handler built above.
        FCMListenerServiceMembersInjector.setCustomerSupportManager(
            service,
            appComponent.customerSupportManagerProvider.get()
        )
    }
}
