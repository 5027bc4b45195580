package com.sylatix.mpsdk.interfaces;

import com.sylatix.mpsdk.componentinterface.CardManager;
import com.sylatix.mpsdk.componentinterface.crypto.CommunicationParametersProvider;
import com.sylatix.mpsdk.componentinterface.lormelor.RemoteCommunicationManager;

/**
 * The initialized mobile payment library: its card manager, remote management, APDU processor and
 * security services.
 */
public interface Mcbp {
    CardManager getCardManager();

    RemoteCommunicationManager getRemoteCommunicationManager();

    ApduProcessor getApduProcessor();

    SecurityServices getSecurityServices();

    /** Where activation stores the mobile keys and the remote management URL. */
    CommunicationParametersProvider getCommunicationParametersProvider();

    boolean isMobileKeySetAvailable();

    void resetToUninitializedState();

    default MpaManagementHelper getMpaManagementHelper() {
        return new MpaManagementHelper(getSecurityServices());
    }
}
