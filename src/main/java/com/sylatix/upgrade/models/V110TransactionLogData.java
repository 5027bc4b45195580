/*
 * Holds raw transaction log input for a digitized card: unpredictable number, amount, currency
 * code, cryptogram format and two boolean flags. Unlike
 * V106TransactionLogWithApplicationCryptogram, it has no cryptogram, ATC or date, and it stores
 * the format byte without acting on it.
 */
package com.sylatix.upgrade.models;

/**
 * Holds raw transaction log data.
 */
public class V110TransactionLogData {

    private final String mDigitizedCardId;
    private final byte[] mUnpredictableNumber;
    private final byte[] mAmount;
    private final byte[] mCurrencyCode;
    private final byte mCryptogramFormat;
    private final boolean mHostingMeJailBroken;
    private final boolean mRecentAttack;

    public V110TransactionLogData(String pDigitizedCardId,
                                  byte[] pUnpredictableNumber,
                                  byte[] pAmount,
                                  byte[] pCurrencyCode,
                                  byte pCryptogramFormat,
                                  boolean pIsHostingMeJailBroken,
                                  boolean pIsRecentAttack) {
        mDigitizedCardId = pDigitizedCardId;
        // The arrays are kept by reference with no length or null check, so later changes the
        // caller makes to them show through the getters.
        mUnpredictableNumber = pUnpredictableNumber;
        mAmount = pAmount;
        mCurrencyCode = pCurrencyCode;
        // Stored as given, with no check on which format values are allowed.
        mCryptogramFormat = pCryptogramFormat;
        mHostingMeJailBroken = pIsHostingMeJailBroken;
        mRecentAttack = pIsRecentAttack;
    }

    public byte[] getAmount() {
        return mAmount;
    }

    public byte getCryptogramFormat() {
        return mCryptogramFormat;
    }

    public byte[] getCurrencyCode() {
        return mCurrencyCode;
    }

    public byte[] getUnpredictableNumber() {
        return mUnpredictableNumber;
    }
}
