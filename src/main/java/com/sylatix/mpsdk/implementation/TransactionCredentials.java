package com.sylatix.mpsdk.implementation;

import android.support.v4.media.b_2;
import android.support.v4.media.c_2;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;

/**
 * Holds terminal data and the encrypted md and umd. The constructor copies each array, so later
 * changes to the caller's arrays do not reach this object. The public fields and getters still
 * expose the stored copies.
 */
public final class TransactionCredentials {

    public final LogUtils logUtils = c_2.d(TransactionCredentials.class, "SDK | ");

    public final byte[] firstData;

    public final byte[] secondData;

    public final byte[] encryptedMd;

    public final byte[] encryptedUmd;

    /**
     * Stores copies of the given arrays.
     *
     * @param firstData First terminal data
     * @param secondData Second terminal data
     * @param encryptedMd Encrypted md
     * @param encryptedUmd Encrypted umd
     */
    public TransactionCredentials(byte[] firstData, byte[] secondData, byte[] encryptedMd,
            byte[] encryptedUmd) {
        this.firstData = ByteArrayUtils.arrayCopy(firstData);
        this.secondData = ByteArrayUtils.arrayCopy(secondData);
        this.encryptedMd = ByteArrayUtils.arrayCopy(encryptedMd);
        this.encryptedUmd = ByteArrayUtils.arrayCopy(encryptedUmd);
    }

    /**
     * Returns the encrypted md.
     */
    public final byte[] getEncryptedMd() {

        logUtils.beginLog("getEncryptedMd");
        logUtils.debugLog(b_2.d(encryptedMd, new StringBuilder("EncryptedMd= ")));
        logUtils.endLog("getEncryptedMd");
        return encryptedMd;
    }

    /**
     * Returns the encrypted umd.
     */
    public final byte[] getEncryptedUmd() {

        logUtils.beginLog("getEncryptedUmd");
        logUtils.debugLog(b_2.d(encryptedUmd, new StringBuilder("EncryptedUmd= ")));
        logUtils.endLog("getEncryptedUmd");
        return encryptedUmd;
    }
}
