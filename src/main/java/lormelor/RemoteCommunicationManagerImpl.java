/*
 * Builds the shared services and the manager once in initialize, then turns each SDK request into
 * a typed request object and passes it to the manager under its ApiName, returning the id the
 * manager gives back. processPushedSession parses a pushed session and decrypts it with the keys
 * held in the communication parameters. It stores the session on the communicator of its response
 * host and marks session data available. It then either starts a provision or re-provision or runs
 * the request queued for that host. initialize has to run before every other method, since each of
 * them reads mServices or mManager.
 */
package lormelor;

import api.ApiName;

import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.http.HttpManager;
import com.sylatix.mpsdk.componentinterface.lormelor.CommunicationRetryParametersProvider;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationEventListener;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;

import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import com.sylatix.mpsdk.lormelor.api.json.CmsDSessionData;
import com.sylatix.mpsdk.utils.Utils;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import lormelor.communicator.LormeLorCommunicator;
import org.json.JSONException;
import org.json.JSONObject;
import prinotra.LormeLorManager;
import prinotra.SessionDataState;
import remote.management.request.ChangeMobilePinRequest;
import remote.management.request.DeleteCardRequest;
import remote.management.request.GetTaskStatusRequest;
import remote.management.request.ProvisionRequest;
import remote.management.request.ReplenishRequest;
import remote.management.request.SetMobilePinRequest;

/**
 * The SDK's remote management: each request goes to CMS-D through the manager, which returns its
 * request id; outcomes reach the listener given to initialize.
 */
public final class RemoteCommunicationManagerImpl implements RemoteCommunicationManager {

    /**
     * Built in initialize and handed to the manager, so both work on the same crypto, HTTP,
     * listener and parameter objects.
     */
    private LormeLorServices mServices;
    private LormeLorManager mManager;

    @Override
    public void initialize(LormeLorCrypto crypto, HttpManager httpManager, RemoteCommunicationEventListener listener,
                           CommunicationParametersProvider communicationParameters,
                           WalletIdentificationDataProvider walletIdentificationDataProvider,
                           CommunicationRetryParametersProvider retryParameters) {
        mServices = new LormeLorServices(crypto, httpManager, listener, communicationParameters,
                walletIdentificationDataProvider, retryParameters);
        mManager = new LormeLorManager(mServices);
    }

    @Override
    public WalletIdentificationDataProvider getWalletIdentificationDataProvider() {
        return mServices.walletIdentificationData;
    }

    @Override
    public String requestReplenish(String cardId, SingleUseKeyStatus[] transactionCredentialsStatus) {
        // Replenish and delete both send the status of each single-use key along with the card id.
        return mManager.processApiRequest(ApiName.REPLENISH, new ReplenishRequest(cardId, transactionCredentialsStatus));
    }

    @Override
    public String requestDeleteCard(String cardId, SingleUseKeyStatus[] transactionCredentialsStatus) {
        return mManager.processApiRequest(ApiName.DELETE, new DeleteCardRequest(cardId, transactionCredentialsStatus));
    }

    @Override
    public String requestSetPin(String cardId, PinDataProvider newPinProvider) {
        // Card PIN requests carry the card id; the wallet variants below reuse the same request
        // classes without one, and only the ApiName tells them apart.
        return mManager.processApiRequest(ApiName.SET_MOBILE_PIN, new SetMobilePinRequest(cardId, newPinProvider));
    }

    @Override
    public String requestChangePin(String cardId, PinDataProvider newPinProvider) {
        return mManager.processApiRequest(ApiName.CHANGE_MOBILE_PIN, new ChangeMobilePinRequest(cardId, newPinProvider));
    }

    @Override
    public String requestSetWalletPin(PinDataProvider pinDataProvider) {
        return mManager.processApiRequest(ApiName.SET_WALLET_PIN, new SetMobilePinRequest(pinDataProvider));
    }

    @Override
    public String requestChangeWalletPin(PinDataProvider pinDataProvider) {
        return mManager.processApiRequest(ApiName.CHANGE_WALLET_PIN, new ChangeMobilePinRequest(pinDataProvider));
    }

    @Override
    public String requestTaskStatusUpdate(String taskId) {
        return mManager.processApiRequest(ApiName.GET_TASK_STATUS, new GetTaskStatusRequest(taskId));
    }

    @Override
    public void cancelPendingRequests() {
        // Only drops the requests waiting in the manager's queue; this method changes nothing else
        // in the manager.
        mManager.pendingQueue.clear();
    }

    @Override
    public void processPushedSession(String payload) throws GeneralSecurityException {
        String responseHost;
        String mobileKeysetId;
        byte[] encryptedData;
        try {
            // The payload is a JSON object with three string fields: responseHost, mobileKeysetId
            // and the Base64 text encryptedData.
            JSONObject json = new JSONObject(payload);
            responseHost = json.getString("responseHost");
            mobileKeysetId = json.getString("mobileKeysetId");
            // The Base64 text is turned into bytes with the platform's default charset before it
            // is decoded.
            encryptedData = Utils.decodeBase64(json.getString("encryptedData").getBytes(Charset.defaultCharset()));
        } catch (JSONException e) {
            // Malformed JSON or a missing field is rethrown as a GeneralSecurityException, the one
            // checked exception this method declares, with the JSON error as its cause.
            throw new GeneralSecurityException("Invalid CMS-D push", e);
        }
        // Checked only after parsing, so a malformed payload fails with the push message even when
        // the parameters are also missing.
        if (!mServices.communicationParameters.hasCommunicationParameters()) {
            throw new GeneralSecurityException("Communication parameters are missing SDK_CRYPTOGRAPHY_ERROR");
        }
        RMKekEncryptedMobileKeys keys = mServices.communicationParameters.getEncryptedMobileKeys();
        // The encrypted transport and MAC keys go to the crypto component together with the pushed
        // bytes, and the decrypted result is parsed into session data.
        CmsDSessionData session = CmsDSessionData.valueOf(mServices.crypto.decryptPushedRemoteData(
                keys.getEncryptedTransportKey(), keys.getEncryptedMacKey(), encryptedData));
        // The keyset id is taken from the push's plain JSON and set on the session after it is
        // parsed.
        session.setMobileKeysetId(mobileKeysetId);

        // Index 0 is the default communicator; the session's own comes after it.
        String lormeLorUrl = mServices.communicationParameters.getLormeLorServiceUrl();
        // With no service URL the default communicator is neither created nor updated.
        if (lormeLorUrl != null) {
            mManager.createOrUpdateDefaultCommunicator(lormeLorUrl);
        }
        // The session belongs to the communicator of its response host; a new host gets one.
        LormeLorCommunicator communicator = mManager.getCommunicatorForResponseHost(responseHost);
        // An existing communicator keeps its identity: only its session is replaced and its
        // expired flag is cleared.
        if (communicator != null) {
            communicator.setSessionData(session);
            communicator.sessionExpired = false;
        } else {
            mManager.createCommunicator(responseHost, mManager, session);
        }
        // Set before any of the requests below is sent.
        mManager.sessionState = SessionDataState.SESSION_DATA_AVAILABLE;

        // A null or any other pending action falls through to the queue, since
        // "PROVISION".equals(null) is false; both provision branches send the session's token
        // unique reference.
        if ("PROVISION".equals(session.getPendingAction())) {
            mManager.processApiRequest(ApiName.PROVISION, new ProvisionRequest(session.getTokenUniqueReference()));
        } else if ("RE_PROVISION".equals(session.getPendingAction())) {
            mManager.processApiRequest(ApiName.RE_PROVISION, new ProvisionRequest(session.getTokenUniqueReference()));
        } else {
            // A request queued while the session was requested runs on this host.
            mManager.processPendingMessageFromQueue(responseHost);
        }
    }
}
