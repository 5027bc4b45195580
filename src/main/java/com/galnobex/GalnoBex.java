package com.galnobex;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;

import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

import java.util.Timer;

import app.di2.AppComponent;
import app.di2.ConnectivityBroadcaster;
import app.di2.HiltApplication;
import app.di2.PaymentNotificationHandler;
import app.di2.ResetFlagTask;
import app.pas.callbacks.CardReplenishListener;
import app.pas.callbacks.PaymentModuleProvider;
import app.settings2.AppPreferences;
import app.wallet.PaymentModuleFactory;
import app.cvm.CdcvmMode;
import app.wallet.listeners.CardManagerEventBroadcaster;
import applog.AppLog;
import com.sylatix.mpsdk.cryptoengine.SymmetricCryptoEngine;
import com.sylatix.mpsdk.walletusabilitylayer.api.Wul;
import com.sylatix.mpsdk.walletusabilitylayer.config.TransactionPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletConfiguration;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.galnobex.network.SessionManager;
import io.branch.referral.Branch;
import config.ConfigHolder;
import hooks.ShutdownHook;
import security.crypto.RsaKeyStoreContext;
import security2.SecurityStateManager;

/**
 * The Application. HiltApplication has the app graph ({@link AppComponent}) fill the fields below
 * before onCreate; the statics give the rest of the program the app and its shared objects.
 */
public class GalnoBex extends HiltApplication implements androidx.work.Configuration.Provider, app.wallet.ComponentProvider {
    public static GalnoBex instance;
    /** True in a debuggable build. */
    public static boolean isDebug;
    /** Set by ResetFlagTask 2 seconds after an activity starts, cleared when it stops. */
    public static boolean debugEnabled;
    public static ShutdownHook shutdownHook;
    public static Timer cleanupTimer;
    public static ResetFlagTask sharedListener;
    private static RsaKeyStoreContext keyStoreContext;

    /** The app graph as the entry point for its singletons. */
    public AppComponent component;
    public TagManager tagManager;
    public ContainerHolder containerHolder;
    public PaymentModuleProvider walletManager;
    public PaymentModuleFactory serviceLocator;
    /** The payment SDK's event sink, reached under these names. */
    public ConfigHolder sdkLauncher;
    public ConfigHolder analyticsSdk;
    public ConfigHolder analytics;
    /** The security preferences (security state, single-lock grant, tokens). */
    public SecurityStateManager networkHelper;
    public SecurityStateManager singleLockGrant;
    public PaymentNotificationHandler analyticsProvider;

    @Override
    public PaymentNotificationHandler getPaymentComponent() {
        return analyticsProvider;
    }
    public SessionManager sessionManager;
    /** Work that lives as long as the app (the app lock's countdowns); cancelled when the app ends. */
    public final kotlinx.coroutines.CoroutineScope applicationScope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(
            kotlinx.coroutines.Dispatchers.getDefault().plus(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));

    public interface AppComponent {
        AppPreferences appPreferences();
    }

    public static final class Analytics {
        public static ConfigHolder tracker;
    }

    public static GalnoBex getInstance() {
        return instance;
    }

    public static GalnoBex getApplication() {
        return instance;
    }

    public static GalnoBex getAppContext() {
        return instance;
    }

    public static SecurityStateManager getSecurePrefs() {
        return instance.networkHelper;
    }

    public static PaymentModuleFactory getServiceLocator() {
        return instance.serviceLocator;
    }

    public static ConfigHolder getAnalytics() {
        return instance.sdkLauncher;
    }

    /** The RSA key-store context, made on first use; null when the key store cannot give it. */
    public static synchronized RsaKeyStoreContext getComponent() {
        if (keyStoreContext == null && instance != null) {
            try {
                keyStoreContext = new RsaKeyStoreContext(instance);
            } catch (Exception e) {
                return null;
            }
        }
        return keyStoreContext;
    }

    public static RsaKeyStoreContext getPhyreComponent() {
        return getComponent();
    }

    public static RsaKeyStoreContext encryptionContext() {
        return getComponent();
    }

    public SecurityStateManager getNetworkHelper() {
        return networkHelper;
    }

    /**
     * Starts the contactless payment SDK (Wul) if it is not running yet, e.g. once payments were
     * enabled or before a payment, then runs the wallet module's setup again.
     */
    public void initWalletSdk() {
        if (!Wul.isInitialized()) {
            Wul.init(this, walletConfiguration());
            walletManager.paymentModule.initWalletInstanceManager();
            // Renewed keys reach the screens waiting for them (TokensReplenishedEvent) however the SDK started.
            CardManagerEventBroadcaster cardEvents = WulInstanceManager.getInstance().getWalletCardManagerEventListener();
            synchronized (cardEvents.listeners) {
                cardEvents.listeners.add(new CardReplenishListener());
            }
        }
        walletManager.paymentModule.init(false);
    }

    /** The SDK's configuration: payments with the wallet PIN, checked on every tap (CDCVM always). */
    private WalletConfiguration walletConfiguration() {
        try {
            return new WalletConfiguration.Builder(this)
                    .withCryptoEngine(new SymmetricCryptoEngine(this,
                            (code, message) -> AppLog.tree.warn("wallet input not valid: %s %s", code, message)))
                    .withUserAuthMode(UserAuthMode.WALLET_PIN)
                    .withCvmModel(CdcvmMode.CDCVM_ALWAYS)
                    .withPolicy(new TransactionPolicy(TransactionPolicy.Type.LVT).allowTransactions(true))
                    .withPolicy(new TransactionPolicy(TransactionPolicy.Type.HVT).allowTransactions(true))
                    .withPolicy(new TransactionPolicy(TransactionPolicy.Type.TRANSIT).allowTransactions(true))
                    .withPolicy(new TransactionPolicy(TransactionPolicy.Type.UNKNOWN).allowTransactions(true))
                    .build();
        } catch (java.security.GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException("wallet key store not available", e);
        }
    }

    /** Makes a new service locator (after a logout reset the old one holds a cleared module). */
    public void initWalletInstance() {
        walletManager = ((app.di2.AppComponent) component).newPaymentModuleProvider();
        serviceLocator = walletManager;
    }

    /** WorkManager makes its workers through the app graph's worker factory. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder()
                .setWorkerFactory(new app.workers.InjectingWorkerFactory(new app.di2.WorkerFactoryHolder((app.di2.AppComponent) component)))
                .build();
    }

    @Override
    public void onCreate() {
        instance = this;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        super.onCreate();
        // The Branch SDK's instance, which the splash's link step (BranchInitHandler and its DeepLinkCallbacks)
        // and the referral and send-money links (BranchUniversalObject) use.
        Branch.getAutoInstance(this);
        // With a Mixpanel token, Branch's requests carry the Mixpanel user, so the install is tied to it.
        com.mixpanel.android.mpmetrics.MixpanelAPI mixpanel = com.galnobex.analytics.MixpanelProvider.INSTANCE.getInstance();
        if (mixpanel != null) {
            new app.di2.MixpanelIdConsumer().accept(mixpanel.getDistinctId());
        }
        Analytics.tracker = sdkLauncher;
        // A wallet enabled earlier gets its payment SDK back at start (payments, token pushes).
        if (walletManager.paymentModule.isWalletEnabled()) {
            initWalletSdk();
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(new ConnectivityBroadcaster(this));
        }
    }

    @Override
    public void onTerminate() {
        kotlinx.coroutines.CoroutineScopeKt.cancel(applicationScope, null);
        // The key-store context wraps this app; the next app makes its own.
        synchronized (GalnoBex.class) {
            keyStoreContext = null;
        }
        super.onTerminate();
    }
}
