/*
 * Turns the byte fields of a single-use key into hex strings in the constructor, then exposes them
 * through public fields and matching getters. The id and the ATC are kept as given. The
 * no-argument constructor leaves every field empty for a JSON reader to fill. A null array stays
 * null.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.utils.bytes.ByteArray;

/**
 * Stored form of a single-use key: its byte fields as hex text, so plain JSON reads them back.
 */
public class SingleUseKeyJson {

    /**
     * Unlike the other string fields, id is stored as given and is not hex-encoded.
     */
    public String id;
    public String sukInfo;
    public String sukContactlessUmd;
    public String sukRemotePaymentUmd;
    public String sessionKeyContactlessMd;
    public String sessionKeyRemotePaymentMd;
    public String sessionKeyContactlessUmd;
    public String sessionKeyRemotePaymentUmd;
    public String idn;
    /**
     * A plain int; it stays 0 after the no-argument constructor until it is set.
     */
    public int atc;
    public String hash;

    /**
     * Leaves every string null and atc 0.
     */
    public SingleUseKeyJson() {
    }

    /**
     * Each array is read once here and only its hex text is kept, so later changes to the caller's
     * arrays do not reach this object.
     */
    public SingleUseKeyJson(String id, byte[] sukInfo, byte[] sukContactlessUmd, byte[] sukRemotePaymentUmd,
                            byte[] sessionKeyContactlessMd, byte[] sessionKeyRemotePaymentMd,
                            byte[] sessionKeyContactlessUmd, byte[] sessionKeyRemotePaymentUmd, byte[] idn,
                            int atc, byte[] hash) {
        this.id = id;
        this.sukInfo = hex(sukInfo);
        this.sukContactlessUmd = hex(sukContactlessUmd);
        this.sukRemotePaymentUmd = hex(sukRemotePaymentUmd);
        this.sessionKeyContactlessMd = hex(sessionKeyContactlessMd);
        this.sessionKeyRemotePaymentMd = hex(sessionKeyRemotePaymentMd);
        this.sessionKeyContactlessUmd = hex(sessionKeyContactlessUmd);
        this.sessionKeyRemotePaymentUmd = hex(sessionKeyRemotePaymentUmd);
        this.idn = hex(idn);
        this.atc = atc;
        this.hash = hex(hash);
    }

    /**
     * Null in gives null out, so an absent field stays absent in the stored form.
     */
    private static String hex(byte[] bytes) {
        return bytes == null ? null : ByteArray.of(bytes).toHexString();
    }

    public String getId() {
        return id;
    }

    public String getSukInfo() {
        return sukInfo;
    }

    public String getSukContactlessUmd() {
        return sukContactlessUmd;
    }

    public String getSukRemotePaymentUmd() {
        return sukRemotePaymentUmd;
    }

    public String getSessionKeyContactlessMd() {
        return sessionKeyContactlessMd;
    }

    public String getSessionKeyRemotePaymentMd() {
        return sessionKeyRemotePaymentMd;
    }

    public String getSessionKeyContactlessUmd() {
        return sessionKeyContactlessUmd;
    }

    public String getSessionKeyRemotePaymentUmd() {
        return sessionKeyRemotePaymentUmd;
    }

    public String getIdn() {
        return idn;
    }

    public int getAtc() {
        return atc;
    }

    public String getHash() {
        return hash;
    }
}
