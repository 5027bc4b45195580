/*
 * Holds one transaction log entry for a digitized card, built once in the constructor and read
 * through getters. Most values are stored exactly as given. The application cryptogram is the
 * exception: the cryptogram format byte decides whether the passed array is kept. Byte arrays are
 * kept by reference, not copied.
 */
package com.sylatix.upgrade.models;

/**
 * Holds the data of a transaction log entry together with its application cryptogram.
 */
public class V106TransactionLogWithApplicationCryptogram {

    private final String mDigitizedCardId;
    private final byte[] mUnpredictableNumber;
    private final byte[] mAtc;
    private final byte[] mApplicationCryptogram;
    /**
     * This format byte decides, in the constructor, whether the supplied cryptogram is stored.
     */
    private final byte mCryptogramFormat;
    private final boolean mHostingMeJailbroken;
    private final boolean mRecentAttack;
    private final byte[] mDate;
    private final byte[] mAmount;
    private final byte[] mCurrencyCode;
    /**
     * Stored as the caller's string, with no parsing or format check.
     */
    private final String timestamp;

    public V106TransactionLogWithApplicationCryptogram(String pDigitizedCardId,
                                                       byte[] pUnpredictableNumber,
                                                       byte[] pAtc,
                                                       byte pCryptogramFormat,
                                                       byte[] pApplicationCryptogram,
                                                       boolean pIsHostingMeJailbroken,
                                                       boolean pIsRecentAttack,
                                                       byte[] pDate,
                                                       byte[] pAmount,
                                                       byte[] pCurrencyCode,
                                                       String pTimestamp
    ) {
        mDigitizedCardId = pDigitizedCardId;
        mUnpredictableNumber = pUnpredictableNumber;
        mAtc = pAtc;
        // The field is assigned before the check below because that check reads the field, not the
        // parameter. Moving this line after the check would test the field's default of 0, so
        // every cryptogram would be replaced.
        mCryptogramFormat = pCryptogramFormat;
        // Keep the cryptogram only for formats 1 and 3; otherwise use an 8-byte zero array.
        if (mCryptogramFormat == 1 || mCryptogramFormat == 3) {
            // For example, with format 3 the passed array is stored whatever its length, even if
            // it is null. With format 2, a 16-byte cryptogram is dropped and the field gets a new
            // 8-byte array. A negative byte never equals 1 or 3, so it always takes the
            // replacement path.
            mApplicationCryptogram = pApplicationCryptogram;
        } else {
            mApplicationCryptogram = new byte[8];
        }
        mHostingMeJailbroken = pIsHostingMeJailbroken;
        mRecentAttack = pIsRecentAttack;
        mDate = pDate;
        mAmount = pAmount;
        mCurrencyCode = pCurrencyCode;
        timestamp = pTimestamp;
    }

    public byte[] getAmount() {
        return mAmount;
    }

    public byte[] getAtc() {
        return mAtc;
    }

    public byte getCryptogramFormat() {
        return mCryptogramFormat;
    }

    public byte[] getCurrencyCode() {
        return mCurrencyCode;
    }

    public byte[] getDate() {
        return mDate;
    }

    public String getDigitizedCardId() {
        return mDigitizedCardId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public byte[] getUnpredictableNumber() {
        return mUnpredictableNumber;
    }

    public boolean isHostingMeJailbroken() {
        return mHostingMeJailbroken;
    }

    public boolean isRecentAttack() {
        return mRecentAttack;
    }
}
