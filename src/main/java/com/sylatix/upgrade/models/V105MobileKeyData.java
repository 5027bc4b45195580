/*
 * Holds one key for a digitized card: the card ID, its mobile key set ID, a key type string and
 * the raw key bytes, all fixed at construction.
 */
package com.sylatix.upgrade.models;

/**
 * Class to hold raw data about a DigitizedCardId and its associated key.
 */
public class V105MobileKeyData {

    private final String mDigitizedCardId;
    private final String mMobileKeySetId;
    private final String mKeyType;
    private final byte[] mKeyValue;

    public V105MobileKeyData(String pDigitizedCardId, String pMobileKeySetId, String pKeyType, byte[] pKeyValue) {
        mDigitizedCardId = pDigitizedCardId;
        mMobileKeySetId = pMobileKeySetId;
        mKeyType = pKeyType;
        // pKeyValue is kept by reference with no copy and no length check, so null or an empty
        // array is stored unchanged.
        mKeyValue = pKeyValue;
    }

    public String getDigitizedCardId() {
        return mDigitizedCardId;
    }

    public String getKeyType() {
        return mKeyType;
    }

    public byte[] getKeyValue() {
        return mKeyValue;
    }

    public String getMobileKeySetId() {
        return mMobileKeySetId;
    }
}
