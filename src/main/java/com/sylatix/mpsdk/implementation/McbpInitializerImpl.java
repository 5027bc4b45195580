/*
 * Collects the payment SDK's collaborators through chained setters, then checks them, fills in
 * defaults and wires them into one Mcbp object in initialize. The with-setters supply mandatory
 * parts. The usingOptional setters either switch a flag or replace a default that initialize
 * creates only when the field is still null. initialize builds the database if none was given and
 * starts the remote communication manager. It then creates the card manager, registers it with the
 * shared broadcaster and hands it to the APDU processor and key rollover handler. Setters must be
 * called before initialize, which reads every field at that moment.
 */
package com.sylatix.mpsdk.implementation;

import android.app.Application;

import com.sylatix.mpsdk.componentinterface.ActiveCardProvider;
import com.sylatix.mpsdk.componentinterface.CredentialsReplenishmentPolicy;
import com.sylatix.mpsdk.componentinterface.McbpLogger;
import com.sylatix.mpsdk.componentinterface.SecurityIncidentService;
import com.sylatix.mpsdk.componentinterface.crypto.McbpCryptoServices;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.componentinterface.http.HttpManager;
import com.sylatix.mpsdk.componentinterface.lormelor.CommunicationRetryParametersProvider;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationEventListener;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;
import com.sylatix.mpsdk.interfaces.ApduListener;
import com.sylatix.mpsdk.interfaces.CardManagerEventListener;
import com.sylatix.mpsdk.interfaces.CdCvmStatusProvider;
import com.sylatix.mpsdk.interfaces.CredentialsAccessibilityPolicy;
import com.sylatix.mpsdk.interfaces.KeyRolloverEventListener;
import com.sylatix.mpsdk.interfaces.Mcbp;
import com.sylatix.mpsdk.interfaces.McbpInitializer;
import com.sylatix.mpsdk.interfaces.McbpV1ToMcbpV2ProfileMappingDefaults;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import com.sylatix.mpsdk.utils.log.LogUtils;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;
import com.sylatix.mpsdk.utils.task.AndroidMcbpAsyncTaskFactory;
import com.sylatix.mpsdk.utils.task.McbpTaskFactory;
import app.database.AndroidBasicMcbpDatabase;
import dol.DolEntry;
import keyrollover.KeyRolloverHandler;
import app.payment2.MobilePaymentLibraryImpl;
import lormelor.RemoteCommunicationManagerImpl;
import sdk.core.PreferencesDatabaseHelper;
import advice.AdviceManager;
import wallet.WalletConsentManager;

import java.util.List;

public class McbpInitializerImpl
implements McbpInitializer {
    private ActiveCardProvider mActiveCardProvider;
    private ApduListener mTransactionApduListener;
    private CardManagerEventListener mCardManagerEventListener;
    private AdviceManager mWalletAdviceProvider;
    private WalletConsentManager mConsentProvider;
    private PinDataProvider mPinDataProviderForTransactions;
    private PinDataProvider mPinDataProviderForKeyRollover;
    private TransactionEventListener mTransactionEventListener;
    private KeyRolloverEventListener mKeyRolloverEventListener;
    private SecurityIncidentService mSecurityIncidentService;
    private WalletIdentificationDataProvider mWalletIdentificationDataProvider;
    private McbpCryptoServices mCryptoEngine;
    private McbpDataBase mDatabase;
    private RemoteCommunicationManager mRemoteCommunicationManager;
    private HttpManager mHttpManager;
    private CdCvmStatusProvider mCdCvmStatusProvider;
    private CredentialsReplenishmentPolicy mCredentialsReplenishmentPolicy;
    private CommunicationRetryParametersProvider mCommunicationRetryParametersProvider;
    private McbpV1ToMcbpV2ProfileMappingDefaults mMcbpV1ToMcbpV2ProfileMappingDefaults;
    private CredentialsAccessibilityPolicy mCredentialsAccessibilityPolicy;
    /**
     * Passed, together with the database upgrade crypto, to PreferencesDatabaseHelper only when
     * initialize builds the default database; with a custom database it is never read.
     */
    private byte[] mMpaKey;
    /**
     * False unless usingOptionalEmvOnlyMode is called, and no setter turns it back to false on
     * this instance.
     */
    private boolean isEmvOnlyModeEnabled;
    /**
     * Set once in the constructor. When initialize must build the default database, it casts this
     * to MobilePaymentLibraryImpl and takes the Application from its primary value, so that case
     * needs that implementation.
     */
    private final CryptoMarker mPaymentLibrary;
    /**
     * True by default and passed to the card manager as it stands; usingOptionalCardLevelPin
     * clears it and nothing sets it back.
     */
    private boolean mWalletLevelPin = true;
    /**
     * Created once per initializer and given to the remote communication manager as its event
     * listener; it holds the card manager in listeners and caller-supplied listeners in
     * secondaryListeners.
     */
    private ListenerBroadcaster mInternalRemoteCommunicationsManagerListener;
    /**
     * Null unless usingOptionalUdolItems is called; handed to the card manager unchanged, null
     * included.
     */
    private List<DolEntry> mAdditionalUdolItems = null;
    /**
     * Handled the same way as the UDOL list, through usingOptionalPdolItems.
     */
    private List<DolEntry> mAdditionalPdolItems = null;

    public McbpInitializerImpl(CryptoMarker paymentLibrary) {
        this.mPaymentLibrary = paymentLibrary;
        this.mInternalRemoteCommunicationsManagerListener = new ListenerBroadcaster();
    }

    /**
     * Returns a new instance on each call; initialize calls it only when no defaults were
     * supplied.
     */
    private McbpV1ToMcbpV2ProfileMappingDefaults getDefaultValuesForMcbpV1ToMcbpV2ProfileMapping() {
        return new DefaultMcbpV1ProfileMappingDefaults();
    }

    /**
     * Only the three enum-valued getters are checked, since the two boolean flags cannot be null;
     * a custom implementation returning null from any of them makes initialize throw.
     */
    private boolean isValidProfileDefaultsForMcbpV1() {
        if (this.mMcbpV1ToMcbpV2ProfileMappingDefaults.getAccountType() != null && this.mMcbpV1ToMcbpV2ProfileMappingDefaults.getProductType() != null && this.mMcbpV1ToMcbpV2ProfileMappingDefaults.getUcafVersion() != null) {
            return true;
        }
        return false;
    }

    // Each interval must lie in 1..60 and the retry count in 1..5, matching the number of intervals.
    private boolean isValidRetryParameters(int retryCount, int[] retryIntervals) {
        // Example: intervals {5, 10, 30} with count 3 pass; {5, 0, 30} stops at 0 and returns
        // false; {5, 10} with count 3 fails the length match; an empty array fails because its
        // count would have to be 0.
        int[] intervals = retryIntervals;
        if (retryIntervals == null) {
            return false;
        }
        boolean valid = false;
        int length = intervals.length;
        int index = 0;
        // Returns false at the first interval out of range; the count checks run only after the
        // whole array has passed.
        while (true) {
            if (index < length) {
                if (intervals[index] >= 1 && intervals[index] <= 60) {
                    ++index;
                    continue;
                }
            } else if (retryCount > 0 && retryCount <= 5 && retryCount == intervals.length) {
                valid = true;
            }
            return valid;
        }
    }

    @Override
    public Mcbp initialize() {
        // These nine collaborators are mandatory, and any null among them throws before any
        // default is created; the security incident service and both PIN data providers are not
        // checked and may stay null.
        if (this.mCardManagerEventListener == null || this.mConsentProvider == null || this.mHttpManager == null || this.mCdCvmStatusProvider == null || this.mActiveCardProvider == null || this.mTransactionEventListener == null || this.mKeyRolloverEventListener == null || this.mWalletIdentificationDataProvider == null || this.mCryptoEngine == null) {
            throw new IllegalArgumentException();
        }
        // From here on, each optional field that is still null gets a default, so passing null to
        // a usingOptional setter has the same effect as not calling it.
        if (this.mWalletAdviceProvider == null) {
            this.mWalletAdviceProvider = new AuthorizePaymentData();
        }
        // Built only when no custom database was given; it keeps at most 10 transaction logs and
        // receives its crypto, upgrade helper and security incident service before initialize runs
        // on it with the application context.
        if (this.mDatabase == null) {
            PreferencesDatabaseHelper upgradeHelper = new PreferencesDatabaseHelper(this.mCryptoEngine.getDatabaseUpgradeCrypto(), this.mMpaKey);
            AndroidBasicMcbpDatabase database = new AndroidBasicMcbpDatabase();
            this.mDatabase = database;
            database.databaseCrypto = this.mCryptoEngine.getDatabaseCrypto();
            database.maxTransactionLogsCount = 10;
            database.upgradeHelper = upgradeHelper;
            database.securityIncidentService = this.mSecurityIncidentService;
            // Throws ClassCastException if the constructor received any other CryptoMarker
            // implementation.
            MobilePaymentLibraryImpl paymentLibrary = (MobilePaymentLibraryImpl)this.mPaymentLibrary;
            ((LogUtils)paymentLibrary.getSecondary()).beginLog("getApplicationContext");
            ((LogUtils)paymentLibrary.getSecondary()).endLog("getApplicationContext");
            database.initialize(((Application)paymentLibrary.getPrimary()).getApplicationContext());
        }
        if (this.mCredentialsReplenishmentPolicy == null) {
            this.mCredentialsReplenishmentPolicy = new CredentialsReplenishmentPolicyThreshold();
        }
        if (this.mTransactionApduListener == null) {
            this.mTransactionApduListener = new MPSdkApduListener();
        }
        if (this.mCommunicationRetryParametersProvider == null) {
            this.mCommunicationRetryParametersProvider = new DefaultRetryParametersProvider();
        }
        // Runs after the default is filled in, so a custom provider and the default are both
        // checked; a bad count or interval throws IllegalArgumentException.
        if (!this.isValidRetryParameters(this.mCommunicationRetryParametersProvider.getRetryCount(), this.mCommunicationRetryParametersProvider.getRetryIntervals())) {
            throw new IllegalArgumentException();
        }
        if (this.mMcbpV1ToMcbpV2ProfileMappingDefaults == null) {
            this.mMcbpV1ToMcbpV2ProfileMappingDefaults = this.getDefaultValuesForMcbpV1ToMcbpV2ProfileMapping();
        }
        // Runs after the fallback is set; DefaultMcbpV1ProfileMappingDefaults returns non-null
        // values for all three getters, so only a custom set can fail here.
        if (!this.isValidProfileDefaultsForMcbpV1()) {
            throw new IllegalArgumentException();
        }
        if (this.mCredentialsAccessibilityPolicy == null) {
            this.mCredentialsAccessibilityPolicy = new AlwaysAccessibleCredentialsPolicy();
        }
        if (this.mRemoteCommunicationManager == null) {
            this.mRemoteCommunicationManager = new RemoteCommunicationManagerImpl();
        }
        // The database must be settled first because DatabaseCommunicationParameters wraps it; the
        // broadcaster is passed as the event listener, so the card manager added below receives
        // events through it.
        this.mRemoteCommunicationManager.initialize(this.mCryptoEngine.getLormeLorCrypto(), this.mHttpManager, this.mInternalRemoteCommunicationsManagerListener, new DatabaseCommunicationParameters(this.mDatabase), this.mWalletIdentificationDataProvider, this.mCommunicationRetryParametersProvider);
        CardManagerImpl cardManager = new CardManagerImpl(this.mConsentProvider, this.mCryptoEngine.getTransactionCrypto(), this.mDatabase, this.mWalletAdviceProvider, this.mRemoteCommunicationManager, this.mCardManagerEventListener, this.mTransactionEventListener, this.mWalletLevelPin, this.mCredentialsReplenishmentPolicy, this.mCdCvmStatusProvider, this.mAdditionalPdolItems, this.mAdditionalUdolItems, this.mPinDataProviderForTransactions, this.mMcbpV1ToMcbpV2ProfileMappingDefaults, this.mCredentialsAccessibilityPolicy, this.isEmvOnlyModeEnabled);
        // Registration follows the remote communication manager's initialization; each call to
        // initialize adds another card manager to the same broadcaster without removing earlier
        // ones.
        this.mInternalRemoteCommunicationsManagerListener.listeners.add(cardManager);
        // The APDU processor, the key rollover handler and, through it, the security services all
        // share the card manager built above.
        ApduProcessorImpl apduProcessor = new ApduProcessorImpl(this.mActiveCardProvider, this.mTransactionApduListener, cardManager);
        KeyRolloverHandler keyRolloverHandler = new KeyRolloverHandler(this.mKeyRolloverEventListener, cardManager);
        // The only place the key rollover PIN provider is used; it may be null because initialize
        // does not check it.
        SecurityServicesImpl securityServices = new SecurityServicesImpl(this.mDatabase, keyRolloverHandler, this.mCryptoEngine, this.mWalletIdentificationDataProvider, this.mPinDataProviderForKeyRollover);
        // Called only after every component has been built, just before the Mcbp object is
        // returned.
        McbpTaskFactory.initializeAsyncEngine(AndroidMcbpAsyncTaskFactory.INSTANCE);
        return new McbpImpl(cardManager, this.mRemoteCommunicationManager, this.mDatabase, apduProcessor, securityServices);
    }

    @Override
    public McbpInitializer usingOptionalAdviceManager(AdviceManager adviceManager) {
        // Null here makes initialize fall back to AuthorizePaymentData.
        this.mWalletAdviceProvider = adviceManager;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalCardLevelPin() {
        // Makes the card manager use card-level rather than wallet-level PIN; it cannot be undone
        // on this instance.
        this.mWalletLevelPin = false;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalCommunicationRetryParametersProvider(CommunicationRetryParametersProvider communicationRetryParametersProvider) {
        // The retry count and intervals are validated only in initialize, not here.
        this.mCommunicationRetryParametersProvider = communicationRetryParametersProvider;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalCredentialsAccessibilityPolicy(CredentialsAccessibilityPolicy credentialsAccessibilityPolicy) {
        // Null here makes initialize use AlwaysAccessibleCredentialsPolicy.
        this.mCredentialsAccessibilityPolicy = credentialsAccessibilityPolicy;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalCredentialsReplenishmentPolicy(CredentialsReplenishmentPolicy credentialsReplenishmentPolicy) {
        // Null here makes initialize use CredentialsReplenishmentPolicyThreshold.
        this.mCredentialsReplenishmentPolicy = credentialsReplenishmentPolicy;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalCustomDatabase(McbpDataBase mcbpDataBase) {
        // A custom database skips the default build, so the MPA key, the security incident service
        // and the application context are then not used.
        this.mDatabase = mcbpDataBase;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalDefaultDataForMcbpV1ProfileMapping(McbpV1ToMcbpV2ProfileMappingDefaults mcbpV1ToMcbpV2ProfileMappingDefaults) {
        // Checked in initialize; null here selects DefaultMcbpV1ProfileMappingDefaults.
        this.mMcbpV1ToMcbpV2ProfileMappingDefaults = mcbpV1ToMcbpV2ProfileMappingDefaults;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalEmvOnlyMode() {
        this.isEmvOnlyModeEnabled = true;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalMcbpLogger(McbpLogger mcbpLogger) {
        // Sets the logger through McbpLoggerInstance rather than on this initializer, then writes
        // one debug line through it.
        McbpLoggerInstance.setInstance(mcbpLogger);
        McbpLoggerInstance.getInstance().d("SDK Version 3.3.2");
        return this;
    }

    @Override
    public McbpInitializer usingOptionalMpaKeyToSupportUpgrade(byte[] mpaKey) {
        // Read only when initialize builds the default database.
        this.mMpaKey = mpaKey;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalPdolItems(List<DolEntry> list) {
        // Stores the reference as given, replacing any earlier list.
        this.mAdditionalPdolItems = list;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalPinDataProviderForKeyRollover(PinDataProvider pinDataProvider) {
        // May stay null; initialize passes it to the security services without checking.
        this.mPinDataProviderForKeyRollover = pinDataProvider;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalPinDataProviderForTransactions(PinDataProvider pinDataProvider) {
        // May stay null; initialize hands it to the card manager without checking.
        this.mPinDataProviderForTransactions = pinDataProvider;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalRemoteCommunicationEventListener(RemoteCommunicationEventListener remoteCommunicationEventListener) {
        // Null is ignored; each non-null listener is appended to the broadcaster's secondary list,
        // so repeated calls add listeners rather than replace them.
        if (remoteCommunicationEventListener != null) {
            this.mInternalRemoteCommunicationsManagerListener.secondaryListeners.add(remoteCommunicationEventListener);
        }
        return this;
    }

    @Override
    public McbpInitializer usingOptionalRemoteCommunicationManager(RemoteCommunicationManager remoteCommunicationManager) {
        // A supplied manager is still initialized by initialize with the crypto, HTTP manager,
        // broadcaster and retry parameters.
        this.mRemoteCommunicationManager = remoteCommunicationManager;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalSecurityIncidentService(SecurityIncidentService securityIncidentService) {
        // Only handed to the default database built in initialize.
        this.mSecurityIncidentService = securityIncidentService;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalTransactionApduListener(ApduListener apduListener) {
        // Null here makes initialize use MPSdkApduListener.
        this.mTransactionApduListener = apduListener;
        return this;
    }

    @Override
    public McbpInitializer usingOptionalUdolItems(List<DolEntry> list) {
        // Stores the reference as given; null is allowed and passed on.
        this.mAdditionalUdolItems = list;
        return this;
    }

    @Override
    public McbpInitializer withActiveCardProvider(ActiveCardProvider activeCardProvider) {
        // Mandatory: initialize throws IllegalArgumentException if this is still null, as it does
        // for every with-setter below.
        this.mActiveCardProvider = activeCardProvider;
        return this;
    }

    @Override
    public McbpInitializer withCardManagerEventListener(CardManagerEventListener cardManagerEventListener) {
        this.mCardManagerEventListener = cardManagerEventListener;
        return this;
    }

    @Override
    public McbpInitializer withCdCvmStatusProvider(CdCvmStatusProvider cdCvmStatusProvider) {
        this.mCdCvmStatusProvider = cdCvmStatusProvider;
        return this;
    }

    @Override
    public McbpInitializer withCryptoEngine(McbpCryptoServices mcbpCryptoServices) {
        this.mCryptoEngine = mcbpCryptoServices;
        return this;
    }

    @Override
    public McbpInitializer withHttpManager(HttpManager httpManager) {
        this.mHttpManager = httpManager;
        return this;
    }

    @Override
    public McbpInitializer withKeyRolloverEventListener(KeyRolloverEventListener keyRolloverEventListener) {
        this.mKeyRolloverEventListener = keyRolloverEventListener;
        return this;
    }

    @Override
    public McbpInitializer withTransactionEventListener(TransactionEventListener transactionEventListener) {
        this.mTransactionEventListener = transactionEventListener;
        return this;
    }

    @Override
    public McbpInitializer withWalletConsentManager(WalletConsentManager walletConsentManager) {
        this.mConsentProvider = walletConsentManager;
        return this;
    }

    @Override
    public McbpInitializer withWalletIdentificationDataProvider(WalletIdentificationDataProvider walletIdentificationDataProvider) {
        this.mWalletIdentificationDataProvider = walletIdentificationDataProvider;
        return this;
    }
}
