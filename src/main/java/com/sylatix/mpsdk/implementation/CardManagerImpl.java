/*
 * Manages the cards and single-use transaction credentials kept in the McbpDataBase. Public card
 * and pin operations either write card state directly or pass requests to the
 * RemoteCommunicationManager, and the results come back through the
 * RemoteCommunicationEventListener callbacks, which update the database first and then forward to
 * the CardManagerEventListener. One CardBuilder is filled with the shared collaborators in the
 * constructor and reused by getCardById to turn stored profiles into Card objects. A card pin
 * result marks that card's unused active credentials as unused discarded, and a wallet pin result
 * does so for all cards. While suspendInteractions is in effect, the card and pin operations throw
 * RolloverInProgressException; the callbacks never check this.
 */
package com.sylatix.mpsdk.implementation;

import android.text.TextUtils;

import com.sylatix.mpsdk.card.profile.sdk.DigitizedCardJson;
import com.sylatix.mpsdk.componentinterface.Card;
import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.CredentialsReplenishmentPolicy;
import com.sylatix.mpsdk.componentinterface.DigitizedCard;
import com.sylatix.mpsdk.componentinterface.RolloverInProgressException;
import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.database.McbpDataBase;
import com.sylatix.mpsdk.componentinterface.database.TransactionCredentialInfo;
import com.sylatix.mpsdk.componentinterface.database.exception.returncodes.ErrorCode;
import com.sylatix.mpsdk.componentinterface.database.state.CardState;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationEventListener;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;
import com.sylatix.mpsdk.exceptions.DuplicateCardException;
import com.sylatix.mpsdk.interfaces.CardManagerEventListener;
import com.sylatix.mpsdk.interfaces.CdCvmStatusProvider;
import com.sylatix.mpsdk.interfaces.CredentialsAccessibilityPolicy;
import com.sylatix.mpsdk.interfaces.McbpV1ToMcbpV2ProfileMappingDefaults;
import com.sylatix.mpsdk.interfaces.TransactionEventListener;
import com.sylatix.mpsdk.utils.TimeUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import dol.DolEntry;
import advice.AdviceManager;
import wallet.WalletConsentManager;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CardManagerImpl implements CardManager, RemoteCommunicationEventListener {
    /**
     * Single builder shared by every getCardById call; its card state and card id are overwritten
     * on each call, so a built Card reflects only the last values set.
     */
    private final CardBuilder mCardBuilder;
    private final McbpDataBase mDatabase;
    private final CardManagerEventListener mCardManagerEventListener;
    private final RemoteCommunicationManager mRemoteCommunicationManager;
    private LogUtils mLogUtils = LogUtils.getLogger(CardManagerImpl.class, "SDK | ");
    private CredentialsReplenishmentPolicy mCredentialsReplenishmentPolicy;
    /**
     * Set by suspendInteractions and cleared by resumeInteractions; verifyInteractionIsAllowed
     * reads it at the start of each card and pin operation.
     */
    private boolean isInteractionSuspended = false;
    /**
     * True selects wallet-level pin mode; changeWalletPin, setWalletPin and
     * deleteAllTransactionCredentials throw IllegalStateException when it is false.
     */
    private final boolean mWalletLevelPin;

    public CardManagerImpl(WalletConsentManager walletConsentManager, TransactionCrypto transactionCrypto,
			   McbpDataBase database, AdviceManager adviceManager,
						   RemoteCommunicationManager remoteCommunicationManager,
						   CardManagerEventListener cardManagerEventListener,
						   TransactionEventListener TransactionEventListener,
						   boolean isWalletLevelPin,
						   CredentialsReplenishmentPolicy credentialsReplenishmentPolicy,
						   CdCvmStatusProvider cdCvmStatusProvider,
						   List<DolEntry> pdolList,
						   List<DolEntry> udolList,
						   PinDataProvider pinDataProvider,
						   McbpV1ToMcbpV2ProfileMappingDefaults profileDefaults, CredentialsAccessibilityPolicy accessibilityPolicy, boolean contactLessSupport) {
	mDatabase = database;
	mRemoteCommunicationManager = remoteCommunicationManager;
	mCardManagerEventListener = cardManagerEventListener;
	mCredentialsReplenishmentPolicy = credentialsReplenishmentPolicy;
	mWalletLevelPin = isWalletLevelPin;

	// Each builder field is set once here, between matching begin and end log calls;
	// profileDefaults is dereferenced for logging, so it must not be null.
	CardBuilder cardBuilder = new CardBuilder();
	cardBuilder.log.beginLog("forCdcvmStatusProvider");
	cardBuilder.cdCvmStatusProvider = cdCvmStatusProvider;
	cardBuilder.log.endLog("forCdcvmStatusProvider");
	cardBuilder.log.beginLog("forCardManager");
	cardBuilder.cardManager = this;
	cardBuilder.log.endLog("forCardManager");
	cardBuilder.log.beginLog("forDatabase");
	cardBuilder.database = database;
	cardBuilder.log.endLog("forDatabase");
	cardBuilder.log.beginLog("forRemoteCommunicationManager");
	cardBuilder.remoteCommunicationManager = remoteCommunicationManager;
	cardBuilder.log.endLog("forRemoteCommunicationManager");
	cardBuilder.log.beginLog("forCrypto");
	cardBuilder.transactionCrypto = transactionCrypto;
	cardBuilder.log.endLog("forCrypto");
	cardBuilder.log.beginLog("withAdviceManager");
	cardBuilder.cardLifecycleListener = adviceManager;
	cardBuilder.log.endLog("withAdviceManager");
	cardBuilder.log.beginLog("withWalletConsentManager");
	cardBuilder.paymentScope = walletConsentManager;
	cardBuilder.log.endLog("withWalletConsentManager");
	cardBuilder.log.beginLog("withProfileDefaults");
	cardBuilder.log.debugLog("AccountType= " + profileDefaults.getAccountType());
	cardBuilder.log.debugLog("ProductType= " + profileDefaults.getProductType());
	cardBuilder.log.debugLog("UcafVersion= " + profileDefaults.getUcafVersion());
	cardBuilder.log.debugLog("isTransitSupported= " + profileDefaults.isTransitSupported());
	cardBuilder.log.debugLog("isUsAipMaskSupported= " + profileDefaults.isUsAipMaskSupported());
	cardBuilder.profileMappingDefaults = profileDefaults;
	cardBuilder.log.endLog("withProfileDefaults");
	cardBuilder.log.beginLog("withPdolList");
	cardBuilder.replenishmentLogs = pdolList;
	cardBuilder.log.endLog("withPdolList");
	cardBuilder.log.beginLog("withUdolList");
	cardBuilder.transactionLogs = udolList;
	cardBuilder.log.endLog("withUdolList");
	cardBuilder.log.beginLog("withCardEventListener");
	cardBuilder.transactionEventListener = TransactionEventListener;
	cardBuilder.log.endLog("withCardEventListener");
	cardBuilder.transitSupported = isWalletLevelPin;
	cardBuilder.log.beginLog("withPinDataProvider");
	cardBuilder.pinDataProvider = pinDataProvider;
	cardBuilder.log.endLog("withPinDataProvider");
	cardBuilder.log.beginLog("withCredentialsAccessibilityPolicy");
	cardBuilder.accessibilityPolicy = accessibilityPolicy;
	cardBuilder.log.endLog("withCredentialsAccessibilityPolicy");
	cardBuilder.log.beginLog("withEmvOnlyMode");
	cardBuilder.contactlessSupported = contactLessSupport;
	cardBuilder.log.endLog("withEmvOnlyMode");
	mCardBuilder = cardBuilder;
    }

    /**
     * Wraps the key from the server so that it reports the locally built id and timestamp;
     * TransactionCredentialKey delegates the ATC, IDN and session keys to it.
     */
    private SingleUseKey createTransactionCredential(SingleUseKey singleUseKey, String transactionCredentialId, String timeStamp) {
	mLogUtils.beginLog("createTransactionCredential");
	mLogUtils.debugLog("credentialId= " + transactionCredentialId);
	mLogUtils.debugLog("credentialTimeStamp= " + timeStamp);
	SingleUseKey result = new TransactionCredentialKey(transactionCredentialId, singleUseKey, timeStamp);
	mLogUtils.endLog("createTransactionCredential");
	return result;
    }

    /**
     * The result always reports UNUSED_ACTIVE as its status, so every credential saved through it
     * starts as unused active.
     */
    private TransactionCredentialInfo createTransactionCredentialInfo(String cardId, String transactionCredentialId, String timeStamp, SingleUseKey transactionCredential) {
	mLogUtils.beginLog("createTransactionCredentialInfo");

	TransactionCredentialInfoImpl transactionCredentialInfo = new TransactionCredentialInfoImpl(cardId, transactionCredentialId, transactionCredential, timeStamp);
	mLogUtils.endLog("transactionCredentialInfo");
	return transactionCredentialInfo;
    }

    /**
     * Builds a status snapshot with one slot per stored credential id. A slot stays null when the
     * status lookup throws IllegalArgumentException, when the status is UNKNOWN, or when the
     * stored bytes do not deserialize, so callers can receive nulls in the array.
     */
    private SingleUseKeyStatus[] getTransactionCredentialStatusForCard(String cardId) {
	mLogUtils.beginLog("getTransactionCredentialStatusForCard");
	mLogUtils.debugLog("cardId= " + cardId);
	List<String> cardIdList = this.mDatabase.getTransactionCredentialIdsForCardId(cardId);
	final SingleUseKeyStatus[] result = new SingleUseKeyStatus[cardIdList.size()];
	for (int i = 0; i < cardIdList.size(); i++) {
	    final String transactionCredentialId = cardIdList.get(i);
	    final byte[] serializedTransactionCredential = this.mDatabase.getTransactionCredentialForCardId(cardId, transactionCredentialId);
	    final String timestamp = this.mDatabase.getTransactionCredentialTimeStampForCardId(cardId, transactionCredentialId);
	    final int status;
	    try {
		status = this.mDatabase.getTransactionCredentialStatusForCardId(cardId, transactionCredentialId);
	    } catch (IllegalArgumentException ex) {
	    	mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
		continue;
	    }

	    if (status == SingleUseKeyStatus.Status.UNKNOWN.getValue()) {
		mLogUtils.debugLog("TransactionCredentialStatus= " + status);
	    } else {
		final SingleUseKey suk = SingleUseKeyImpl.fromValue(serializedTransactionCredential);

		if (suk != null) {
		    // Each entry captures the status, key and timestamp read in this pass; only getStatus
		    // and getTimestamp map or choose the values later, when they are called.
		    result[i] = new SingleUseKeyStatus() {
			@Override
			public String getStatus() {
				mLogUtils.debugLog("TransactionCredentialStatus= " + status);
				return SingleUseKeyStatus.Status.fromValue(status).toString();
			}

			@Override
			public int getAtc() {
				int atc = suk.getAtc();
				mLogUtils.debugLog("atc= " + atc);
				return atc;
			}

			@Override
			public String getTimestamp() {
				// A stored timestamp is returned only for credentials that are no longer unused
				// active; an unused active credential, or one with no stored timestamp, reports
				// the current time at the moment of the call.
				if (!getStatus().equals(SingleUseKeyStatus.Status.UNUSED_ACTIVE.toString())
					&& timestamp != null) {
					return timestamp;
				}

				final Date systemTime = new Date(System.currentTimeMillis());
				return TimeUtils.getFormattedDate(systemTime);
			}
		    };
		}
	    }
	}
	mLogUtils.endLog("getTransactionCredentialStatusForCard");
	return result;
    }

    /**
     * A null or empty card id list leaves the database unchanged.
     */
    private void updateTransactionCredentialsStatusUnusedDiscardedForAllCards() {
	mLogUtils.beginLog("updateTransactionCredentialsStatusUnusedDiscardedForAllCards");
	List<String> cardIdList = this.mDatabase.getAllCardIds();
	if (cardIdList != null && !cardIdList.isEmpty()) {
	    for (String cardId : cardIdList) {
		this.updateTransactionCredentialsStatusUnusedDiscardedForCardId(cardId);
	    }
	}
	mLogUtils.endLog("updateTransactionCredentialsStatusUnusedDiscardedForAllCards");
    }

    /**
     * Only credentials in UNUSED_ACTIVE are changed, to UNUSED_DISCARDED with the current time as
     * timestamp; credentials in any other status are left as they are. An IllegalArgumentException
     * from the status lookup or from the status mapping skips that credential.
     */
    private void updateTransactionCredentialsStatusUnusedDiscardedForCardId(String cardId) {
	mLogUtils.beginLog("updateTransactionCredentialsStatusUnusedDiscardedForCardId");
	mLogUtils.debugLog("cardId= " + cardId);
	List<String> cardIdList = this.mDatabase.getTransactionCredentialIdsForCardId(cardId);
	for (String transactionCredentialId : cardIdList) {
	    SingleUseKeyStatus.Status transactionCredentialUnusedDiscarded;
	    try {
		transactionCredentialUnusedDiscarded = SingleUseKeyStatus.Status.fromValue(this.mDatabase.getTransactionCredentialStatusForCardId(cardId, transactionCredentialId));
	    } catch (IllegalArgumentException ex) {
		mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
		continue;
	    }

	    byte[] serializedTransactionCredential = this.mDatabase.getTransactionCredentialForCardId(cardId, transactionCredentialId);
	    if (transactionCredentialUnusedDiscarded == SingleUseKeyStatus.Status.UNUSED_ACTIVE) {

		final SingleUseKey transactionCredential = SingleUseKeyImpl.fromValue(serializedTransactionCredential);
		if (transactionCredential != null) {

		    final Date systemTime = new Date(System.currentTimeMillis());
		    final String timestamp = TimeUtils.getFormattedDate(systemTime);

		    // The update is keyed by the credential's ATC rather than its id, so the stored bytes
		    // must deserialize to read the ATC; bytes that give a null key leave the row
		    // untouched.
		    this.mDatabase.updateTransactionCredentialStatusForCardId(cardId, transactionCredential.getAtc(), SingleUseKeyStatus.Status.UNUSED_DISCARDED.getValue(), timestamp);
		}
	    }
	}
	mLogUtils.endLog("updateTransactionCredentialsStatusUnusedDiscardedForCardId");
    }

    /**
     * Guard called first by the card and pin operations so that nothing reads or changes cards
     * while interactions are suspended.
     */
    private void verifyInteractionIsAllowed() throws RolloverInProgressException {
	mLogUtils.beginLog("verifyInteractionIsAllowed");
	if (isInteractionSuspended) {
	    RolloverInProgressException e = new RolloverInProgressException("Rollover in progress");
	    mLogUtils.errorLog(e, "error in verifyInteractionIsAllowed");
	    throw e;
	}
	mLogUtils.endLog("verifyInteractionIsAllowed");
    }

    @Override
    public void activateCard(Card card) throws RolloverInProgressException {
	mLogUtils.beginLog("activateCard");
	mLogUtils.debugLog("cardId= " + card.getCardId());
	this.verifyInteractionIsAllowed();
	// Only the stored state changes; no request goes to the remote manager.
	this.mDatabase.saveCardStateByCardId(card.getCardId(), CardState.ACTIVATED.getValue());
	mLogUtils.endLog("activateCard");
    }

	@Override
	public String changeWalletPin(PinDataProvider pinDataProvider) throws RolloverInProgressException {
		mLogUtils.beginLog("changeWalletPin");
    	this.verifyInteractionIsAllowed();
    	if(!mWalletLevelPin){
    		IllegalStateException e = new IllegalStateException("Cannot change wallet pin whilst in Card Level Pin Mode");
			mLogUtils.errorLog(e, "error in changeWalletPin");
			throw e;
		}
		mLogUtils.endLog("changeWalletPin");
		return this.mRemoteCommunicationManager.requestChangeWalletPin(pinDataProvider);
	}

	@Override
    public void deleteAllTransactionCredentials() throws RolloverInProgressException {
	mLogUtils.beginLog("deleteAllTransactionCredentials");
    	this.verifyInteractionIsAllowed();
    	if(!mWalletLevelPin){
    		IllegalStateException e = new IllegalStateException("Cannot delete all transactions whilst in Card Level Pin Mode");
			mLogUtils.errorLog(e, "error in deleteAllTransactionCredentials");
			throw e;
		}
        this.updateTransactionCredentialsStatusUnusedDiscardedForAllCards();
	mLogUtils.endLog("deleteAllTransactionCredentials");
    }

    @Override
    public String deleteCard(Card card) throws RolloverInProgressException {
	mLogUtils.beginLog("deleteCard");
	this.verifyInteractionIsAllowed();
	mLogUtils.endLog("deleteCard");
        return this.mRemoteCommunicationManager.requestDeleteCard(card.getCardId(), this.getTransactionCredentialStatusForCard(card.getCardId()));
    }

    @Override
    public List<Card> getAllCards() throws RolloverInProgressException {
	mLogUtils.beginLog("getAllCards");
	this.verifyInteractionIsAllowed();
	ArrayList<Card> result = new ArrayList<>();
	List<String> cardIdList = this.mDatabase.getAllCardIds();
	for (String cardId: cardIdList) {
	    result.add(this.getCardById(cardId));            
	}
	mLogUtils.endLog("getAllCards");
	return result;
    }

    @Override
    public Card getCardById(String cardId) throws RolloverInProgressException {
	mLogUtils.beginLog("getCardById");
	mLogUtils.debugLog("cardId= " + cardId);
	this.verifyInteractionIsAllowed();
	if (TextUtils.isEmpty(cardId)) {
	    return null;
	}
	Card result = null;
	try {
	    byte[] cardProfile = this.mDatabase.getCardProfileByCardId(cardId);
	    if (cardProfile != null) {
		CardBuilder cardBuilder = this.mCardBuilder;
		// State must be set before build, since build reads the shared builder's current fields.
		cardBuilder.withCardState(cardProfile);
		cardBuilder.withCardId(cardId);
		result = cardBuilder.build();
	    }
	} catch (GeneralSecurityException e) {
		mLogUtils.errorLog(e, "Error while building card");
	} finally {
	    mLogUtils.endLog("getCardById");
	}

	return result;
    }

	@Override
	public CredentialsReplenishmentPolicy getCredentialsReplenishmentPolicy() {
		return this.mCredentialsReplenishmentPolicy;
	}

	@Override
	public void onCardPinReset(String cardId) {
    	mLogUtils.beginLog("onCardPinReset");
		mLogUtils.debugLog("cardId= " + cardId);
    	this.updateTransactionCredentialsStatusUnusedDiscardedForCardId(cardId);
		this.mCardManagerEventListener.onResetCardPinCompleted(cardId);
		mLogUtils.endLog("onCardPinReset");
	}

	@Override
	public void onChangeCardMobilePinStarted(String s, String s1) {
		mLogUtils.beginLog("onChangeCardMobilePinStarted");
		mLogUtils.debugLog("cardId= " + s);
		this.mCardManagerEventListener.onChangeCardMobilePinStarted(s, s1);
		mLogUtils.endLog("onChangeCardMobilePinStarted");
	}

	@Override
	public void onChangeCardPinFailed(String cardId, int counter, String requestCorrelationId, String errorMessage, Exception e) {
		mLogUtils.beginLog("onChangeCardPinFailed");
		mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onChangeCardPinFailed(cardId, counter, requestCorrelationId, errorMessage, e);
		this.mLogUtils.endLog("onChangeCardPinFailed");
	}

	@Override
	public void onChangeCardPinSucceeded(String cardId) {
		mLogUtils.beginLog("onChangeCardPinSucceeded");
		mLogUtils.debugLog("cardId= " + cardId);
		this.updateTransactionCredentialsStatusUnusedDiscardedForCardId(cardId);
		this.mCardManagerEventListener.onChangeCardPinSucceeded(cardId);
		this.mLogUtils.endLog("onChangeCardPinSucceeded");
	}

	@Override
	public void onChangeWalletMobilePinStarted(String cardId) {
		mLogUtils.beginLog("onChangeWalletMobilePinStarted");
		mLogUtils.debugLog("taskId= " + cardId);
		this.mCardManagerEventListener.onChangeWalletMobilePinStarted(cardId);
		this.mLogUtils.endLog("onChangeWalletMobilePinStarted");
	}

	@Override
	public void onChangeWalletPinFailed(int counter, String requestCorrelationId, String errorMessage, Exception e) {
		mLogUtils.beginLog("onChangeWalletPinFailed");
		mLogUtils.debugLog("errorCode= " + requestCorrelationId);
		this.mCardManagerEventListener.onChangeWalletPinFailed(counter, requestCorrelationId, errorMessage, e);
		this.mLogUtils.endLog("onChangeWalletPinFailed");
	}

	@Override
	public void onChangeWalletPinSucceeded() {
		this.mLogUtils.beginLog("onChangeWalletPinSucceeded");
		this.updateTransactionCredentialsStatusUnusedDiscardedForAllCards();
		this.mCardManagerEventListener.onChangeWalletPinSucceeded();
		this.mLogUtils.endLog("onChangeWalletPinSucceeded");
	}

	@Override
    public void onDeleteCardFailed(String cardId, String taskId, String requestCorrelationId, String errorMessage, Exception e) {
    	mLogUtils.beginLog("onDeleteCardFailed");
    	mLogUtils.debugLog("cardId= " + cardId);
		mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onDeleteCardFailed(cardId, requestCorrelationId, errorMessage, e);
		mLogUtils.endLog("onDeleteCardFailed");
    }

    @Override
    public void onDeleteCardSucceeded(String cardId, String taskId) {
	mLogUtils.beginLog("onDeleteCardSucceeded");
	mLogUtils.debugLog("cardId= " + cardId);
	this.mDatabase.wipeTransactionLogsForCardId(cardId);
	this.mDatabase.wipeTransactionCredentialsForCardId(cardId);
	this.mDatabase.wipeCardProfileAndRelatedData(cardId);
	this.mCardManagerEventListener.onDeleteCardSucceeded(cardId);
	mLogUtils.endLog("onDeleteCardSucceeded");
    }

    @Override
    public void onGetSystemHealthFailed(String cardId, String requestCorrelationId, Exception e) {
    	mLogUtils.beginLog("onGetSystemHealthFailed");
    	mLogUtils.debugLog("errorCode= " + cardId);
    	this.mCardManagerEventListener.onGetSystemHealthFailed(cardId, requestCorrelationId, e);
		mLogUtils.endLog("onGetSystemHealthFailed");
    }

    @Override
    public void onGetSystemHealthSucceeded() {
    	mLogUtils.beginLog("onGetSystemHealthSucceeded");
    	this.mCardManagerEventListener.onGetSystemHealthSucceeded();
    	this.mLogUtils.errorLog("onGetSystemHealthSucceeded");
    }
    
    @Override
    public void onGetTaskStatusFailed(String cardId, String requestCorrelationId, Exception e) {
    	mLogUtils.beginLog("onGetTaskStatusFailed");
    	mLogUtils.debugLog("errorCode= " + cardId);
    	this.mCardManagerEventListener.onGetTaskStatusFailed(cardId, requestCorrelationId, e);
    	mLogUtils.endLog("onGetTaskStatusFailed");
    }

    @Override
    public void onGetTaskStatusSucceeded(String taskStatus) {
    	mLogUtils.beginLog("onGetTaskStatusSucceeded");
    	mLogUtils.debugLog("taskStatus= " + taskStatus);
    	this.mCardManagerEventListener.onGetTaskStatusSucceeded(taskStatus);
    	mLogUtils.endLog("onGetTaskStatusSucceeded");
    }

    @Override
    public void onProvisionFailed(String cardId, String requestCorrelationId, String errorMessage, Exception e) {
    	mLogUtils.beginLog("onProvisionFailed");
    	mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onProvisionFailed(requestCorrelationId, errorMessage, e);
		mLogUtils.endLog("onProvisionFailed");
    }

    @Override
    public void onProvisionSucceeded(DigitizedCard digitizedCardImpl, String cardId) {
	mLogUtils.beginLog("onProvisionSucceeded");
	mLogUtils.debugLog("cardId= " + cardId);
	try {
	    DigitizedCardJson digitizedCardJson = new DigitizedCardJson();
	    byte[] cardProfile = digitizedCardJson.getContent(digitizedCardImpl);
	    List<String> cardIdList = this.mDatabase.getAllCardIds();
	    if (cardIdList == null || !cardIdList.contains(cardId)) {
		this.mDatabase.saveCardProfile(cardId, cardProfile, digitizedCardImpl.getVersion().toString());
		this.mCardManagerEventListener.onProvisionSucceeded(cardId);
		return;
	    }
	    mLogUtils.debugLog("Duplicate card received");
	    this.mCardManagerEventListener.onProvisionFailed("DUPLICATE_CARD_RECEIVED", "Duplicate card received", new DuplicateCardException("Duplicate card received"));
	} catch (GeneralSecurityException e) {
	    mLogUtils.errorLog(e, "error in onProvisionSucceeded");
	    this.mCardManagerEventListener.onProvisionFailed(ErrorCode.ROLLOVER_IN_PROGRESS.toString(), e.getMessage(), e);
	} finally {
		mLogUtils.endLog("onProvisionSucceeded");
	}
    }

    @Override
    public void onReProvisionFailed(String cardId, String requestCorrelationId, String errorMessage, Exception e) {
    	mLogUtils.beginLog("onReProvisionFailed");
    	mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onReProvisionFailed(cardId, requestCorrelationId, errorMessage, e);
		mLogUtils.endLog("onReProvisionFailed");
    }

    @Override
    public void onReProvisionStarted(String cardId) {
    	mLogUtils.beginLog("onReProvisionStarted");
    	mLogUtils.debugLog("card id = " + cardId);
    	this.mCardManagerEventListener.onReProvisionStarted(cardId);
		mLogUtils.endLog("onReProvisionStarted");
    }
    
    @Override
    public void onReProvisionSucceeded(DigitizedCard digitizedCardImpl, String cardId) {
	mLogUtils.beginLog("onReProvisionSucceeded");
	mLogUtils.debugLog("cardId= " + cardId);
	try {
	    DigitizedCardJson digitizedCardJson = new DigitizedCardJson();
	    byte[] cardProfile = digitizedCardJson.getContent(digitizedCardImpl);
	    List<String> cardIdList = this.mDatabase.getAllCardIds();
	    // The save or update and the credential wipe run under one lock on the database object;
	    // the card id list is read before the lock is taken.
	    synchronized (this.mDatabase) {
		if (cardIdList == null || !cardIdList.contains(cardId)) {
		    this.mDatabase.saveCardProfile(cardId, cardProfile, digitizedCardImpl.getVersion().toString());
		} else {
		    mLogUtils.debugLog("re-provision");
		    this.mDatabase.updateCardProfile(cardId, cardProfile, digitizedCardImpl.getVersion().toString());
		}
		this.mDatabase.wipeTransactionCredentialsForCardId(cardId);
	    }
	    this.mCardManagerEventListener.onReProvisionSucceeded(cardId);
	} catch (GeneralSecurityException e) {
		mLogUtils.errorLog(e, "error in onReProvisionSucceeded");
	    this.mCardManagerEventListener.onProvisionFailed(ErrorCode.ROLLOVER_IN_PROGRESS.toString(), e.getMessage(), e);
	} finally {
		mLogUtils.endLog("onReProvisionSucceeded");
	}
    }

    @Override
    public void onReplenishFailed(String cardId, String taskId, String requestCorrelationId, String errorMessage, Exception e) {
    	mLogUtils.beginLog("onReplenishFailed");
    	mLogUtils.debugLog("cardId= " + cardId);
    	mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onReplenishFailed(cardId, requestCorrelationId, errorMessage, e);
		mLogUtils.endLog("onReplenishFailed");
    }

    @Override
    public void onReplenishSucceeded(String cardId, String taskId, List<SingleUseKey> transactionCredentialList) {
	mLogUtils.beginLog("onReplenishSucceeded");
	mLogUtils.debugLog("cardId= " + cardId);
	List<String> transactionCredentialIds = new ArrayList<String>();
	List<TransactionCredentialInfo> transactionCredentialList2 = new ArrayList<TransactionCredentialInfo>();
	List<String> transactionCredentialIdList = this.mDatabase.getTransactionCredentialIdsForCardId(cardId);
	for (String transactionCredentialId : transactionCredentialIdList) {
	    int transactionCredentialUnusedDiscarded;
	    try {
		transactionCredentialUnusedDiscarded = this.mDatabase.getTransactionCredentialStatusForCardId(cardId, transactionCredentialId);
	    } catch (IllegalArgumentException ex) {
	    	mLogUtils.debugLog("Unable to get TransactionCredentialStatus.");
		continue;
	    }
	    if (transactionCredentialUnusedDiscarded != SingleUseKeyStatus.Status.UNUSED_ACTIVE.getValue()) {
		transactionCredentialIds.add(transactionCredentialId);
	    }
	}

	if(transactionCredentialList!=null) {
            for (SingleUseKey transactionCredential : transactionCredentialList) {

                // Example: ATC 26 gives hex "1a", padded from "0000".substring(2) to "001a", so
                // the id is the card id followed by "001a000000". An ATC above 0xFFFF, or a
                // negative one, yields more than four hex digits and substring throws
                // StringIndexOutOfBoundsException.
                final String ss = Integer.toHexString(transactionCredential.getAtc());
                // id = card id + ATC as 4 hex digits + fixed suffix
                final String transactionCredentialId = cardId + ("0000".substring(ss.length()) + ss) + "000000";
                // Each credential gets its own timestamp taken in this iteration, and that one
                // value is used for both the key wrapper and the info record.
                final Date systemTime = new Date(System.currentTimeMillis());
                final String timeStamp = TimeUtils.getFormattedDate(systemTime);

                transactionCredentialList2.add(this.createTransactionCredentialInfo(cardId, transactionCredentialId, timeStamp, this.createTransactionCredential(transactionCredential,
                        transactionCredentialId, timeStamp)));
            }

		// The card's stored profile version is saved along with the new credentials.
		final String cardVersion = this.mDatabase.getCardProfileVersionByCardId(cardId);
		this.mDatabase.wipeOldAndSaveNewTransactionCredentialsForCardId(cardId, transactionCredentialIds, cardVersion, transactionCredentialList2);
	}

	this.mCardManagerEventListener.onReplenishSucceeded(cardId, transactionCredentialList != null ? transactionCredentialList.size() : 0);
	mLogUtils.endLog("onReplenishSucceeded");
    }

    @Override
    public void onRequestSessionFailed(String requestCorrelationId, String errorMessage, Exception e) {
    	mLogUtils.beginLog("onRequestSessionFailed");
    	mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onRequestSessionFailed(requestCorrelationId, errorMessage, e);
		mLogUtils.endLog("onRequestSessionFailed");
    }

    @Override
    public void onRequestSessionSuccess() {
    	mLogUtils.beginLog("onRequestSessionSuccess");
    	this.mCardManagerEventListener.onRequestSessionSucceeded();
    	mLogUtils.endLog("onRequestSessionSuccess");
    }

    @Override
    public void onSetCardPinFailed(String cardId, int counter, String requestCorrelationId, String errorMessage, Exception e) {
    	mLogUtils.beginLog("onSetCardPinFailed");
    	mLogUtils.debugLog("cardId= " + cardId);
    	mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onSetCardPinFailed(cardId, counter, requestCorrelationId, errorMessage, e);
		mLogUtils.endLog("onSetCardPinFailed");
    }

    @Override
    public void onSetCardPinSucceeded(String cardId) {
    	mLogUtils.beginLog("onSetCardPinSucceeded");
    	mLogUtils.debugLog("cardId= " + cardId);
    	// Same order as the other card pin results: discard this card's unused active credentials,
    	// then notify.
    	this.updateTransactionCredentialsStatusUnusedDiscardedForCardId(cardId);
    	this.mCardManagerEventListener.onSetCardPinSucceeded(cardId);
    	mLogUtils.endLog("onSetCardPinSucceeded");
    }

    @Override
	public String setWalletPin(PinDataProvider pinDataProvider) throws RolloverInProgressException {
		mLogUtils.beginLog("setWalletPin");
		this.verifyInteractionIsAllowed();
		if(!mWalletLevelPin){
			IllegalStateException e = new IllegalStateException("Cannot change wallet pin whilst in Card Level Pin Mode");
			mLogUtils.errorLog(e, "error in setWalletPin");
			throw e;
		}
		mLogUtils.endLog("setWalletPin");
		return this.mRemoteCommunicationManager.requestSetWalletPin(pinDataProvider);
	}

	@Override
    public void onSetWalletPinFailed(int counter, String requestCorrelationId, String errorMessage, Exception e) {
    	this.mLogUtils.beginLog("onSetCardPinFailed");
    	this.mLogUtils.debugLog("errorCode= " + requestCorrelationId);
    	this.mCardManagerEventListener.onSetWalletPinFailed(counter, requestCorrelationId, errorMessage, e);
		this.mLogUtils.endLog("onSetCardPinFailed");
    }

	@Override
    public void onSetWalletPinSucceeded() {
    	this.mLogUtils.beginLog("onChangeWalletPinFailed");
    	// Setting a wallet pin discards unused active credentials on all cards before notifying.
    	updateTransactionCredentialsStatusUnusedDiscardedForAllCards();
		this.mCardManagerEventListener.onSetWalletPinSucceeded();
		this.mLogUtils.endLog("onChangeWalletPinFailed");
    }

	@Override
	public void onWalletPinReset() {
		this.mLogUtils.beginLog("onWalletPinReset");
		// A wallet pin reset also discards unused active credentials on all cards before
		// notifying.
		updateTransactionCredentialsStatusUnusedDiscardedForAllCards();
		this.mCardManagerEventListener.onResetWalletPinCompleted();
		this.mLogUtils.endLog("onWalletPinReset");
	}

	/**
	 * Clears the suspension flag, so the card and pin operations work again; there is no counting,
	 * so one call undoes any number of suspendInteractions calls.
	 */
	public void resumeInteractions() {
		mLogUtils.beginLog("resumeInteractions");
	this.isInteractionSuspended = false;
		mLogUtils.endLog("resumeInteractions");
    }

	@Override
	public void suspendCard(Card card) throws RolloverInProgressException {
		mLogUtils.beginLog("suspendCard");
		mLogUtils.debugLog("cardId= " + card.getCardId());
		this.verifyInteractionIsAllowed();
		// Only the stored card state changes; no request goes to the remote manager.
		this.mDatabase.saveCardStateByCardId(card.getCardId(), CardState.SUSPENDED.getValue());
		mLogUtils.endLog("suspendCard");
	}

	public void suspendInteractions() {
		mLogUtils.beginLog("suspendInteractions");
		this.isInteractionSuspended = true;
		mLogUtils.endLog("suspendInteractions");
	}
}
