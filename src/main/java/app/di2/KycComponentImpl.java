/*
 * Activity-retained component that builds a small KYC object graph on demand and hands out
 * builders for activity components. Six suppliers each wrap a ProviderSwitch with its own id in
 * MemoizingSupplier. ProviderSwitch.get reaches sibling objects through this component's supplier
 * fields, so dependents receive whatever those suppliers return. The coordinator (id 2) draws in
 * the listener (1), the result handler (3), the nav controller (4) and the session file manager
 * (5). The retained lifecycle comes from id 0, and a() returns a new ScopedComponents bound to
 * this component for each activity.
 */
package app.di2;

import android.app.Application;

import datastore2.ApplicationProvider;
import memoize.MemoizingSupplier;
import app.kyc.session.KycSessionFileManager;
import app.supply.Supplier2;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;

import com.galnobex.kyc.documents_scan.KYCDocumentsScanNavController;
import com.galnobex.kyc.documents_scan.KYCDocumentsScanResultHandler;
import com.galnobex.kyc.pep.ui.GalvaRelResultListener;
import com.galnobex.kyc.ui.KYCNavCoordinator;

/**
 * A KYC-scoped component whose six suppliers are all ProviderSwitch instances wrapped by MemoizingSupplier.
 * The int id decides what each one builds.
 */
public final class KycComponentImpl extends BaseSingletonComponent implements ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    public final AppComponent appComponent;
    /**
     * Supplies the KycSessionFileManager built by id 5. The nav controller takes it as an
     * argument.
     */
    public Supplier2<KycSessionFileManager> analyticsProvider;
    /**
     * Id 0: the retained lifecycle returned by b() and getActivityRetainedLifecycle().
     */
    public Supplier2<ActivityRetainedLifecycle> configProvider;
    /**
     * Id 4: the documents-scan nav controller, an input to the result handler.
     */
    public Supplier2<KYCDocumentsScanNavController> documentsScanProvider;
    /**
     * Id 3: the scan result handler, an input to the coordinator.
     */
    public Supplier2<KYCDocumentsScanResultHandler> documentsScanViewModelProvider;
    /**
     * Always this. a() passes it to each ScopedComponents it builds.
     */
    public final KycComponentImpl selfRef = this;
    /**
     * Id 2: the KYC nav coordinator, built from ids 1 and 3.
     */
    public Supplier2<KYCNavCoordinator> kycViewModelProvider;
    /**
     * Id 1: the GalvaRelResultListener, an input to the coordinator.
     */
    public Supplier2<GalvaRelResultListener> pepViewModelProvider;
    /** The physical card order flow's results router: the address step's values wait here for the PIN step. */
    public final Supplier2<app.paymentcard.order.OrderResultsHandler> orderResultsProvider =
            MemoizingSupplier.of(app.paymentcard.order.OrderResultsHandler::new);
    /** The credits screens' router: the dashboard, the calculator and their host share its state. */
    public final Supplier2<credits.ui.CreditsNavRouter> creditsNavRouterProvider =
            MemoizingSupplier.of(credits.ui.CreditsNavRouterImpl::new);

    /**
     * The assignment order need not follow the ids. ProviderSwitch keeps only a reference to this
     * and reads sibling suppliers inside get, not in its constructor.
     */
    public KycComponentImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.configProvider =
                MemoizingSupplier.of(new ProviderSwitch<>(appComponent, this, 0));
        this.pepViewModelProvider =
                MemoizingSupplier.of(new ProviderSwitch<>(appComponent, this, 1));
        this.analyticsProvider =
                MemoizingSupplier.of(new ProviderSwitch<>(appComponent, this, 5));
        this.documentsScanProvider =
                MemoizingSupplier.of(new ProviderSwitch<>(appComponent, this, 4));
        this.documentsScanViewModelProvider =
                MemoizingSupplier.of(new ProviderSwitch<>(appComponent, this, 3));
        this.kycViewModelProvider =
                MemoizingSupplier.of(new ProviderSwitch<>(appComponent, this, 2));
    }

    /**
     * Each call builds a new ScopedComponents, so activity builders never share the activity they
     * are given.
     */
    @Override
    public ScopedComponents a() {
        KycComponentImpl selfRef = this.selfRef;
        AppComponent appComponent = this.appComponent;
        return new ScopedComponents(appComponent, selfRef);
    }

    @Override
    public ActivityRetainedLifecycle b() {
        return this.configProvider.get();
    }

    /**
     * Interface alias for a(), so each call also returns a new builder.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return a();
    }

    /**
     * Interface alias for b(), returning whatever configProvider yields.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return b();
    }

    // Creates the dependency selected by providerId
    public static final class ProviderSwitch<T> implements Supplier2<T> {
        public final AppComponent appComponent;
        /**
         * Fixed per instance; it selects the single branch of get that this supplier ever takes.
         */
        public final int providerId;
        public final KycComponentImpl activityComponent;

        public ProviderSwitch(AppComponent appComponent, KycComponentImpl activityComponent, int providerId) {
            this.appComponent = appComponent;
            this.activityComponent = activityComponent;
            this.providerId = providerId;
        }

        @Override
        public T get() {
            // The ids build: 5, a KycSessionFileManager; 4, the nav controller, using supplier 5
            // and the app's upload manager; 3, the result handler, using 4; 2, the coordinator,
            // using 1 and 3; 1, a GalvaRelResultListener; 0, the retained lifecycle.
            int providerId = this.providerId;
            // The nested checks test ids 0 to 5 in turn. Any other id throws an AssertionError
            // carrying that id.
            if (providerId != 0) {
                if (providerId != 1) {
                    KycComponentImpl activityComponent = this.activityComponent;
                    if (providerId != 2) {
                        AppComponent appComponent = this.appComponent;
                        if (providerId != 3) {
                            if (providerId != 4) {
                                if (providerId != 5) {
                                    throw new AssertionError(this.providerId);
                                }
                                // The (T) casts are unchecked, so each supplier field's declared
                                // type must match its id. Otherwise callers fail with
                                // ClassCastException when they use the value.
                                return (T) new KycSessionFileManager();
                            }
                            // Id 4 needs the Application from the app component's context module.
                            // It also calls get on supplier 5 and on the app's upload manager
                            // provider.
                            Application application =
                                    ApplicationProvider.provideApplication(this.appComponent.applicationContextModule);
                            return (T) new KYCDocumentsScanNavController(
                                    application,
                                    new kotlinx.coroutines.internal.f_2(
                                            androidx.appcompat.app.c0_2.d()),
                                    activityComponent.analyticsProvider.get(),
                                    appComponent.kycDocumentUploadManagerProvider.get());
                        }
                        // Id 3 depends on id 4 through documentsScanProvider, so building it also
                        // requests the nav controller and, through it, id 5.
                        return (T) new KYCDocumentsScanResultHandler(
                                activityComponent.documentsScanProvider.get(),
                                appComponent.scanResultStoreProvider.get());
                    }
                    // Id 2 sits at the top of the graph: requesting it pulls ids 1 and 3, and
                    // through 3 also ids 4 and 5.
                    return (T) new KYCNavCoordinator(
                            activityComponent.pepViewModelProvider.get(),
                            activityComponent.documentsScanViewModelProvider.get());
                }
                return (T) new GalvaRelResultListener();
            }
            // Id 0 has no dependencies.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
