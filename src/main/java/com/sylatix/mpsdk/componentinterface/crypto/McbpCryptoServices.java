/*
 * Groups the crypto areas the SDK uses with five KeyLifeCycleManager instances, one per key
 * (storage, storage MAC, local DEK, RM KEK, wallet DEK), so each key's rollover is driven on its
 * own.
 */
package com.sylatix.mpsdk.componentinterface.crypto;

/**
 * The crypto engine the wallet gives the SDK, by area.
 */
public interface McbpCryptoServices {
    DatabaseCrypto getDatabaseCrypto();

    DatabaseUpgradeCrypto getDatabaseUpgradeCrypto();

    LormeLorCrypto getLormeLorCrypto();

    TransactionCrypto getTransactionCrypto();

    WalletDataCrypto getWalletDataCrypto();

    KeyLifeCycleManager getDatabaseStorageKeyManager();

    KeyLifeCycleManager getDatabaseStorageMacKeyManager();

    KeyLifeCycleManager getLocalDataEncryptionKeyManager();

    KeyLifeCycleManager getLormeLorKeyEncryptionKeyManager();

    KeyLifeCycleManager getWalletDataEncryptionKeyManager();

    boolean wipeCryptoParameters();
}
