package com.sylatix.mpsdk.walletusabilitylayer.api;

import android.app.Application;
import android.content.Context;

import com.sylatix.mpsdk.implementation.MasterCardMobilePaymentLibraryInitializer;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.interfaces.McbpInitializer;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.walletusabilitylayer.config.UserAuthMode;
import com.sylatix.mpsdk.walletusabilitylayer.config.WalletConfiguration;
import com.sylatix.mpsdk.walletusabilitylayer.config.WulCredentialsReplenishmentPolicy;
import com.sylatix.mpsdk.walletusabilitylayer.log.WLog;
import com.sylatix.mpsdk.walletusabilitylayer.log.WulMcbpLogger;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulAdviceManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulCardSelectionManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulConsentManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulHttpManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulInstanceManager;
import com.sylatix.mpsdk.walletusabilitylayer.manager.WulPreferenceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.wallet.cvm.CdCvmDisabledPolicy;
import app.wallet.cvm.CdCvmEnabledPolicy;
import app.wallet.cvm.CdCvmPolicyBase;
import cvm.CdCvmWalletPinPolicy;

import app.wallet.listeners.CardManagerEventBroadcaster;
import app.wallet.listeners.KeyRolloverBroadcaster;
import app.wallet.listeners.TransactionBroadcaster;
import app.wallet.listeners.WalletApduListener;

import registration.AuthorizePaymentData;

/**
 * Static interface for the one-time initialization of the WUL, and for the managers.
 */
public final class Wul {

    private static final String TAG = "Wul";

    private static boolean sIsInitialized = false;

    private static Application sInstance;
    private static WulCardManager sWulCardManager;
    private static WulActivationManager sWulActivationManager;
    private static WulPaymentManager sWulPaymentManager;

    /**
     * Private constructor
     */
    private Wul() {
    }

    /**
     * Initialize the HTTP REST Manager, using the certificate for pinning. The certificate is supplied as a hex
     * string generated with OpenSSL like so:
     * <p><code>openssl s_client -connect &lt;host&gt;:443 < /dev/null 2>&1 </code>
     */
    private static WulHttpManager buildWalletHttpManager(WalletConfiguration pConfig) {
        // If a certificate is present, supply it
        byte[] certificate = null;
        // A null or empty hex string leaves the certificate null, so the HTTP manager is built
        // without a pinning certificate.
        String certHex = pConfig.getCertificateForPinning();
        if (certHex != null && !certHex.isEmpty()) {
            certificate = Utils.fromHexStringToByteArray(certHex);
        }
        ArrayList<String> hosts = new ArrayList<>();
        // getHostnames() must not return null, because Arrays.asList would throw. Copying into an
        // ArrayList gives a resizable list rather than a fixed-size view of the array.
        hosts.addAll(Arrays.asList(pConfig.getHostnames()));
        return new WulHttpManager(hosts, pConfig.getTimeoutSeconds(), pConfig.getSslProtocols(), certificate);
    }

    /**
     * Get the WulActivationManager instance. If it isn't initialized yet, it will be created.
     *
     * @return WulActivationManager
     */
    public static WulActivationManager getActivationManager() {
        // Created on first use, and the same instance is returned after that. Creating it does not
        // require init() to have run.
        if (sWulActivationManager == null) {
            sWulActivationManager = new WulActivationManager();
        }
        return sWulActivationManager;
    }

    /**
     * Static access to the Application. It is cached at WUL initialization.
     *
     * @return the Application object
     */
    public static Application getApplication() {
        // Null until init() has been called.
        return sInstance;
    }

    /**
     * Get the WulCardManager instance. If it isn't initialized yet, it will be created.
     *
     * @return WulCardManager
     */
    public static WulCardManager getCardManager() {
        // Created on first use, and the same instance is returned after that. Creating it does not
        // require init() to have run.
        if (sWulCardManager == null) {
            sWulCardManager = new WulCardManager();
        }
        return sWulCardManager;
    }

    /**
     * Get the WulPaymentManager instance. If it isn't initialized yet, it will be created.
     *
     * @return WulPaymentManager
     */
    public static WulPaymentManager getPaymentManager() {
        // Created on first use, and the same instance is returned after that. Creating it does not
        // require init() to have run.
        if (sWulPaymentManager == null) {
            sWulPaymentManager = new WulPaymentManager();
        }
        return sWulPaymentManager;
    }

    /**
     * Accessor to whatever configuration may have been provided.
     *
     * @return the Configuration
     */
    public static WalletConfiguration getWalletConfiguration() {
        // Returns the configuration that init() stored through setWalletConfiguration.
        return WulInstanceManager.getInstance().getWalletConfiguration();
    }

    /**
     * Initialize the Wallet Usability Layer (WUL) with the provided Wallet configuration.
     *
     * @param pApplication the application
     * @param pWalletConfiguration the wallet configuration
     */
    public static void init(Application pApplication, WalletConfiguration pWalletConfiguration) {

        sInstance = pApplication;
        // Cleared before any other step so isInitialized() reads false during a re-init, and stays
        // false if a later step throws before the end of this method.
        sIsInitialized = false;

        Context context = pApplication.getApplicationContext();

        // Init the logger
        WLog.init(context, "WUL");

        WLog.d(TAG, "**** init");
        // Logs the whole configuration through its toString().
        WLog.d(TAG, pWalletConfiguration.toString());

        // Init the preference manager
        WulPreferenceManager.init(context);

        // Init the transaction counters. Already initialized at a re-init of the SDK.
        initTransactionCounters(pWalletConfiguration);

        // Obtain the initializer of the embedded MCBP library
        McbpInitializer mcbpInitializer;
        // The library initializer is obtained first. The HTTP manager, listeners and policies
        // built below are attached to it before its own initialize() call.
        mcbpInitializer = MasterCardMobilePaymentLibraryInitializer.INSTANCE
                .forApplication(pApplication)
                .initialize()
                .getMcbpInitializer();

        // Generate the HTTP REST manager with its config
        WulHttpManager httpManager = buildWalletHttpManager(pWalletConfiguration);

        // Create the Wallet's event listener implementations to capture events from MCBP Library
        CardManagerEventBroadcaster cardManagerEventBroadcaster
            = new CardManagerEventBroadcaster(context);
        TransactionBroadcaster transactionBroadcaster
            = new TransactionBroadcaster(context);

        // Wallet consent manager
        WulConsentManager consentManager = new WulConsentManager(context);

        // Create a CdCvmPolicy appropriate to the requested level of user auth
        CdCvmPolicyBase cdCvmPolicy;
        // NONE maps to the disabled policy and CUSTOM to the enabled policy. Every other mode,
        // including WALLET_PIN, CARD_PIN and a null mode, gets the wallet-PIN policy.
        if (pWalletConfiguration.getUserAuthMode() == UserAuthMode.NONE) {
            cdCvmPolicy = new CdCvmDisabledPolicy(context);
        } else if (pWalletConfiguration.getUserAuthMode() == UserAuthMode.CUSTOM) {
            cdCvmPolicy = new CdCvmEnabledPolicy(context);
        } else {
            // WALLET_PIN and CARD_PIN
            cdCvmPolicy = new CdCvmWalletPinPolicy(context);
        }

        // Wallet Card Selection Manager implementation for managing the selection of the active card.
        WulCardSelectionManager cardSelectionManager = new WulCardSelectionManager(context);

        // Provides the wallet identification data to the MCBP library
        AuthorizePaymentData registration = new AuthorizePaymentData();

        // Create an implementation to capture key rollover events
        KeyRolloverBroadcaster
                keyRolloverBroadcaster = new KeyRolloverBroadcaster(context);

        // Create an implementation to capture Wallet APDU events from MCBP Library
        WalletApduListener walletApduListener = new WalletApduListener();

        // Create an implementation to capture Advice from Transactions
        WulAdviceManager adviceManager = new WulAdviceManager();

        // Custom policy for replenishment
        WulCredentialsReplenishmentPolicy credentialsReplenishmentPolicy
                = new WulCredentialsReplenishmentPolicy(pWalletConfiguration.getCredentialsReplenishmentThreshold());

        // The MCBP library logs through the WUL logger, so WLog.init above must run first.
        WulMcbpLogger mcbpLogger = WLog.getMcbpLogger(context);

        // Set all the embedded MCBP callbacks
        mcbpInitializer.withHttpManager(httpManager)
                .withCardManagerEventListener(cardManagerEventBroadcaster)
                .withTransactionEventListener(transactionBroadcaster)
                .withWalletConsentManager(consentManager)
                .withCdCvmStatusProvider(cdCvmPolicy)
                .withCryptoEngine(pWalletConfiguration.getMcbpCryptoServices())
                .withActiveCardProvider(cardSelectionManager)
                .withKeyRolloverEventListener(keyRolloverBroadcaster)
                .withWalletIdentificationDataProvider(registration)
                .usingOptionalPinDataProviderForTransactions(cdCvmPolicy)
                .usingOptionalTransactionApduListener(walletApduListener)
                .usingOptionalCredentialsReplenishmentPolicy(credentialsReplenishmentPolicy)
                .usingOptionalAdviceManager(adviceManager)
                .usingOptionalMcbpLogger(mcbpLogger);

        // Use MCBP's Card PIN CVM for CARD_PIN mode
        if (pWalletConfiguration.getUserAuthMode() == UserAuthMode.CARD_PIN) {
            // CARD_PIN also turns on MCBP's card-level PIN. This is set before
            // mcbpInitializer.initialize() below, so it is part of the configuration that call
            // uses.
            mcbpInitializer.usingOptionalCardLevelPin();
        }

        // Configure the WulInstanceManager, with these references, for communication with the Wallet code.
        WulInstanceManager instanceManager = WulInstanceManager.getInstance();

        // Configuration information
        instanceManager.setWalletConfiguration(pWalletConfiguration);
        instanceManager.setWalletHttpManager(httpManager);

        // Store all the instances we'll need access to again
        instanceManager.setWalletTransactionEventListener(transactionBroadcaster);
        instanceManager.setWalletCardManagerEventListener(cardManagerEventBroadcaster);
        instanceManager.setWalletKeyRolloverEventListener(keyRolloverBroadcaster);
        instanceManager.setWalletCardSelectionManager(cardSelectionManager);
        instanceManager.setWalletRegistrationDataProvider(registration);
        instanceManager.setWalletCdCvmStatusProvider(cdCvmPolicy);
        instanceManager.setWalletAdviceManager(adviceManager);
        instanceManager.setWalletConsentManager(consentManager);

        // Store the APDU listener
        instanceManager.setWulApduListener(walletApduListener);

        // Now do the actual initialization of MCBP with all the data we've provided
        Mcbp mcbp = mcbpInitializer.initialize();
        // Kept so isActivated() and reset() can reach the library instance later.
        instanceManager.setMcbp(mcbp);
        // Cached together with the Mcbp instance it comes from.
        instanceManager.setApduProcessor(mcbp.getApduProcessor());

        // Done
        sIsInitialized = true;

        WLog.d(TAG, "#### init");
    }

    /**
     * Seeds the transaction count, the time-since-auth value and the LVT, HVT, transit and unknown
     * policy counters as a single group, on first run only.
     */
    private static void initTransactionCounters(WalletConfiguration pWalletConfig) {
        // If they are initialized, leave them alone!
        WulPreferenceManager prefs = WulPreferenceManager.getInstance();
        // Counters are seeded only when the TRANSACTIONS key is absent, so a re-init keeps the
        // existing counts and per-policy counters instead of zeroing them.
        if (!prefs.hasPref(WulPreferenceManager.Key.TRANSACTIONS)) {
            prefs.setPrefAsInt(WulPreferenceManager.Key.TRANSACTIONS, 0);
            prefs.setPrefAsLong(WulPreferenceManager.Key.TRANSACTION_TIME_SINCE_AUTH, -1);
            pWalletConfig.getLvtPolicy().initCounters();
            pWalletConfig.getHvtPolicy().initCounters();
            pWalletConfig.getTransitPolicy().initCounters();
            pWalletConfig.getUnknownPolicy().initCounters();
        }
    }

    /**
     * Is the WUL successfully initialized?
     *
     * @return boolean true if initialized
     */
    public static boolean isInitialized() {
        return sIsInitialized;
    }

    /**
     * Reset the MCBP to its uninitialized state.
     */
    public static void reset() {
        WLog.d(TAG, "**** reset");

        // Invoke the library to reset to its uninitialized state
        try {
            // If any call in this block throws, the remaining reset steps are skipped and the
            // exception is only logged.
            Mcbp mcbp = WulInstanceManager.getInstance().getMcbp();
            mcbp.resetToUninitializedState();

            // And reset all my settings
            WulInstanceManager.getInstance().reset();

            // Reset the stored preferences
            WulPreferenceManager.getInstance().reset();
        } catch (Exception e) {
            WLog.e(TAG, "Failed to reset", e);
        }

        // Cleared even when the reset above failed.
        sIsInitialized = false;

        WLog.d(TAG, "#### reset");
    }

}
