/*
 * Hands out the crypto APIs for database, LormeLor, transaction and wallet data, and looks up
 * LormeLor keys by mobile key set id. It also offers a wipe of the crypto parameters and four key
 * rollovers.
 */
package com.sylatix.mpsdk.interfaces;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.LormeLorCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.TransactionCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.WalletDataCrypto;
import com.sylatix.mpsdk.componentinterface.crypto.keys.RMKekEncryptedMobileKeys;
import java.security.GeneralSecurityException;

public interface SecurityServices {
    DatabaseCrypto getDatabaseCryptoApi();
    LormeLorCrypto getLormeLorCryptoApi();
    /**
     * The lookup can throw GeneralSecurityException; McbpImpl.isMobileKeySetAvailable reports
     * whether an id is stored at all.
     */
    RMKekEncryptedMobileKeys getLormeLorKeysForMobileKeySetId(String mobileKeySetId) throws GeneralSecurityException;
    TransactionCrypto getTransactionCryptoApi();
    WalletDataCrypto getWalletCryptoApi();
    /**
     * The wipe reports its outcome as a boolean, while the rollovers return nothing.
     */
    boolean wipeCryptoParameters();
    void rolloverLocalDataEncryptionKey();
    void rolloverLormeLorKeyEncryptionKey();
    void rolloverWalletDataEncryptionKey();
    void rolloverDatabaseStorageKeys();
}
