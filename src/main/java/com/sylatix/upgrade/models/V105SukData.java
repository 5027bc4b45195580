/*
 * Holds the ten values of one suk_list row, set once in the constructor and returned unchanged by
 * the getters. It is not Serializable and performs no checks, so null or empty values pass through
 * exactly as given.
 */
package com.sylatix.upgrade.models;

/**
 * One row of the v1.0.5 suk_list table while its session keys are re-encrypted.
 */
public class V105SukData {

    private final byte[] mSuksInfo;
    private final String mSukId;
    private final byte[] mContactlessUmd;
    private final byte[] mContactlessMd;
    private final byte[] mRemoteUmd;
    private final byte[] mRemoteMd;
    private final byte[] mIdn;
    private final byte[] mAtc;
    private final String mHash;
    private final String mCardId;

    /**
     * Arrays are stored as passed, so changing one after construction changes what the getters
     * return. Seven parameters are byte arrays, so swapped arguments compile without error and
     * must be caught by matching the parameter names.
     */
    public V105SukData(byte[] pSuksInfo, String pSukId, byte[] pContactlessUmd, byte[] pContactlessMd, byte[] pRemoteUmd,
                       byte[] pRemoteMd, byte[] pIdn, byte[] pAtc, String pHash, String pCardId) {
        mSuksInfo = pSuksInfo;
        mSukId = pSukId;
        mContactlessUmd = pContactlessUmd;
        mContactlessMd = pContactlessMd;
        mRemoteUmd = pRemoteUmd;
        mRemoteMd = pRemoteMd;
        mIdn = pIdn;
        mAtc = pAtc;
        mHash = pHash;
        mCardId = pCardId;
    }

    public byte[] getSuksInfo() {
        return mSuksInfo;
    }

    public String getSukId() {
        return mSukId;
    }

    public byte[] getContactlessUmd() {
        return mContactlessUmd;
    }

    public byte[] getContactlessMd() {
        return mContactlessMd;
    }

    public byte[] getRemoteUmd() {
        return mRemoteUmd;
    }

    public byte[] getRemoteMd() {
        return mRemoteMd;
    }

    public byte[] getIdn() {
        return mIdn;
    }

    public byte[] getAtc() {
        return mAtc;
    }

    public String getHash() {
        return mHash;
    }

    public String getCardId() {
        return mCardId;
    }
}
