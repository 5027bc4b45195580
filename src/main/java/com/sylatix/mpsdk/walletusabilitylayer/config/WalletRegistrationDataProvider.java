package com.sylatix.mpsdk.walletusabilitylayer.config;

import com.sylatix.mpsdk.componentinterface.crypto.keys.RgkEncryptedMobileKeys;

/**
 * Interface used by the wallet application to provide data to the
 * initialize wallet SDK API.
 */
public interface WalletRegistrationDataProvider {

    /**
     * Provides the encrypted mobile keys to be used for the current wallet registration.
     *
     * @return an RgkEncryptedMobileKeys Mobile Keys object.
     */
    RgkEncryptedMobileKeys getEncryptedMobileKeys();

    /**
     * Provide the unique identifier the wallet uses to identify a wallet
     * on a particular device.
     *
     * @return a String representing the Payment App Instance identifier.
     */
    String getPaymentInstanceId();

    /**
     * Provide the unique identifier of the Payment App Provider. The Payment
     * App Provider ID identifies a type of wallet.
     *
     * @return a String representing the Payment App Provider identifier.
     */
    String getPaymentProviderId();

    /**
     * Provide a valid URL with the Remote Management server
     * endpoint for the wallet SDK to contact.
     *
     * @return a String with a server URL to use for Remote Management.
     */
    String getLormeLorUrl();
}
