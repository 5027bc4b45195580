/*
 * Immutable holder that bundles six collaborators for remote communication: crypto, the HTTP
 * manager, an event listener, communication parameters, wallet identification data and retry
 * parameters. The constructor stores each argument reference as given, with no null checks, so any
 * field may be null if the caller passes null. The fields are final, so the set cannot change
 * after construction, and users read the services directly from the public fields.
 */
package lormelor;

import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletIdentificationDataProvider;
import com.sylatix.mpsdk.componentinterface.http.HttpManager;
import com.sylatix.mpsdk.componentinterface.lormelor.CommunicationRetryParametersProvider;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationEventListener;

public final class LormeLorServices {
    public final LormeLorCrypto crypto;

    public final HttpManager httpManager;

    public final RemoteCommunicationEventListener eventListener;

    public final CommunicationParametersProvider communicationParameters;

    public final WalletIdentificationDataProvider walletIdentificationData;

    public final CommunicationRetryParametersProvider retryParameters;

    public LormeLorServices(final LormeLorCrypto crypto,
                                    final HttpManager httpManager, final RemoteCommunicationEventListener eventListener,
                                    final CommunicationParametersProvider communicationParameters,
                                    final WalletIdentificationDataProvider walletIdentificationData,
                                    final CommunicationRetryParametersProvider retryParameters) {

        this.crypto = crypto;
        this.httpManager = httpManager;
        this.eventListener = eventListener;
        this.communicationParameters = communicationParameters;
        this.walletIdentificationData = walletIdentificationData;
        this.retryParameters = retryParameters;
    }
}
