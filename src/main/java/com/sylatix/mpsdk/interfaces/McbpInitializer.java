/*
 * Builder for the library. Each usingOptional and with method returns an McbpInitializer, so the
 * calls chain, and initialize ends the chain by producing an Mcbp. Most settings take a component,
 * such as a database, a logger, a listener, a crypto engine, an HTTP manager or a policy. Two are
 * switches with no argument: card-level PIN and EMV-only mode.
 */
package com.sylatix.mpsdk.interfaces;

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
import dol.DolEntry;
import java.util.List;
import advice.AdviceManager;
import wallet.WalletConsentManager;

public interface McbpInitializer {
    /**
     * Produces the Mcbp whose getters expose the card manager, remote communication manager, APDU
     * processor and security services.
     */
    Mcbp initialize();
    McbpInitializer usingOptionalAdviceManager(AdviceManager adviceManager);
    /**
     * Takes no argument: calling it turns the option on.
     */
    McbpInitializer usingOptionalCardLevelPin();
    McbpInitializer usingOptionalCommunicationRetryParametersProvider(CommunicationRetryParametersProvider communicationRetryParametersProvider);
    McbpInitializer usingOptionalCredentialsAccessibilityPolicy(CredentialsAccessibilityPolicy credentialsAccessibilityPolicy);
    /**
     * A CredentialsReplenishmentPolicy decides per Card whether to ask for new credentials, for
     * example by comparing the number of available credentials with a threshold.
     */
    McbpInitializer usingOptionalCredentialsReplenishmentPolicy(CredentialsReplenishmentPolicy credentialsReplenishmentPolicy);
    McbpInitializer usingOptionalCustomDatabase(McbpDataBase mcbpDataBase);
    McbpInitializer usingOptionalDefaultDataForMcbpV1ProfileMapping(McbpV1ToMcbpV2ProfileMappingDefaults mcbpV1ToMcbpV2ProfileMappingDefaults);
    /**
     * Also takes no argument.
     */
    McbpInitializer usingOptionalEmvOnlyMode();
    McbpInitializer usingOptionalMcbpLogger(McbpLogger mcbpLogger);
    /**
     * The MPA key is passed as a raw byte array.
     */
    McbpInitializer usingOptionalMpaKeyToSupportUpgrade(byte[] mpaKey);
    /**
     * PDOL entries, given as a list of DolEntry.
     */
    McbpInitializer usingOptionalPdolItems(List<DolEntry> list);
    /**
     * Key rollover and transactions each get their own PinDataProvider setter.
     */
    McbpInitializer usingOptionalPinDataProviderForKeyRollover(PinDataProvider pinDataProvider);
    McbpInitializer usingOptionalPinDataProviderForTransactions(PinDataProvider pinDataProvider);
    McbpInitializer usingOptionalRemoteCommunicationEventListener(RemoteCommunicationEventListener remoteCommunicationEventListener);
    McbpInitializer usingOptionalRemoteCommunicationManager(RemoteCommunicationManager remoteCommunicationManager);
    McbpInitializer usingOptionalSecurityIncidentService(SecurityIncidentService securityIncidentService);
    /**
     * An ApduListener here can change the SELECT and READ RECORD responses; MPSdkApduListener
     * passes them on unchanged.
     */
    McbpInitializer usingOptionalTransactionApduListener(ApduListener apduListener);
    /**
     * UDOL entries, in the same DolEntry list form as the PDOL items.
     */
    McbpInitializer usingOptionalUdolItems(List<DolEntry> list);
    McbpInitializer withActiveCardProvider(ActiveCardProvider activeCardProvider);
    /**
     * MPSdkCardManagerEventListener can be extended so that only the events of interest are
     * overridden.
     */
    McbpInitializer withCardManagerEventListener(CardManagerEventListener cardManagerEventListener);
    McbpInitializer withCdCvmStatusProvider(CdCvmStatusProvider cdCvmStatusProvider);
    McbpInitializer withCryptoEngine(McbpCryptoServices mcbpCryptoServices);
    McbpInitializer withHttpManager(HttpManager httpManager);
    McbpInitializer withKeyRolloverEventListener(KeyRolloverEventListener keyRolloverEventListener);
    McbpInitializer withTransactionEventListener(TransactionEventListener transactionEventListener);
    McbpInitializer withWalletConsentManager(WalletConsentManager walletConsentManager);
    McbpInitializer withWalletIdentificationDataProvider(WalletIdentificationDataProvider walletIdentificationDataProvider);
}
