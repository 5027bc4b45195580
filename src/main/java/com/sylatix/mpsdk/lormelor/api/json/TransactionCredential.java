/*
 * One set of transaction credentials: an int atc and seven byte arrays holding session keys,
 * single-use keys and idn. The getters and setters store and return the arrays as given, with no
 * copies. valueOf parses a single credential from a JSON string, registering
 * NativeByteArrayObjectFactory on each byte-array field by its top-level name.
 * ReplenishResponseEncrypted registers the same factory on the same names under
 * transactionCredentials.values when a whole array arrives.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.json.NativeByteArrayObjectFactory;
import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONDeserializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class TransactionCredential {
    /**
     * An int, so it keeps Java's default of 0 when the JSON does not set it, rather than becoming
     * null like the byte-array fields.
     */
    @JSON(name = "atc")
    private int atc;
    @JSON(name = "contactlessMdSessionKey")
    private byte[] contactlessMdSessionKey;
    @JSON(name = "contactlessUmdSessionKey")
    private byte[] contactlessUmdSessionKey;
    @JSON(name = "contactlessUmdSingleUseKey")
    private byte[] contactlessUmdSingleUseKey;
    @JSON(name = "dsrpMdSessionKey")
    private byte[] dsrpMdSessionKey;
    @JSON(name = "dsrpUmdSessionKey")
    private byte[] dsrpUmdSessionKey;
    @JSON(name = "dsrpUmdSingleUseKey")
    private byte[] dsrpUmdSingleUseKey;
    @JSON(name = "idn")
    private byte[] idn;

    public static TransactionCredential valueOf(String json) {
        // json.getBytes() and the reader both use the platform default charset, so the bytes
        // decode back to the same text. A null json throws NullPointerException.
        InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(json.getBytes()));
        // Paths are bare field names because the root object is the credential itself, unlike the
        // transactionCredentials.values prefix used for arrays.
        return (TransactionCredential) new JSONDeserializer().use(new NativeByteArrayObjectFactory(), "idn").use(new NativeByteArrayObjectFactory(), "contactlessMdSessionKey").use(new NativeByteArrayObjectFactory(), "contactlessUmdSingleUseKey").use(new NativeByteArrayObjectFactory(), "dsrpMdSessionKey").use(new NativeByteArrayObjectFactory(), "dsrpUmdSingleUseKey").use(new NativeByteArrayObjectFactory(), "dsrpUmdSessionKey").use(new NativeByteArrayObjectFactory(), "contactlessUmdSessionKey").deserialize(inputStreamReader, TransactionCredential.class);
    }

    public int getAtc() {
        return this.atc;
    }

    public byte[] getContactlessMdSessionKey() {
        return this.contactlessMdSessionKey;
    }

    public byte[] getContactlessUmdSessionKey() {
        return this.contactlessUmdSessionKey;
    }

    public byte[] getContactlessUmdSingleUseKey() {
        return this.contactlessUmdSingleUseKey;
    }

    public byte[] getDsrpMdSessionKey() {
        return this.dsrpMdSessionKey;
    }

    public byte[] getDsrpUmdSessionKey() {
        return this.dsrpUmdSessionKey;
    }

    public byte[] getDsrpUmdSingleUseKey() {
        return this.dsrpUmdSingleUseKey;
    }

    public byte[] getIdn() {
        return this.idn;
    }

    public void setAtc(int atc) {
        this.atc = atc;
    }

    public void setContactlessMdSessionKey(byte[] contactlessMdSessionKey) {
        this.contactlessMdSessionKey = contactlessMdSessionKey;
    }

    public void setContactlessUmdSessionKey(byte[] contactlessUmdSessionKey) {
        this.contactlessUmdSessionKey = contactlessUmdSessionKey;
    }

    public void setContactlessUmdSingleUseKey(byte[] contactlessUmdSingleUseKey) {
        this.contactlessUmdSingleUseKey = contactlessUmdSingleUseKey;
    }

    public void setDsrpMdSessionKey(byte[] dsrpMdSessionKey) {
        this.dsrpMdSessionKey = dsrpMdSessionKey;
    }

    public void setDsrpUmdSessionKey(byte[] dsrpUmdSessionKey) {
        this.dsrpUmdSessionKey = dsrpUmdSessionKey;
    }

    public void setDsrpUmdSingleUseKey(byte[] dsrpUmdSingleUseKey) {
        this.dsrpUmdSingleUseKey = dsrpUmdSingleUseKey;
    }

    public void setIdn(byte[] idn) {
        this.idn = idn;
    }

    public String toString() {
        // Only atc and idn are logged, idn as hex or "null". The key fields are never written out
        // here. The logger is looked up on each call.
        LogUtils.getInstance("REMOTE MANAGEMENT |").debugLog("TransactionCredential{atc=" + this.atc + ", idn=" + (this.idn != null ? ByteArray.of(this.idn).toHexString() : "null") + '}');
        // Returns only the simple name, which is what container dumps such as Arrays.toString show
        // for each credential.
        return TransactionCredential.class.getSimpleName();
    }
}
