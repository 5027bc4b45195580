/*
 * Maps each background worker class to a provider that builds that worker for one set of
 * WorkerParameters, drawing the worker's other dependencies from the shared AppComponent. Each
 * provider carries an integer id, and its get switches on that id to choose the worker, so the ids
 * assigned in the constructor must line up with the switch cases. Both verification-result workers
 * receive a KycResultHandler built by createVerificationResultDeps. getWorkerProviders keys the
 * providers by worker class.
 */
package app.di2;

import androidx.work.WorkerParameters;

import app.coroutines.dispatchers.DefaultDispatcherFactory;
import app.kyc3.KycResultHandler;
import app.subscription2.SubscriptionPlansStore;
import app.supply.Supplier2;
import app.userdata.CardLogoProvider;
import com.google.common.collect.ImmutableMap;
import com.galnobex.business_account_verification.notification.worker.KYCBusinessAccountVerificationResultWorker;
import com.galnobex.freemium.notifications.worker.SubscriptionFailedNotificationWorker;
import com.galnobex.kyc.documents_upload.worker.KYCDocumentUploadWorker;
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultStatusSyncWorker;
import com.galnobex.kyc.notification.kyc_result.data.worker.KYCVerificationResultWorker;
import com.galnobex.ui.payment.digitization.PaymentsActivationWorker;
import com.galnobex.utility_bills.data.notifications.worker.UtilityBillReceivedNotificationWorker;
import datastore2.ApplicationProvider;

public final class HiltWorkerFactory extends BaseServiceComponent {
  /**
   * Shared by every worker this factory instance creates.
   */
  public final WorkerParameters workerParams;
  public final AppComponent appComponent;

  public WorkerProvider<?> subscriptionFailedProvider;
  public WorkerProvider<?> documentUploadProvider;
  public WorkerProvider<?> verificationResultProvider;
  public WorkerProvider<?> verificationStatusSyncProvider;
  public WorkerProvider<?> utilityBillProvider;
  public WorkerProvider<?> businessVerificationProvider;
  public WorkerProvider<?> paymentsActivationProvider;

  public HiltWorkerFactory(AppComponent appComponent, WorkerParameters workerParams) {
    this.appComponent = appComponent;
    this.workerParams = workerParams;
    // Ids 0 to 6 select the switch case in WorkerProvider.get; changing an id here without
    // changing the matching case builds the wrong worker or hits the AssertionError.
    subscriptionFailedProvider = new WorkerProvider<>(appComponent, this, 0);
    documentUploadProvider = new WorkerProvider<>(appComponent, this, 1);
    verificationResultProvider = new WorkerProvider<>(appComponent, this, 2);
    verificationStatusSyncProvider = new WorkerProvider<>(appComponent, this, 3);
    utilityBillProvider = new WorkerProvider<>(appComponent, this, 4);
    businessVerificationProvider = new WorkerProvider<>(appComponent, this, 5);
    paymentsActivationProvider = new WorkerProvider<>(appComponent, this, 6);
  }

  @Override
  public final ImmutableMap getWorkerProviders() {
    // The expected size of 7 matches the seven put calls below and only presizes the builder.
    ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(7);
    builder.put(SubscriptionFailedNotificationWorker.class, subscriptionFailedProvider);
    builder.put(KYCDocumentUploadWorker.class, documentUploadProvider);
    builder.put(KYCVerificationResultWorker.class, verificationResultProvider);
    builder.put(KYCVerificationResultStatusSyncWorker.class, verificationStatusSyncProvider);
    builder.put(UtilityBillReceivedNotificationWorker.class, utilityBillProvider);
    builder.put(KYCBusinessAccountVerificationResultWorker.class, businessVerificationProvider);
    builder.put(PaymentsActivationWorker.class, paymentsActivationProvider);

    // buildOrThrow rejects duplicate keys with an IllegalArgumentException, so each worker class
    // may be registered only once.
    return builder.buildOrThrow();
  }

  /**
   * Lazy builder for one worker type, chosen by providerId; nothing is constructed until get is
   * called.
   */
  public static final class WorkerProvider<T> implements Supplier2<T> {
    public final AppComponent appComponent;
    public final HiltWorkerFactory owner;
    public final int providerId;

    public WorkerProvider(AppComponent appComponent, HiltWorkerFactory owner, int providerId) {
      this.appComponent = appComponent;
      this.owner = owner;
      this.providerId = providerId;
    }

    // Creates the worker that belongs to this provider's id.
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      // Each call constructs a new worker, and the unchecked cast relies on the caller expecting
      // the type registered under that worker class.
      switch (providerId) {
        case 0:
          // owner.appComponent and appComponent are the same instance here, because the
          // constructor hands its own component to every provider.
          return (T)
              new SubscriptionFailedNotificationWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  AppComponent.provideContext(appComponent),
                  new SubscriptionPlansStore(
                      this.owner.appComponent.subscriptionPlansRepositoryProvider.get()),
                  DefaultDispatcherFactory.INSTANCE);

        case 1:
          return (T)
              new KYCDocumentUploadWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  appComponent.kycRepository.get(),
                  DefaultDispatcherFactory.INSTANCE,
                  appComponent.notificationChannelManagerProvider.get());

        case 2:
          return (T)
              new KYCVerificationResultWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  AppComponent.provideContext(appComponent),
                  createVerificationResultDeps(this.owner));

        case 3:
          return (T)
              new KYCVerificationResultStatusSyncWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  AppComponent.provideContext(appComponent),
                  appComponent.verificationStatusService.get(),
                  DefaultDispatcherFactory.INSTANCE);

        case 4:
          return (T)
              new UtilityBillReceivedNotificationWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  AppComponent.provideContext(appComponent),
                  DefaultDispatcherFactory.INSTANCE,
                  appComponent.velreNixRepository.get());

        case 5:
          return (T)
              new KYCBusinessAccountVerificationResultWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  AppComponent.provideContext(appComponent),
                  createVerificationResultDeps(this.owner));

        case 6:
          return (T)
              new PaymentsActivationWorker(
                  ApplicationProvider.provideApplication(appComponent.applicationContextModule),
                  this.owner.workerParams,
                  appComponent.paymentsActivationService.get(),
                  appComponent.notificationChannelManagerProvider.get());

        // Reached only for an id outside 0 to 6, which this factory never assigns.
        default:
          throw new AssertionError(providerId);
      }
    }
  }

  /**
   * Builds a new handler on every call, so the two verification-result workers never share one
   * instance.
   */
  public static KycResultHandler createVerificationResultDeps(HiltWorkerFactory owner) {
    AppComponent appComponent = owner.appComponent;
    return new KycResultHandler(
        AppComponent.provideAnalytics(appComponent),
        new CardLogoProvider(ApplicationProvider.provideApplication(appComponent.applicationContextModule)),
        appComponent.paymentsActivationManager.get(),
        appComponent.logSink.get());
  }
}
