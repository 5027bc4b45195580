/*
 * Holds a replenish response: the base response fields plus an array of TransactionCredential
 * entries. valueOf reads it from bytes and registers NativeByteArrayObjectFactory for each of the
 * seven byte-array fields of every credential, so those fields are built as byte[]. buildAsJson
 * goes the other way: it lists the credential fields for inclusion and writes byte[] values with
 * NativeByteArrayTransformer. Both lists name the same fields as TransactionCredential, and should
 * change together with it.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.utils.json.NativeByteArrayObjectFactory;
import com.sylatix.mpsdk.utils.json.NativeByteArrayTransformer;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;

public class ReplenishResponseEncrypted extends CmsDApiResponseEncrypted {
    @JSON(name = "transactionCredentials")
    private TransactionCredential[] transactionCredentials;

    public ReplenishResponseEncrypted() {
    }

    public ReplenishResponseEncrypted(String requestId, String responseId, String responseHost, String status, TransactionCredential[] transactionCredentials) {
        super(requestId, responseId, responseHost, status);
        this.transactionCredentials = transactionCredentials;
    }

    public static ReplenishResponseEncrypted valueOf(byte[] json) {
        InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(json));
        // "values" is flexjson's path segment for array elements, so each path hits one field in
        // every credential. atc is the only field without a factory, because it is an int. The
        // reader uses the default charset.
        return (ReplenishResponseEncrypted) new JSONDeserializer().use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.idn").use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.contactlessMdSessionKey").use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.contactlessUmdSingleUseKey").use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.dsrpMdSessionKey").use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.dsrpUmdSingleUseKey").use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.dsrpUmdSessionKey").use(new NativeByteArrayObjectFactory(), "transactionCredentials.values.contactlessUmdSessionKey").deserialize(inputStreamReader, ReplenishResponseEncrypted.class);
    }

    public String buildAsJson() {
        JSONSerializer jsonSerializer = new JSONSerializer();
        jsonSerializer.exclude("*.class");
        // Eight includes follow, one for each TransactionCredential field including atc, each
        // paired with transactionCredentials.
        jsonSerializer.include("idn.transactionCredentials");
        jsonSerializer.include("contactlessMdSessionKey.transactionCredentials");
        jsonSerializer.include("contactlessUmdSingleUseKey.transactionCredentials");
        jsonSerializer.include("dsrpMdSessionKey.transactionCredentials");
        jsonSerializer.include("dsrpUmdSingleUseKey.transactionCredentials");
        jsonSerializer.include("dsrpUmdSessionKey.transactionCredentials");
        jsonSerializer.include("contactlessUmdSessionKey.transactionCredentials");
        jsonSerializer.include("atc.transactionCredentials");
        // Counterpart of the factory used in valueOf; it must be registered before serialize runs
        // to affect byte[] fields.
        jsonSerializer.transform(new NativeByteArrayTransformer(), byte[].class);
        jsonSerializer.transform(new SuppressNullTransformer(), Void.TYPE);
        return jsonSerializer.serialize(this);
    }

    public TransactionCredential[] getTransactionCredentials() {
        return this.transactionCredentials;
    }

    public void setTransactionCredentials(TransactionCredential[] transactionCredentials) {
        this.transactionCredentials = transactionCredentials;
    }

    public String toString() {
        // Arrays.toString calls each credential's toString. That call logs the credential's atc
        // and idn and returns only "TransactionCredential", so this line logs something like
        // [TransactionCredential, TransactionCredential] after those per-item lines.
        this.mLogUtils.debugLog("ReplenishResponseEncrypted{transactionCredentials=" + Arrays.toString(this.transactionCredentials) + '}');
        return ReplenishResponseEncrypted.class.getSimpleName();
    }
}
