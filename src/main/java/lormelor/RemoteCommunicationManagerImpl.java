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

import prinotra.LormeLorManager;
import remote.management.request.ChangeMobilePinRequest;
import remote.management.request.DeleteCardRequest;
import remote.management.request.GetTaskStatusRequest;
import remote.management.request.ReplenishRequest;
import remote.management.request.SetMobilePinRequest;

/**
 * The SDK's remote management: each request goes to CMS-D through the manager, which returns its
 * request id; outcomes reach the listener given to initialize.
 */
public final class RemoteCommunicationManagerImpl implements RemoteCommunicationManager {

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
        return mManager.processApiRequest(ApiName.REPLENISH, new ReplenishRequest(cardId, transactionCredentialsStatus));
    }

    @Override
    public String requestDeleteCard(String cardId, SingleUseKeyStatus[] transactionCredentialsStatus) {
        return mManager.processApiRequest(ApiName.DELETE, new DeleteCardRequest(cardId, transactionCredentialsStatus));
    }

    @Override
    public String requestSetPin(String cardId, PinDataProvider newPinProvider) {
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
        mManager.pendingQueue.clear();
    }
}
