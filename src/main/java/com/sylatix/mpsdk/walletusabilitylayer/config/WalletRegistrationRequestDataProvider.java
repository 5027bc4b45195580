package com.sylatix.mpsdk.walletusabilitylayer.config;

import com.sylatix.mpsdk.componentinterface.crypto.keys.WalletDekEncryptedData;

/**
 * Interface used by the Wallet Provider service to provide a
 * {@link #getPaymentAppInstanceId()} and {@link #getPaymentAppProviderId()}
 * and a {@link WalletDekEncryptedData} object encrypted with the
 * Wallet Data Encryption Key.
 */

public interface WalletRegistrationRequestDataProvider {
    /**
     * Provide the unique identifier the wallet must provide in the
     * Wallet Registration request, identifying a wallet on a particular device.
     *
     * @return a String representing the Payment App Instance identifier.
     */
    String getPaymentAppInstanceId();

    /**
     * Provide the unique identifier that the wallet must provide in the
     * Wallet Registration Request. The Payment App Provider ID identifies a type
     * of wallet.
     *
     * @return a String representing the Payment App Provider identifier.
     */
    String getPaymentAppProviderId();

    /**
     * Provides the {@link WalletDekEncryptedData} to be used for the
     * current wallet registration.
     *
     * @return a WalletDekEncryptedData object with the encrypted mobile pin.
     */
    WalletDekEncryptedData getWalletDekEncryptedMobilePin();
}
