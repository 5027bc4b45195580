/*
 * Connects one digitized card profile to an MChip engine and to the SDK database, and answers the
 * wallet's card-level queries and payment requests. The constructor builds the engine from
 * profile, crypto, credential, consent, CVM and logging collaborators. Contactless APDUs, DSRP and
 * QRC requests first pass card-state and capability checks and then go to the engine. A DSRP or
 * QRC success is followed by the replenishment policy check and a saved transaction log.
 * Transaction credentials live in the database, where they are found by card id and status and
 * updated by ATC. All instances share one static key cache and its lock:
 * cacheCredentialsForTransaction fills it on a background thread, getNextAvailableSingleUseKey
 * reads it, and the DSRP, QRC and stop paths clear it.
 */
package com.sylatix.mpsdk.implementation;

import android.os.HandlerThread;
import android.os.Process;
import android.support.v4.media.a_2;
import android.support.v4.media.b_2;
import android.support.v4.media.c_2;

import androidx.datastore.preferences.protobuf.t0_2;
import androidx.fragment.app.z_2;

import com.sylatix.mchipengine.MChipEngine;
import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidInputException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidLengthException;
import com.sylatix.mchipengine.ellatec.exceptions.InvalidTagException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.InvalidProfileException;
import com.sylatix.mchipengine.walletinterface.walletexceptions.TransactionDeclinedException;
import com.sylatix.mpsdk.componentinterface.CardAccountType;
import com.sylatix.mpsdk.componentinterface.CardCvmModel;
import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.CardProductType;
import com.sylatix.mpsdk.componentinterface.CardUmdConfig;
import com.sylatix.mpsdk.componentinterface.CardholderValidator;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentData;
import com.sylatix.mpsdk.componentinterface.ContactlessPaymentNotSupportedException;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionContext;
import com.sylatix.mpsdk.componentinterface.DsrpTransactionOutcome;
import com.sylatix.mpsdk.componentinterface.PaymentContext;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.mpsdk.componentinterface.QrcTransactionContext;
import com.sylatix.mpsdk.componentinterface.QrcTransactionOutcome;
import com.sylatix.mpsdk.componentinterface.Records;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.LocalDekEncryptedData;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.componentinterface.database.TransactionLog;
import com.sylatix.mpsdk.componentinterface.database.WalletData;
import com.sylatix.mpsdk.componentinterface.database.exception.InvalidInput;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;
import com.sylatix.mpsdk.interfaces.CdCvmStatusProvider;
import com.sylatix.mpsdk.interfaces.CredentialsAccessibilityPolicy;
import com.sylatix.mpsdk.interfaces.McbpV1ToMcbpV2ProfileMappingDefaults;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import com.sylatix.mpsdk.utils.DateUtils;
import com.sylatix.mpsdk.utils.TimeUtils;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.log.LogUtils;

import ck.BinaryNumber;
import dol.DolEntry;
import api.DsrpOutput;
import api.QrcResult;
import app.cvm.TransactionErrorKind;
import mchip.DsrpOutputData2;
import app.payment.qrc.QrcTransactionData;
import qrcoutput.QrcResultData;
import advice.AdviceManager;
import wallet.WalletConsentManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implementation of {@link TransactionCardSession} interface. All interfaces and management between Wallet and Card is handled here.
 * This class is not intended to be part of public API.
 *
 */
class CardImpl implements TransactionCardSession {

    /**
     * The tag constants are hex strings. BinaryNumber turns them into tag bytes, and PAR_TAG and
     * APPLICATION_EXPIRY_TAG are also compared as text with parsed record keys, so they must stay
     * in the form toHexString() returns.
     */
    private static final String MOBILE_SUPPORT_INDICATOR = "9F7E";
    /**
     * Added as a 3-byte UDOL entry by buildAdditionalUdolList, for V1 profiles only.
     */
    private static final String TERMINAL_CAPABILITIES = "9F33";
    /**
     * Added as an 8-byte PDOL entry by buildAdditionalPdolList, for V1 profiles only.
     */
    private static final String TERMINAL_RISK_MANAGEMENT_DATA = "9F1D";
    /**
     * isExpired looks this tag up in the contactless records when the DSRP data has no expiry
     * date.
     */
    private static final String APPLICATION_EXPIRY_TAG = "5F24";
    /**
     * getPaymentAccountReferenceNumber looks this tag up in the contactless records when it cannot
     * take the PAR from V2 DSRP data.
     */
    private static final String PAR_TAG = "9F24";
    /**
     * Stored as the version column of every row that addTransactionLog writes.
     */
    private static final String TRANSACTION_LOG_VERSION = "2.0";
    /**
     * Static, so one monitor covers all cards. It serializes loading, reading and clearing the
     * cached key with the credential status updates in updateTransactionCredentialStatus.
     */
    private static final Object sObjectForCredentialsSyncLock = new Object();
    /**
     * Holds at most one key for all cards, loaded for the card whose id is in
     * sCachedCredentialCardId. getNextAvailableSingleUseKey returns it to that card before looking
     * in the database, and clearTransactionCache wipes it and drops it.
     */
    private static SingleUseKey sCachedCredential;
    /**
     * Written together with sCachedCredential under the lock. clearTransactionCache nulls only the
     * key and leaves this id in place. That stale id has no effect, because the cache check also
     * needs a non-null key.
     */
    private static String sCachedCredentialCardId;
    private final TransactionEventListener mTransactionEventListener;
    private final DigitizedCard mCardProfile;
    private final CardManager mCardManager;
    private final McbpDataBase mMcbpDataBase;
    private final RemoteCommunicationManager mRemoteCommunicationManager;
    /**
     * Key for every database lookup this card makes. addTransactionLog also checks it against the
     * log's card id.
     */
    private final String mCardId;
    /**
     * When true, setPin and changePin throw IllegalStateException before any remote request is
     * made.
     */
    private final boolean mWalletLevelPin;
    /**
     * Source of the account and product type for V1 profiles, which don't carry them in wallet
     * data.
     */
    private final McbpV1ToMcbpV2ProfileMappingDefaults mMcbpV1ToMcbpV2ProfileMappingDefaults;
    /**
     * Stays null when the engine constructor throws InvalidProfileException. Engine calls are made
     * only after isContactlessSupported, isDsrpSupported, isQrcPaymentSupported or
     * isMchipEngineInitialized has returned true, and each of these fails on null.
     */
    private MChipEngine mMchipEngine = null;
    private LogUtils mLogUtils = c_2.d(CardImpl.class, "SDK | ");

    /**
     * Builds the CardImpl object, which contains the representation of a digitized card, and the
     * MChip engine that processes its transactions.
     *
     * @param cardId                             specified cardId to instantiate the CardImpl object.
     * @param cardManager                        specified CardManager to pass in the CardImpl object.
     * @param mcbpDataBase                       specified sdk database
     * @param cardProfile                        CardProfile object which contains the required data to build CardImpl object
     * @param transactionCrypto                  crypto operations used for transactions
     * @param remoteCommunicationManager         to pass in the CardImpl object.
     * @param walletLevelPin                     specified boolean specifying wallet level pin
     * @param transactionEventListener           specified TransactionEventListener to pass in the CardImpl object
     * @param cdCvmStatusProvider                specified CdCvmStatusProvider to pass in the CardImpl object
     * @param adviceManager                      specified AdviceManager to pass in the CardImpl object
     * @param walletConsentManager               specified WalletConsentManager to pass in the CardImpl object
     * @param additionalPdolEntries              PDOL entries provided by the wallet
     * @param additionalUdolEntries              UDOL entries provided by the wallet
     * @param pinDataProvider                    specified PinDataProvider to pass in the CardImpl object
     * @param mcbpV1ToMcbpV2ProfileMappingValues specified defaultProfileValues for profile v1
     * @param credentialsAccessibilityPolicy     specified credential accessibility policy
     * @param walletBackup                       flag passed to the card profile data provider
     */
    public CardImpl(String cardId,
                    CardManager cardManager,
                    McbpDataBase mcbpDataBase,
                    DigitizedCard cardProfile,
                    TransactionCrypto transactionCrypto,
                    RemoteCommunicationManager remoteCommunicationManager,
                    boolean walletLevelPin,
                    TransactionEventListener transactionEventListener,
                    CdCvmStatusProvider cdCvmStatusProvider,
                    AdviceManager adviceManager,
                    WalletConsentManager walletConsentManager,
                    List<DolEntry> additionalPdolEntries,
                    List<DolEntry> additionalUdolEntries,
                    PinDataProvider pinDataProvider,
                    McbpV1ToMcbpV2ProfileMappingDefaults mcbpV1ToMcbpV2ProfileMappingValues,
                    CredentialsAccessibilityPolicy credentialsAccessibilityPolicy,
                    boolean walletBackup
    ) {
        // The fields must be set before the engine is built further down. buildAdditionalPdolList
        // and buildAdditionalUdolList call getVersion, which reads mCardProfile.
        mCardId = cardId;
        mCardProfile = cardProfile;
        mMcbpDataBase = mcbpDataBase;
        mCardManager = cardManager;
        mRemoteCommunicationManager = remoteCommunicationManager;
        mWalletLevelPin = walletLevelPin;
        mTransactionEventListener = transactionEventListener;
        mMcbpV1ToMcbpV2ProfileMappingDefaults = mcbpV1ToMcbpV2ProfileMappingValues;
        // The credential manager receives this card while the constructor is still running, so
        // only the fields assigned above are set at that point.
        TransactionCredentialManagerImpl transactionCredentialManager = new TransactionCredentialManagerImpl(this,
                transactionCrypto, pinDataProvider, credentialsAccessibilityPolicy);

        // The profile provider gets the V1-to-V2 defaults and the walletBackup flag along with the
        // profile.
        CardProfileDataProvider cardProfileDataProvider = new CardProfileDataProvider(cardProfile,
                mcbpV1ToMcbpV2ProfileMappingValues, walletBackup);
        // The ICC private key components exist only inside contactless payment data. Without that
        // data the cryptogram builder is given null for them.
        LocalDekEncryptedData localDekEncryptedData = null;
        if (cardProfile.getContactlessPaymentData() != null) {
            localDekEncryptedData = cardProfile.getContactlessPaymentData().getIccPrivateKeyCrtComponents();
        }
        TransactionCryptogramBuilder transactionCryptogramBuilder = new TransactionCryptogramBuilder(transactionCrypto,
                transactionCredentialManager, localDekEncryptedData);
        // The callback gets this card and the listener, so engine contactless events can be
        // reported against this card.
        ContactlessTransactionCallback contactlessTransactionCallback = new ContactlessTransactionCallback(this, transactionEventListener);
        try {
            // The engine is built last because it needs every collaborator above. The additional
            // DOL lists are computed here from the profile version.
            mMchipEngine = new MChipEngine(
                    cardProfileDataProvider,
                    transactionCryptogramBuilder,
                    transactionCredentialManager,
                    walletConsentManager,
                    new CdCvmBlockChecker(cdCvmStatusProvider, this),
                    contactlessTransactionCallback,
                    adviceManager,
                    buildAdditionalPdolList(additionalPdolEntries),
                    buildAdditionalUdolList(additionalUdolEntries),
                    new MChipLoggerImpl()
            );
        } catch (InvalidProfileException ipe) {
            // Without an engine no contactless, DSRP or QRC payment is supported.
            mMchipEngine = null;
        }
    }

    /**
     * Checks if contactless payment data is available for this card.
     *
     * @return true if contactless data is available, false otherwise.
     */
    private boolean isContactlessDataAvailable() {
        mLogUtils.beginLog("isContactlessDataAvailable");
        // Having contactless data gates contactless and QRC support, on-device CVM, the AID list
        // and every profile-record lookup.
        boolean isContactlessDataAvailable = mCardProfile.getContactlessPaymentData() != null;
        mLogUtils.debugLog("isContactlessDataAvailable = ", isContactlessDataAvailable);
        mLogUtils.endLog("isContactlessDataAvailable");
        return isContactlessDataAvailable;
    }

    /**
     * Checks if dsrp data is available for this card.
     *
     * @return true if dsrp data is available, false otherwise.
     */
    private boolean isDsrpDataAvailable() {
        mLogUtils.beginLog("isDsrpDataAvailable");
        // Having DSRP data gates DSRP support and the DSRP branches of the CVM, UMD, PAR and
        // expiry getters.
        boolean isDsrpDataAvailable = mCardProfile.getDsrpData() != null;
        mLogUtils.debugLog("isDsrpDataAvailable = ", isDsrpDataAvailable);
        mLogUtils.endLog("isDsrpDataAvailable");
        return isDsrpDataAvailable;
    }

    /**
     * Checks if a mchip engine has been successfully constructed.
     * This will only return false in the case where we were unable to parse the EMV data on the
     * digitized card.
     * <p>
     * Classes using mchip engine must REQUIRE mMchipEngine to not be null.
     */
    private boolean isMchipEngineInitialized() {
        return mMchipEngine != null;
    }

    /**
     * Log prepareDsrpTransactionOutcome method input parameters.
     *
     * @param dsrpOutput specified dsrp output to get log details.
     * @param result     specified result to get log details.
     */
    private void logPrepareDsrpTransactionOutcomeInputParams(DsrpOutput dsrpOutput, DsrpTransactionOutcome.Result result) {
        // Every field is read through a cast to DsrpOutputData2, and log arguments are evaluated
        // even if nothing is logged. Any other DsrpOutput type therefore throws ClassCastException
        // here, which processDsrpTransaction reports as INTERNAL_ERROR.
        mLogUtils.debugLog(b_2.d(((DsrpOutputData2) dsrpOutput).transactionCryptogramData,
                new StringBuilder("TransactionCryptogramData= ")));
        String expiryDate = ((DsrpOutputData2) dsrpOutput).expiryDate.toHexString();
        mLogUtils.debugLog(b_2.d(new BinaryNumber(expiryDate).bytes, new StringBuilder("ExpirationDate= ")));
        mLogUtils.debugLog(b_2.d(new BinaryNumber(((DsrpOutputData2) dsrpOutput).panSequenceNumber).bytes,
                new StringBuilder("PanSequenceNumber= ")));
        mLogUtils.debugLog(b_2.d(((DsrpOutputData2) dsrpOutput).expiryDateBytes, new StringBuilder("Par= ")));
        mLogUtils.debugLog(b_2.d(((DsrpOutputData2) dsrpOutput).rawData, new StringBuilder("TransactionId= ")));
        mLogUtils.debugLog("CryptogramDataType= " + ((DsrpOutputData2) dsrpOutput).cryptogramDataType);
        mLogUtils.debugLog("DsrpTransactionOutcome.Result= " + result);
    }

    /**
     * Log prepareQrcTransactionOutcome method input parameters.
     *
     * @param qrcResult specified QrcResult result
     * @param result    specified QrcTransactionOutcome.Result result
     */
    private void logPrepareQrcTransactionOutcomeInputParams(QrcResult qrcResult, QrcTransactionOutcome.Result result) {
        // The same cast rule holds for QrcResultData. A mismatch ends in INTERNAL_ERROR in
        // processQrcTransaction.
        mLogUtils.debugLog("QrcBuffer= " + ((QrcResultData) qrcResult).qrcBuffer);
        mLogUtils.debugLog(b_2.d(((QrcResultData) qrcResult).transactionId,
                new StringBuilder("TransactionId= ")));
        mLogUtils.debugLog("QrcTransactionOutcome.Result= " + result);
    }

    /**
     * Parses all tags from profile records to find a specified value.
     *
     * @param dataToFind to get from profile records.
     * @return the value for the specified tag in hex string format or null if it's not found
     */
    private String parseContactlessProfileRecordsForValue(String dataToFind) {
        // Callers get null in three cases: no contactless data, a record that fails to parse, or a
        // tag that is not found.
        if (!isContactlessDataAvailable()) {
            return null;
        }
        // Each record value is one outer TLV whose value holds the record's inner TLVs, and those
        // are parsed from offset 0.
        List<Records> recordsList = mCardProfile.getContactlessPaymentData().getRecords();
        ArrayList<LinkedHashMap<BinaryNumber, TlvObject>> bsnTlvObjectList = new ArrayList<>();

        // All records are parsed before any search. One malformed record therefore makes the whole
        // lookup return null, even when an earlier record holds the tag.
        try {
            for (Records contactlessRecord : recordsList) {
                TlvObject tlvObject = TlvObject.parseBytes(contactlessRecord.getRecordValue());
                int firstOffset = 0;
                bsnTlvObjectList.add(TlvObject.parseMultipleTlvsFromBytes(tlvObject.getValue(), firstOffset));
            }
        } catch (InvalidTagException | InvalidInputException | InvalidLengthException tagException) {
            mLogUtils.errorLog(tagException, "Error in parsing Contactless Records Data");
            return null;
        }

        // The first match wins, in record order and then in the insertion order of each
        // LinkedHashMap.
        for (LinkedHashMap<BinaryNumber, TlvObject> bsnTlvMap : bsnTlvObjectList) {
            for (Map.Entry<BinaryNumber, TlvObject> bsnTlvEntry : bsnTlvMap.entrySet()) {
                // Matching is on text. A key whose toHexString() is "9F24" matches PAR_TAG, and
                // its value bytes are returned as hex text.
                if (bsnTlvEntry.getKey().toHexString().equals(dataToFind)) {
                    return ByteArray.of(bsnTlvEntry.getValue().getValue().bytes).toHexString();
                }
            }
        }
        return null;
    }

    /**
     * Prepares a {@link DsrpTransactionOutcome} based on the mchip engine's {@link DsrpOutputData2}
     * @param dsrpOutput Mchip engine's {@link DsrpOutputData2} to be used for preparation
     * @param result of type {@link DsrpTransactionOutcome.Result} for the DSRP transaction
     * @return DSRP transaction outcome
     */
    private DsrpTransactionOutcome prepareDsrpTransactionOutcome(DsrpOutput dsrpOutput,
                                                                 DsrpTransactionOutcome.Result result) {
        mLogUtils.beginLog("prepareDsrpTransactionOutcome");
        logPrepareDsrpTransactionOutcomeInputParams(dsrpOutput, result);
        // The success outcome keeps only a reference to the engine output. Its getters read the
        // fields when they are called.
        DsrpTransactionOutcome dsrpTransactionOutcome = new DsrpSuccessOutcome(result, dsrpOutput);
        mLogUtils.endLog("prepareDsrpTransactionOutcome");

        return dsrpTransactionOutcome;
    }

    /**
     * Prepares failed {@link DsrpTransactionOutcome} with the specified result
     * @param result of type {@link DsrpTransactionOutcome.Result} for the DSRP transaction
     * @return DSRP transaction outcome
     */
    private DsrpTransactionOutcome prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result result) {
        mLogUtils.beginLog("prepareFailedDsrpTransactionOutcome");
        // A failed outcome carries only the result, and its output data is null.
        DsrpTransactionOutcome dsrpTransactionOutcome = new DsrpFailedOutcome(result);
        mLogUtils.debugLog("result= " + result);
        mLogUtils.endLog("prepareFailedDsrpTransactionOutcome");
        return dsrpTransactionOutcome;
    }
    /**
     * Prepares failed {@link QrcTransactionOutcome} with the specified result
     * @param result of type {@link QrcTransactionOutcome.Result} for the QRC transaction
     * @return QRC transaction outcome
     */
    private QrcTransactionOutcome prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result result) {
        mLogUtils.beginLog("prepareFailedQrcTransactionOutcome");
        // As with DSRP, a failed QRC outcome has null output data.
        QrcTransactionOutcome qrcTransactionOutcome = new QrcFailedOutcome(result);
        mLogUtils.debugLog("result= " + result);
        mLogUtils.endLog("prepareFailedQrcTransactionOutcome");
        return qrcTransactionOutcome;
    }

    /**
     * Prepares a {@link QrcTransactionOutcome} based on the mchip engine's {@link QrcResult}
     * @param qrcResult Mchip engine's {@link QrcResult} to be used for preparation
     * @param result of type {@link QrcTransactionOutcome.Result} for the QRC transaction
     * @return QRC transaction outcome
     */
    private QrcTransactionOutcome prepareQrcTransactionOutcome(QrcResult qrcResult,
                                                               QrcTransactionOutcome.Result result) {
        mLogUtils.beginLog("prepareQrcTransactionOutcome");
        logPrepareQrcTransactionOutcomeInputParams(qrcResult, result);
        // The QRC buffer and transaction id are read from qrcResult only when the outcome's output
        // data is used.
        QrcTransactionOutcome qrcTransactionOutcome = new QrcSuccessOutcome(result, qrcResult);
        mLogUtils.endLog("prepareQrcTransactionOutcome");

        return qrcTransactionOutcome;
    }

    /**
     * Updates the status for all not-used-credentials for the specified card id,
     * to UNUSED_DISCARDED
     *
     * @param cardId specified CardId
     */
    private void updateTransactionCredentialsStatusUnusedDiscardedForCardId(String cardId) {
        mLogUtils.beginLog("updateTransactionCredentialsStatusUnusedDiscardedForCardId");
        mLogUtils.debugLog(z_2.c("CardId= ", cardId));
        // Every credential of the card is visited. A status value that
        // SingleUseKeyStatus.Status.fromValue rejects makes that credential be skipped.
        for (String credentialId : mMcbpDataBase.getTransactionCredentialIdsForCardId(cardId)) {
            SingleUseKeyStatus.Status singleUseKeyStatus;
            try {
                singleUseKeyStatus = SingleUseKeyStatus.Status.fromValue(
                        mMcbpDataBase.getTransactionCredentialStatusForCardId(cardId, credentialId));
            } catch (IllegalArgumentException e) {
                mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
                continue;
            }
            byte[] keyObject = mMcbpDataBase.getTransactionCredentialForCardId(cardId, credentialId);
            // Only UNUSED_ACTIVE credentials change. All other statuses stay as they are.
            if (singleUseKeyStatus == SingleUseKeyStatus.Status.UNUSED_ACTIVE) {
                SingleUseKey singleUseKey = SingleUseKeyImpl.fromValue(keyObject);
                if (singleUseKey != null) {
                    String timeStamp = TimeUtils.getFormattedDate(new Date(System.currentTimeMillis()));
                    // The update is keyed by the ATC of the parsed key, not by the credential id.
                    // If the key bytes don't parse, that credential keeps its status. The time
                    // stamp is the current time formatted by TimeUtils.
                    mMcbpDataBase.updateTransactionCredentialStatusForCardId(cardId, singleUseKey.getAtc(),
                            SingleUseKeyStatus.Status.UNUSED_DISCARDED.getValue(), timeStamp);
                }
            }
        }
        mLogUtils.endLog("updateTransactionCredentialsStatusUnusedDiscardedForCardId");
    }

    private List<DolEntry> buildAdditionalPdolList(List<DolEntry> wpbPdolList) {
        mLogUtils.beginLog("buildAdditionalPdolList");

        // A V2 profile gets the wallet's list unchanged, which may be null or empty.
        if (getVersion() == ProfileVersion.V2) {
            mLogUtils.endLog("Profile version is V2. Returning default pdol list provided by wallet.");
            return wpbPdolList;
        } else {
            mLogUtils.debugLog("Profile version is V1. Adding pdol list for backward compatibility.");
        }

        // A V1 profile starts with two fixed entries: 9F1D of length 8, then 9F7E of length 1.
        List<DolEntry> lateVersionPdolEntries = new ArrayList<>();

        DolEntry terminalRiskManagementDataToTerminal = new DolEntry(
                new BinaryNumber(TERMINAL_RISK_MANAGEMENT_DATA).bytes, (byte) 8
        );

        DolEntry mobileSupportIndicatorToTerminalEntry = new DolEntry(
                new BinaryNumber(MOBILE_SUPPORT_INDICATOR).bytes, (byte) 1
        );

        lateVersionPdolEntries.add(terminalRiskManagementDataToTerminal);
        lateVersionPdolEntries.add(mobileSupportIndicatorToTerminalEntry);

        // Wallet entries are appended after the defaults. A default that equals a wallet entry, as
        // judged by DolEntry.equals, is removed first so it appears only once, in the wallet's
        // position. Example: wallet [9F7E/1, X] gives [9F1D/8, 9F7E/1, X]. A null or empty wallet
        // list leaves just the two defaults.
        if (wpbPdolList != null && !wpbPdolList.isEmpty()) {
            // Removal goes through the iterator, because removing from the list while looping over
            // it would throw ConcurrentModificationException.
            Iterator<DolEntry> i = lateVersionPdolEntries.iterator();
            while (i.hasNext()) {
                if (wpbPdolList.contains(i.next())) {
                    i.remove();
                }
            }
            lateVersionPdolEntries.addAll(wpbPdolList);
        }
        mLogUtils.endLog("buildAdditionalPdolList");

        return lateVersionPdolEntries;
    }

    private List<DolEntry> buildAdditionalUdolList(List<DolEntry> wpbUdolList) {
        mLogUtils.beginLog("buildAdditionalUdolList");

        // As with the PDOL list, V2 profiles use the wallet's UDOL list unchanged.
        if (getVersion() == ProfileVersion.V2) {
            mLogUtils.endLog("Profile version is V2. Returning default udol list provided by wallet.");
            return wpbUdolList;
        } else {
            mLogUtils.debugLog("Profile version is V1. Adding udol list for backward compatibility.");
        }

        // V1 profiles start with 9F33 of length 3. An equal wallet entry replaces it, and wallet
        // entries follow. Example: wallet [Y] gives [9F33/3, Y].
        List<DolEntry> lateVersionUdolEntries = new ArrayList<>();

        DolEntry terminalCapabilitiesToTerminal = new DolEntry(
                new BinaryNumber(TERMINAL_CAPABILITIES).bytes, (byte) 3
        );

        lateVersionUdolEntries.add(terminalCapabilitiesToTerminal);

        if (wpbUdolList != null && !wpbUdolList.isEmpty()) {
            Iterator<DolEntry> i = lateVersionUdolEntries.iterator();
            while (i.hasNext()) {
                if (wpbUdolList.contains(i.next())) {
                    i.remove();
                }
            }
            lateVersionUdolEntries.addAll(wpbUdolList);
        }

        mLogUtils.endLog("buildAdditionalUdolList");
        return lateVersionUdolEntries;
    }

    /**
     *  Thread used to initiate transaction credentials caching.
     *
     */
    public final class CredentialCacheThread extends HandlerThread {

        /**
         * Builds the Credential Cache Thread.
         */
        public CredentialCacheThread() {
            // The thread is named after the class and runs at background priority, so loading the
            // key does not compete with the UI thread.
            super(CredentialCacheThread.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
        }

        /**
         * Calls getNextAvailableSingleUseKey and puts the credential in cache.
         */
        @Override
        public final void onLooperPrepared() {
            // The thread yields once before taking the lock, letting other runnable threads go
            // first.
            Thread.yield();
            // If a key is already cached for this card, getNextAvailableSingleUseKey returns that
            // same key, so the cache is left as it was.
            synchronized (sObjectForCredentialsSyncLock) {
                // Key and card id are set in one locked block, so a reader never pairs one card's
                // key with another card's id. When the card has no active credential, null is
                // stored and the cache stays empty.
                sCachedCredential = getNextAvailableSingleUseKey();
                sCachedCredentialCardId = getCardId();
            }
            // The thread ends after one load. Each call to cacheCredentialsForTransaction starts a
            // new thread.
            quitSafely();
        }
    }

    @Override
    public void addTransactionLog(TransactionLog transactionLog) throws InvalidInput {
        mLogUtils.beginLog("updateTransactionCredentialStatus");
        // A log for another card is rejected with InvalidInput, and nothing is saved.
        if (!this.getCardId().equals(transactionLog.getCardId())) {
            mLogUtils.errorLog("error in updateTransactionCredentialStatus");
            throw new InvalidInput("Card Id does not match Card Id of TransactionLog");
        }

        // The transaction id is stored as hex text. The null check passes null to the database
        // when there is no ByteArray.
        ByteArray transactionId = ByteArray.of(transactionLog.getTransactionId());
        // The log time stamp is epoch milliseconds as decimal text. Credential status time stamps
        // use TimeUtils.getFormattedDate instead.
        String timeStampInMillis = Long.toString(System.currentTimeMillis());
        mMcbpDataBase.saveTransactionLogForCardId(this.getCardId(),
                transactionId != null ? transactionId.toHexString() : null, TRANSACTION_LOG_VERSION,
                timeStampInMillis, TransactionLogImpl.serialize(transactionLog));
        mLogUtils.endLog("updateTransactionCredentialStatus");
    }

    @Override
    public void cacheCredentialsForTransaction() {
        // The method returns at once and the cache is filled later. processApdu leaves the cache
        // alone, while DSRP, QRC and stop clear it.
        new CredentialCacheThread().start();
    }

    @Override
    public String changePin(PinDataProvider newPinProvider) {
        mLogUtils.beginLog("changePin");
        // Card-level PIN changes are refused in wallet-level PIN mode. Otherwise the remote
        // manager's string is returned unchanged.
        if (mWalletLevelPin) {
            mLogUtils.errorLog("error in changePin");
            throw new IllegalStateException("Cannot change card pin whilst in Wallet Level Pin Mode");
        }
        mLogUtils.endLog("changePin");
        return mRemoteCommunicationManager.requestChangePin(this.getCardId(), newPinProvider);
    }

    @Override
    public void clearTransactionCache() {
        mLogUtils.beginLog("clearTransactionCache");
        // The key is wiped before the reference is dropped. Holding the shared lock means no cache
        // thread can store a key halfway through.
        synchronized (sObjectForCredentialsSyncLock) {
            if (sCachedCredential != null) {
                sCachedCredential.wipe();
            }

            sCachedCredential = null;
        }
        mLogUtils.endLog("clearTransactionCache");
    }

    @Override
    public void deleteTransactionCredentials() {
        mLogUtils.beginLog("deleteTransactionCredentials");
        // No rows are deleted. Unused active credentials are only marked UNUSED_DISCARDED.
        updateTransactionCredentialsStatusUnusedDiscardedForCardId(getCardId());
        mLogUtils.endLog("deleteTransactionCredentials");
    }


    @Override
    public void enforceCredentialReplenishmentPolicy() {
        mLogUtils.beginLog("enforceCredentialReplenishmentPolicy");

        // The policy decides for this card. Replenishment then runs synchronously on the calling
        // thread, and its returned string is ignored.
        if (mCardManager.getCredentialsReplenishmentPolicy().shouldRequestNewCredentials(this)) {
            replenishCredentials();
        }
        mLogUtils.endLog("enforceCredentialReplenishmentPolicy");
    }

    @Override
    public CardAccountType getAccountType() {
        mLogUtils.beginLog("getAccountType");
        // V1 maps the configured defaults. CREDIT and DEBIT map across, and any other value gives
        // UNKNOWN.
        if (mCardProfile.getVersion() == ProfileVersion.V1) {
            CardAccountType cardAccountType;
            switch (mMcbpV1ToMcbpV2ProfileMappingDefaults.getAccountType()) {
                case CREDIT:
                    mLogUtils.debugLog("CREDIT");
                    cardAccountType = CardAccountType.CREDIT;
                    break;
                case DEBIT:
                    mLogUtils.debugLog("DEBIT");
                    cardAccountType = CardAccountType.DEBIT;
                    break;
                default:
                    mLogUtils.debugLog("UNKNOWN");
                    cardAccountType = CardAccountType.UNKNOWN;
                    break;
            }
            mLogUtils.endLog("getAccountType");
            return cardAccountType;
        }
        // V2 reads the wallet data held in the profile, not the database copy that
        // getWalletDataForCard returns.
        CardAccountType cardAccountType = mCardProfile.getWalletData().getAccountType();
        mLogUtils.debugLog(cardAccountType.toString());
        mLogUtils.endLog("getAccountType");
        return cardAccountType;
    }

    @Override
    public String getCardId() {
        mLogUtils.beginLog("getCardId");
        mLogUtils.debugLog("CardId= " + mCardId);
        mLogUtils.endLog("getCardId");
        return mCardId;
    }

    @Override
    public CardState getCardState() {
        mLogUtils.beginLog("getCardState");
        // The state is read from the database on every call, so each payment check sees the
        // current state.
        CardState cardState = CardState.fromValue(mMcbpDataBase.getCardStateByCardId(getCardId()));
        mLogUtils.debugLog("cardState= " + cardState);
        mLogUtils.endLog("getCardState");
        return cardState;
    }

    @Override
    public CardholderValidator getCardholderValidator() {
        mLogUtils.beginLog("getCardholderValidator");
        CardholderValidator cardholderValidator = mCardProfile.getWalletData().getCardholderValidator();
        mLogUtils.debugLog("cardholderValidator= " + cardholderValidator);
        mLogUtils.endLog("getCardholderValidator");
        return cardholderValidator;
    }

    @Override
    public CardCvmModel getCdCvmModel(PaymentContext paymentContext) {
        mLogUtils.beginLog("getCdCvmModel");
        // V1 profiles always require CDCVM, whatever the payment context.
        if (mCardProfile.getVersion() == ProfileVersion.V1) {
            mLogUtils.debugLog("Profile version is V1. Forced CDCVM_ALWAYS.");
            mLogUtils.endLog("getCdCvmModel");
            return CardCvmModel.CDCVM_ALWAYS;
        }

        // Each context needs its own data. Example: a V2 profile without DSRP data, asked for
        // DSRP, falls through every branch and gets UNKNOWN.
        if (paymentContext == PaymentContext.CONTACTLESS &&
                isContactlessDataAvailable()) {
            CardCvmModel cdCvmModel = mCardProfile.getContactlessPaymentData().getCvmModel();
            mLogUtils.debugLog(cdCvmModel.toString());
            mLogUtils.endLog("getCdCvmModel");
            return cdCvmModel;
        }

        if (paymentContext == PaymentContext.DSRP &&
                isDsrpDataAvailable()) {
            CardCvmModel cdCvmModel = mCardProfile.getDsrpData().getCvmModel();
            mLogUtils.debugLog(cdCvmModel.toString());
            mLogUtils.endLog("getCdCvmModel");
            return cdCvmModel;
        }

        // QRC needs the engine and contactless data, and then always reports CDCVM_ALWAYS.
        if (paymentContext == PaymentContext.QRC &&
                isQrcPaymentSupported()) {
            mLogUtils.debugLog("For QRC payment the CdCvm model is forced to CDCVM_ALWAYS.");
            return CardCvmModel.CDCVM_ALWAYS;
        }

        mLogUtils.debugLog("UNKNOWN");
        mLogUtils.endLog("getCdCvmModel");
        return CardCvmModel.UNKNOWN;
    }

    @Override
    public int getCvmResetTimeout() {
        mLogUtils.beginLog("getCvmResetTimeout");
        int cvmResetTimeout = mCardProfile.getWalletData().getCvmResetTimeout();
        mLogUtils.debugLog(a_2.b("cvmResetTimeout= ", cvmResetTimeout));
        mLogUtils.endLog("getCvmResetTimeout");
        return cvmResetTimeout;
    }

    @Override
    public String getDigitizedCardId() {
        mLogUtils.beginLog("getDigitizedCardId");
        // The digitized card id bytes become hex text, which getDisplayablePanDigits reads the
        // device PAN from.
        final String digitizedCardId = ByteArray.of(mCardProfile.getDigitizedCardId()).toHexString();
        mLogUtils.beginLog(z_2.c("DigitizedCardId= ", digitizedCardId));
        mLogUtils.endLog("getDigitizedCardId");
        return digitizedCardId;
    }

    @Override
    public String getDisplayablePanDigits() {
        mLogUtils.beginLog("getDisplayablePanDigits");
        String pan = Utils.retrieveDevicePanFromDigitizedCardId(getDigitizedCardId());
        // Takes the last four characters, so "1234567890123456" gives "3456". A PAN shorter than
        // four characters makes substring throw StringIndexOutOfBoundsException.
        String displayablePanDigits = pan.substring(pan.length() - 4);
        mLogUtils.debugLog(z_2.c("DisplayablePanDigits= ", displayablePanDigits));
        mLogUtils.endLog("getDisplayablePanDigits");
        return displayablePanDigits;
    }

    @Override
    public int getDualTapResetTimeout() {
        mLogUtils.beginLog("getDualTapResetTimeout");
        int dualTapResetTimeout = mCardProfile.getWalletData().getDualTapResetTimeout();
        mLogUtils.debugLog(a_2.b("dualTapResetTimeout= ", dualTapResetTimeout));
        mLogUtils.endLog("dualTapResetTimeout");
        return dualTapResetTimeout;
    }

    @Override
    public CardUmdConfig getHostUmdConfig(PaymentContext paymentContext) {
        mLogUtils.beginLog("getHostUmdConfig");
        // V1 profiles always get ALWAYS_GENERATE_VALID_UMD.
        if (mCardProfile.getVersion() == ProfileVersion.V1) {
            CardUmdConfig cardUmdConfig = CardUmdConfig.ALWAYS_GENERATE_VALID_UMD;
            mLogUtils.debugLog(cardUmdConfig.name());
            mLogUtils.endLog("getHostUmdConfig");
            return cardUmdConfig;
        }

        // QRC uses the contactless UMD setting, because QRC has no data block of its own.
        if ((paymentContext == PaymentContext.CONTACTLESS || paymentContext == PaymentContext.QRC) &&
                isContactlessDataAvailable()) {
            CardUmdConfig cardUmdConfig = mCardProfile.getContactlessPaymentData().getUmdGeneration();
            mLogUtils.debugLog(cardUmdConfig.toString());
            mLogUtils.endLog("getHostUmdConfig");
            return cardUmdConfig;
        }

        if (paymentContext == PaymentContext.DSRP &&
                isDsrpDataAvailable()) {
            CardUmdConfig cardUmdConfig = mCardProfile.getDsrpData().getUmdGeneration();
            mLogUtils.debugLog(cardUmdConfig.toString());
            mLogUtils.endLog("getHostUmdConfig");
            return cardUmdConfig;
        }

        // Reached when the context's data is missing, for example a DSRP context on a card without
        // DSRP data.
        CardUmdConfig cardUmdConfig = CardUmdConfig.GENERATE_VALID_UMD_ON_CDCVM;
        mLogUtils.debugLog("Host UMD config not found. Returning default value GENERATE_VALID_UMD_ON_CDCVM.");
        mLogUtils.endLog("getHostUmdConfig");
        return cardUmdConfig;
    }

    @Override
    public SingleUseKey getNextAvailableSingleUseKey() {
        mLogUtils.beginLog("getNextAvailableSingleUseKey");

        synchronized (sObjectForCredentialsSyncLock) {

            // A cached key is returned as it is, but only to the card it was loaded for.
            if (sCachedCredential != null && getCardId().equals(sCachedCredentialCardId)) {
                return sCachedCredential;
            }

            byte[] cvcTransactionCredentialbytes;

            // Takes the first UNUSED_ACTIVE credential the database returns. This method sets no
            // status, so repeated calls give the same credential until its status is changed.
            String nextAvailableCredId = mMcbpDataBase.
                    getFirstTransactionCredentialIdForCardIdWithStatus(getCardId(), SingleUseKeyStatus.Status.UNUSED_ACTIVE.getValue());

            // Null means the card has no unused active credential left.
            if (nextAvailableCredId == null) {
                return null;
            }
            cvcTransactionCredentialbytes = mMcbpDataBase.
                    getTransactionCredentialForCardId(getCardId(), nextAvailableCredId);

            // SingleUseKeyImpl.fromValue can return null, as the logging below allows, and that
            // null is passed back to the caller.
            SingleUseKey cvcTransactionCredential = SingleUseKeyImpl.fromValue(cvcTransactionCredentialbytes);
            mLogUtils.debugLog("atc= " + (cvcTransactionCredential != null ? cvcTransactionCredential.getAtc() : "null"));
            mLogUtils.endLog("getNextAvailableSingleUseKey");
            return cvcTransactionCredential;
        }
    }

    @Override
    public int getNumberOfAvailableCredentials() {
        mLogUtils.beginLog("getNumberOfAvailableCredentials");
        int numberOfAvailableCredentials = 0;
        // Each credential's status is read one at a time, without the credential lock. Values that
        // fromValue rejects are skipped, not counted.
        for (String credentialId : mMcbpDataBase.getTransactionCredentialIdsForCardId(getCardId())) {
            SingleUseKeyStatus.Status singleUseKeyStatus;
            try {
                singleUseKeyStatus = SingleUseKeyStatus.Status.fromValue(
                        mMcbpDataBase.getTransactionCredentialStatusForCardId(getCardId(), credentialId));
            } catch (IllegalArgumentException e) {
                mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
                continue;
            }
            if (singleUseKeyStatus == SingleUseKeyStatus.Status.UNUSED_ACTIVE) {
                numberOfAvailableCredentials++;
            }
        }
        mLogUtils.debugLog(a_2.b("numberOfAvailableCredentials= ", numberOfAvailableCredentials));
        mLogUtils.endLog("getNumberOfAvailableCredentials");
        return numberOfAvailableCredentials;
    }

    @Override
    public String getPaymentAccountReferenceNumber() {
        // The PAR comes from DSRP data only for V2 profiles where it is set. Otherwise tag 9F24 is
        // looked up in the contactless records, which can return null.
        if (isDsrpDataAvailable() && getVersion() == ProfileVersion.V2 && mCardProfile.getDsrpData().getPar() != null) {
            return ByteArray.of(mCardProfile.getDsrpData().getPar()).toHexString();
        } else {
            return parseContactlessProfileRecordsForValue(PAR_TAG);
        }

    }

    @Override
    public CardProductType getProductType() {
        mLogUtils.beginLog("getProductType");

        // V1 maps the configured defaults. COMMERCIAL, CREDIT, DEBIT and PREPAID map across, and
        // anything else gives UNKNOWN.
        if (mCardProfile.getVersion() == ProfileVersion.V1) {
            CardProductType cardProductType;
            switch (mMcbpV1ToMcbpV2ProfileMappingDefaults.getProductType()) {
                case COMMERCIAL:
                    mLogUtils.debugLog("COMMERCIAL");
                    cardProductType = CardProductType.COMMERCIAL;
                    break;
                case CREDIT:
                    mLogUtils.debugLog("CREDIT");
                    cardProductType = CardProductType.CREDIT;
                    break;
                case DEBIT:
                    mLogUtils.debugLog("DEBIT");
                    cardProductType = CardProductType.DEBIT;
                    break;
                case PREPAID:
                    mLogUtils.debugLog("PREPAID");
                    cardProductType = CardProductType.PREPAID;
                    break;
                default:
                    mLogUtils.debugLog("UNKNOWN");
                    cardProductType = CardProductType.UNKNOWN;
                    break;
            }
            mLogUtils.endLog("getProductType");
            return cardProductType;
        }

        CardProductType cardProductType = mCardProfile.getWalletData().getProductType();
        mLogUtils.debugLog(cardProductType.toString());
        mLogUtils.endLog("getProductType");
        return cardProductType;
    }

    @Override
    public Iterator<String> getSupportedAids() {
        mLogUtils.beginLog("getSupportedAids");
        ArrayList<String> aidList = new ArrayList<>();

        // Without contactless data an empty iterator is returned.
        if (mCardProfile.getContactlessPaymentData() == null) {
            Iterator<String> supportedAids = aidList.iterator();
            mLogUtils.debugLog("SupportedAids= " + supportedAids);
            mLogUtils.endLog("getSupportedAids");
            return supportedAids;
        }

        ContactlessPaymentData cpd = mCardProfile.getContactlessPaymentData();
        // The primary AID comes first, then the alternate AID when alternate contactless data
        // exists, each as hex text.
        aidList.add(ByteArray.of(cpd.getAid()).toHexString());
        if (cpd.getAlternateContactlessPaymentData() != null) {
            aidList.add(ByteArray.of(cpd.getAlternateContactlessPaymentData().getAid()).toHexString());
        }
        Iterator<String> aids = aidList.iterator();
        mLogUtils.debugLog("SupportedAids= " + aids);
        mLogUtils.endLog("getSupportedAids");
        return aids;
    }

    @Override
    public Iterator<TransactionLog> getTransactionLog() {
        mLogUtils.beginLog("getTransactionLog");
        List<TransactionLog> transactionLogList = new ArrayList<>();

        // All log rows are read and deserialized now. The returned iterator runs over this list,
        // so later saves don't show up in it.
        for (Integer ids : mMcbpDataBase.getTransactionLogIdsForCardId(this.getCardId())) {
            TransactionLog transactionLog = TransactionLogImpl.fromValue(
                    mMcbpDataBase.getTransactionLogByIdForCardId(this.getCardId(), ids.intValue()));
            transactionLogList.add(transactionLog);
        }
        mLogUtils.endLog("getTransactionLog");
        return transactionLogList.iterator();
    }

    @Override
    public ProfileVersion getVersion() {
        mLogUtils.beginLog("getVersion");
        ProfileVersion profileVersion = mCardProfile.getVersion();
        mLogUtils.debugLog("version= " + profileVersion);
        mLogUtils.endLog("getVersion");
        return profileVersion;
    }

    @Override
    public WalletData getWalletDataForCard() {
        mLogUtils.beginLog("getWalletDataForCard");
        // Wallet data is read from the database and may be null. Profile getters such as
        // getCvmResetTimeout use the profile's own wallet data instead.
        WalletData walletData = mMcbpDataBase.getWalletDataForCardId(getCardId());
        mLogUtils.debugLog("WalletData version= " + (walletData != null ? walletData.getVersion() : "No wallet data"));
        mLogUtils.endLog("getWalletDataForCard");
        return walletData;
    }

    @Override
    public boolean isContactlessSupported() {
        mLogUtils.beginLog("isContactlessSupported");

        // Contactless payment needs both a built engine and contactless data.
        boolean result = isMchipEngineInitialized() && isContactlessDataAvailable();
        mLogUtils.debugLog(t0_2.a("ContactlessSupported= ", result));
        mLogUtils.endLog("isContactlessSupported");
        return result;
    }

    @Override
    public boolean isDsrpSupported() {
        mLogUtils.beginLog("isDsrpSupported");
        // DSRP needs both a built engine and DSRP data.
        boolean result = isMchipEngineInitialized() && isDsrpDataAvailable();
        mLogUtils.debugLog(t0_2.a("isDsrpSupported= ", result));
        mLogUtils.endLog("isDsrpSupported");
        return result;
    }

    @Override
    public boolean isExpired() {
        mLogUtils.beginLog("isExpired");
        com.sylatix.mpsdk.utils.Date expiryDate;
        // The expiry date from DSRP data is used when present. Otherwise tag 5F24 is looked up in
        // the contactless records.
        if (isDsrpDataAvailable() && mCardProfile.getDsrpData().getExpiryDate() != null) {
            expiryDate = new com.sylatix.mpsdk.utils.Date(BinaryNumber.of(mCardProfile.getDsrpData().getExpiryDate()).toHexString());
        } else {
            String expiry = parseContactlessProfileRecordsForValue(APPLICATION_EXPIRY_TAG);
            expiryDate = new com.sylatix.mpsdk.utils.Date(new BinaryNumber(expiry).toHexString());
        }
        boolean isCardExpired = DateUtils.isAheadOfCurrentDate(expiryDate);
        mLogUtils.debugLog(t0_2.a("Is Card Expired : ", isCardExpired));
        mLogUtils.endLog("isExpired");
        return isCardExpired;
    }

    @Override
    public boolean isOnDeviceCvmSupported() {
        mLogUtils.beginLog("isOnDeviceCvmSupported");
        if (!isContactlessDataAvailable()) {
            return false;
        }
        // The GPO response must hold at least six bytes. Bytes at offsets 4 and 5 are copied as
        // the AIP, and a shorter array makes arraycopy throw ArrayIndexOutOfBoundsException.
        byte[] gpoR = mCardProfile.getContactlessPaymentData().getGpoResponse();
        byte[] aip = new byte[2];
        System.arraycopy(gpoR, 4, aip, 0, 2);
        // Bit 0x02 of the first AIP byte flags on-device CVM support
        if ((aip[0] & 2) == 2) {
            mLogUtils.debugLog("returning true");
            mLogUtils.endLog("isOnDeviceCvmSupported");
            return true;
        }
        mLogUtils.debugLog("returning false");
        mLogUtils.endLog("isOnDeviceCvmSupported");
        return false;
    }

    @Override
    public boolean isQrcPaymentSupported(){
        mLogUtils.beginLog("isQrcSupported");
        // QRC support uses the same condition as contactless support.
        boolean result = isMchipEngineInitialized() && isContactlessDataAvailable();
        mLogUtils.debugLog(t0_2.a("isQrcSupported= ", result));
        mLogUtils.endLog("isQrcSupported");
        return result;
    }

    @Override
    public byte[] processApdu(byte[] apdu) throws ContactlessPaymentNotSupportedException {
        mLogUtils.beginLog("processApdu");

        // The state check comes first. The listener is told about the abort with CARD_ERROR before
        // the exception is thrown, so the caller and the listener both hear of it.
        if (getCardState() != CardState.ACTIVATED) {
            ContactlessPaymentNotSupportedException contactlessPaymentNotSupportedException = new ContactlessPaymentNotSupportedException("Card not active");
            mTransactionEventListener.onContactlessPaymentAborted(this,
                    TransactionErrorKind.CARD_ERROR, contactlessPaymentNotSupportedException);
            mLogUtils.errorLog(contactlessPaymentNotSupportedException, "error in processApdu");
            throw contactlessPaymentNotSupportedException;
        }

        // An active card without an engine or contactless data is rejected in the same way.
        if (!this.isContactlessSupported()) {
            ContactlessPaymentNotSupportedException contactlessPaymentNotSupportedException = new ContactlessPaymentNotSupportedException("Card not active");
            mTransactionEventListener.onContactlessPaymentAborted(this,
                    TransactionErrorKind.CARD_ERROR, contactlessPaymentNotSupportedException);
            mLogUtils.errorLog(contactlessPaymentNotSupportedException, "error in processApdu");
            throw contactlessPaymentNotSupportedException;
        }

        mLogUtils.debugLog(b_2.d(apdu, new StringBuilder("C-APDU to MchipEngine= ")));

        // Unlike the DSRP and QRC methods, this one is not synchronized and does not clear the
        // cache, so a key cached earlier stays available during contactless processing.
        byte[] responseApdu = mMchipEngine.processApdu(apdu);
        mLogUtils.debugLog(b_2.d(responseApdu, new StringBuilder("R-APDU from MchipEngine= ")));
        mLogUtils.endLog("processApdu");
        return responseApdu;
    }

    @Override
    public synchronized DsrpTransactionOutcome processDsrpTransaction(DsrpTransactionContext dsrpTransactionContext) {
        mLogUtils.beginLog("processDsrpTransaction");
        mLogUtils.debugLog("CountryCode= " + dsrpTransactionContext.getOptionalCountryCode());
        mLogUtils.debugLog("CurrencyCode= " + dsrpTransactionContext.getCurrencyCode());
        mLogUtils.debugLog("TransactionAmount= " + dsrpTransactionContext.getTransactionAmount());
        mLogUtils.debugLog("OptionalUnpredictableNumber= " + dsrpTransactionContext.getUnpredictableNumber());
        mLogUtils.debugLog("TransactionDate= " + dsrpTransactionContext.getOptionalTransactionDate());
        // The optional transaction type byte is logged as hex, or as null when absent.
        mLogUtils.debugLog("TransactionType= %s", dsrpTransactionContext.getOptionalTransactionType() != null ?
                ByteArray.of(dsrpTransactionContext.getOptionalTransactionType().byteValue()).toHexString() : null);
        mLogUtils.debugLog("CryptogramType= " + dsrpTransactionContext.getCryptogramType());
        DsrpTransactionOutcome outcome;
        // State is checked before the profile. An inactive card with an incompatible profile
        // therefore gets ERROR_WRONG_STATE.
        if (getCardState() != CardState.ACTIVATED) {
            return prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result.ERROR_WRONG_STATE);
        }

        if (!isDsrpSupported()) {
            return prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result.ERROR_INCOMPATIBLE_PROFILE);
        }

        // The cache is static, so this wipes and drops a key cached for any card, not just this
        // one.
        this.clearTransactionCache();

        MPSdkDsrpInputData mPSdkDsrpInputData = new MPSdkDsrpInputData(dsrpTransactionContext);

        try {
            // After the engine succeeds, the order is replenishment check, outcome, then log. An
            // exception from replenishment, the log or the output cast after that point still ends
            // in the generic catch as INTERNAL_ERROR.
            DsrpOutput dsrpOutput = mMchipEngine.processDsrp(mPSdkDsrpInputData);
            enforceCredentialReplenishmentPolicy();
            outcome = prepareDsrpTransactionOutcome(dsrpOutput, DsrpTransactionOutcome.Result.OK);
            TransactionLog transactionLog = new TransactionLogImpl(this.getCardId(), mPSdkDsrpInputData,
                    ((DsrpOutputData2) dsrpOutput).rawData);
            this.addTransactionLog(transactionLog);
            mLogUtils.debugLog("Result= " + outcome.getResult());
            mLogUtils.endLog("processDsrpTransaction");
        } catch (IllegalArgumentException e) {
            mLogUtils.errorLog(e, "error in processDsrpTransaction");
            return prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result.ERROR_INVALID_INPUT);
        } catch (TransactionDeclinedException e) {
            mLogUtils.errorLog(e, "error in processDsrpTransaction");
            return prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result.DECLINED);
        } catch (InvalidProfileException e) {
            mLogUtils.errorLog(e, "error in processDsrpTransaction");
            return prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result.ERROR_INCOMPATIBLE_PROFILE);
        } catch (Exception e) {
            mLogUtils.errorLog(e, "error in processDsrpTransaction");
            return prepareFailedDsrpTransactionOutcome(DsrpTransactionOutcome.Result.INTERNAL_ERROR);
        } finally {
            mLogUtils.endLog("processDsrpTransaction");
        }
        return outcome;
    }


    @Override
    public synchronized QrcTransactionOutcome processQrcTransaction(QrcTransactionContext qrcTransactionContext) {
        mLogUtils.beginLog("processQrcTransaction");
        // The context may be null. The log then shows "null", and null input data goes to the
        // engine.
        mLogUtils.debugLog("CountryCode= ", qrcTransactionContext != null ? qrcTransactionContext.getOptionalCountryCode() : "null");
        mLogUtils.debugLog("CurrencyCode= ", qrcTransactionContext != null ? qrcTransactionContext.getOptionalCurrencyCode() : "null");
        mLogUtils.debugLog("TransactionAmount= ", qrcTransactionContext != null ? qrcTransactionContext.getOptionalAmount() : "null");
        mLogUtils.debugLog("TransactionDate= ", qrcTransactionContext != null ? qrcTransactionContext.getOptionalTransactionDate() : "null");
        mLogUtils.debugLog("EpochTimeInSeconds= ", qrcTransactionContext != null ? qrcTransactionContext.getOptionalEpochTimeInSeconds() : "null");
        QrcTransactionOutcome qrcOutcome;

        if (getCardState() != CardState.ACTIVATED) {
            return prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result.ERROR_WRONG_STATE);
        }

        // QRC needs both QRC support and a QRC CVM model of CDCVM_ALWAYS. Otherwise the result is
        // ERROR_INCOMPATIBLE_PROFILE.
        if (!isQrcPaymentSupported() || this.getCdCvmModel(PaymentContext.QRC) != CardCvmModel.CDCVM_ALWAYS) {
            return prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result.ERROR_INCOMPATIBLE_PROFILE);
        }

        // As for DSRP, a key cached for any card is wiped and dropped before the engine runs.
        this.clearTransactionCache();

        QrcTransactionData mPSdkQrcInputData = qrcTransactionContext != null ? new QrcTransactionData(qrcTransactionContext) : null;

        try {
            // The sequence matches the DSRP one: engine, replenishment check, outcome, then a log
            // keyed by the engine's transaction id.
            QrcResult qrcResult = mMchipEngine.processQrcTransaction(mPSdkQrcInputData);
            enforceCredentialReplenishmentPolicy();
            qrcOutcome = prepareQrcTransactionOutcome(qrcResult, QrcTransactionOutcome.Result.OK);
            TransactionLog transactionLog = new TransactionLogImpl(this.getCardId(), mPSdkQrcInputData,
                    ((QrcResultData) qrcResult).transactionId);
            this.addTransactionLog(transactionLog);
            mLogUtils.debugLog("Result= " + qrcOutcome.getResult());
        } catch (IllegalArgumentException e) {
            mLogUtils.errorLog(e, "error in processQrcTransaction");
            return prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result.ERROR_INVALID_INPUT);
        } catch (TransactionDeclinedException e) {
            mLogUtils.errorLog(e, "error in processQrcTransaction");
            return prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result.DECLINED);
        } catch (InvalidProfileException e) {
            mLogUtils.errorLog(e, "error in processQrcTransaction");
            return prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result.ERROR_INCOMPATIBLE_PROFILE);
        } catch (Exception e) {
            mLogUtils.errorLog(e, "error in processQrcTransaction");
            return prepareFailedQrcTransactionOutcome(QrcTransactionOutcome.Result.INTERNAL_ERROR);
        } finally {
            mLogUtils.endLog("processQrcTransaction");
        }
        return qrcOutcome;
    }


    @Override
    public String replenishCredentials() {
        mLogUtils.beginLog("replenishCredentials");

        // Builds a status report covering every credential of the card for the replenish request.
        List<String> credentialsIdList = mMcbpDataBase.getTransactionCredentialIdsForCardId(this.getCardId());
        List<ReplenishCredentialStatus> replenishCredentialsStatusList = new ArrayList<>();
        for (String credentialId : credentialsIdList) {
            // The stored time stamp is read even for credentials skipped below.
            // ReplenishCredentialStatus decides whether the report uses it.
            String timeStampFromDatabase = mMcbpDataBase.getTransactionCredentialTimeStampForCardId(getCardId(), credentialId);
            int status;
            try {
                status = mMcbpDataBase.getTransactionCredentialStatusForCardId(getCardId(), credentialId);
            } catch (IllegalArgumentException e) {
                mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
                continue;
            }
            // Credentials with UNKNOWN status, missing bytes or key bytes that don't parse are
            // left out of the report.
            if (status == SingleUseKeyStatus.Status.UNKNOWN.getValue()) {
                mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
                continue;
            }
            byte[] transactionCredentialFromDatabase = mMcbpDataBase.getTransactionCredentialForCardId(getCardId(), credentialId);
            if (transactionCredentialFromDatabase == null) {
                mLogUtils.debugLog("Unable to get TransactionCredentialForCardId.");
                continue;
            }
            SingleUseKey singleUseKey = SingleUseKeyImpl.fromValue(transactionCredentialFromDatabase);
            if (singleUseKey != null) {
                replenishCredentialsStatusList.add(new ReplenishCredentialStatus(status, singleUseKey,
                        timeStampFromDatabase));
            }
        }

        mLogUtils.endLog("replenishCredentials");
        // The report goes out as a SingleUseKeyStatus array, which ReplenishCredentialStatus
        // implements. The remote manager's string is returned unchanged.
        return mRemoteCommunicationManager.requestReplenish(this.getCardId(),
                replenishCredentialsStatusList.toArray(new SingleUseKeyStatus[replenishCredentialsStatusList.size()]));
    }

    @Override
    public void saveWalletDataForCard(WalletData walletData) {
        mLogUtils.beginLog("saveWalletDataForCard");
        mLogUtils.debugLog("WalletData version= " + walletData.getVersion());
        mLogUtils.endLog("saveWalletDataForCard");
        // Saved to the database under this card id, where getWalletDataForCard reads it back. The
        // wallet data held in the profile is not changed.
        mMcbpDataBase.saveWalletDataForCardId(this.getCardId(), walletData);
    }

    @Override
    public String setPin(PinDataProvider newPinProvider) {
        mLogUtils.beginLog("setPin");
        // Like changePin, this is refused in wallet-level PIN mode and otherwise delegated to the
        // remote manager.
        if (mWalletLevelPin) {
            mLogUtils.errorLog("error in setPin");
            throw new IllegalStateException("Cannot set card pin whilst in Wallet Level Pin Mode");
        }
        mLogUtils.endLog("setPin");
        return mRemoteCommunicationManager.requestSetPin(this.getCardId(), newPinProvider);
    }

    @Override
    public void stopContactlessTransaction() {
        mLogUtils.beginLog("stopContactlessTransaction");
        // The engine is stopped only if it was built. The listener is told and the cache is
        // cleared in every case.
        if (this.isMchipEngineInitialized()) {
            mMchipEngine.stopContactlessTransaction();
        }

        mTransactionEventListener.onTransactionStopped();
        this.clearTransactionCache();
        mLogUtils.endLog("stopContactlessTransaction");
    }

    @Override
    public void updateTransactionCredentialStatus(int atc,
                                                  SingleUseKeyStatus.Status status) {
        mLogUtils.beginLog("updateTransactionCredentialStatus");
        mLogUtils.debugLog(a_2.b("atc= ", atc));
        mLogUtils.debugLog("status= " + status);
        // The time stamp is the current time formatted by TimeUtils.
        String timeStamp = TimeUtils.getFormattedDate(new Date(System.currentTimeMillis()));
        mLogUtils.debugLog(z_2.c("timeStamp= ", timeStamp));
        // The update holds the shared lock, so it can't interleave with loading or clearing the
        // cache. It changes only the database, so a cached key whose status changes stays cached
        // until clearTransactionCache runs.
        synchronized (sObjectForCredentialsSyncLock) {
            mMcbpDataBase.updateTransactionCredentialStatusForCardId(getCardId(), atc,
                    status.getValue(), timeStamp);
        }
        mLogUtils.endLog("updateTransactionCredentialStatus");
    }

}
