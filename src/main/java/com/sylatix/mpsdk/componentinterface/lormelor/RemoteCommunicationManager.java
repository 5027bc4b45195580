package com.sylatix.mpsdk.componentinterface.lormelor;

import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.PinDataProvider;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.http.HttpManager;

import java.security.GeneralSecurityException;

/**
 * Remote management of the cards with the CMS-D server: each request returns its request id, and
 * the result reaches the RemoteCommunicationEventListener.
 */
public interface RemoteCommunicationManager {
    void initialize(LormeLorCrypto crypto, HttpManager httpManager, RemoteCommunicationEventListener listener,
                    CommunicationParametersProvider communicationParameters,
                    WalletIdentificationDataProvider walletIdentificationDataProvider,
                    CommunicationRetryParametersProvider retryParameters);

    WalletIdentificationDataProvider getWalletIdentificationDataProvider();

    String requestReplenish(String cardId, SingleUseKeyStatus[] transactionCredentialsStatus);

    String requestDeleteCard(String cardId, SingleUseKeyStatus[] transactionCredentialsStatus);

    String requestSetPin(String cardId, PinDataProvider newPinProvider);

    String requestChangePin(String cardId, PinDataProvider newPinProvider);

    String requestSetWalletPin(PinDataProvider pinDataProvider);

    String requestChangeWalletPin(PinDataProvider pinDataProvider);

    String requestTaskStatusUpdate(String taskId);

    void cancelPendingRequests();

    /**
     * Takes a session the CMS-D pushed (JSON with responseHost, mobileKeysetId and the session
     * data under the mobile transport and MAC keys) and runs its pending action, or the request
     * that waited for a session.
     */
    void processPushedSession(String payload) throws GeneralSecurityException;
}
