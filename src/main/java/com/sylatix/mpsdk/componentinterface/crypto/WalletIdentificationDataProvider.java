package com.sylatix.mpsdk.componentinterface.crypto;

import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;

/**
 * Identifies this payment app instance to the remote management server.
 */
public interface WalletIdentificationDataProvider {
    byte[] getPaymentAppInstanceId();

    byte[] getPaymentAppProviderId();

    WalletDekEncryptedData getEncryptedDeviceFingerPrint();

    void onKeyRollover(WalletDekEncryptedData deviceFingerPrint);
}
