/*
 * Holds the remote management parameters as one pair: mobile keys under the RM KEK and the service
 * URL, stored together by setCommunicationParameters and read back by the two getters.
 */
package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import java.security.GeneralSecurityException;

public interface CommunicationParametersProvider {
    RMKekEncryptedMobileKeys getEncryptedMobileKeys() throws GeneralSecurityException;
    String getLormeLorServiceUrl();
    boolean hasCommunicationParameters();
    void setCommunicationParameters(RMKekEncryptedMobileKeys encryptedMobileKeys, String lormeLorUrl) throws GeneralSecurityException;
}
