package com.sylatix.mpsdk.componentinterface.database;

import com.sylatix.mpsdk.componentinterface.crypto.DatabaseUpgradeCrypto;

/**
 * What the database upgrade from an earlier SDK version needs from the current SDK: its upgrade
 * crypto, the MPA key and the current serialised forms of credentials and logs.
 */
public interface DatabaseUpgradeHelper {
    DatabaseUpgradeCrypto getDatabaseUpgradeCrypto();

    byte[] getMpaKey();

    byte[] serializeTransactionCredential(String id, byte[] sukInfo, byte[] sukContactlessUmd, byte[] sukRemotePaymentUmd,
                                          byte[] sessionKeyContactlessMd, byte[] sessionKeyRemotePaymentMd,
                                          byte[] sessionKeyContactlessUmd, byte[] sessionKeyRemotePaymentUmd,
                                          byte[] idn, int atc, byte[] hash);

    byte[] serializeTransactionLog(String tokenUniqueReference, byte[] unpredictableNumber, long date, long amount,
                                   int currencyCode, byte cryptogramFormat, byte[] transactionId);
}
