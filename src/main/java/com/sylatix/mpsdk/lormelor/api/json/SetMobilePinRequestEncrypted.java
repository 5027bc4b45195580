/*
 * Request body for setting a new mobile PIN on a token: task id, token reference and the new PIN
 * as encrypted bytes. The constructor leaves the PIN null, and setNewMobilePin fills it from a
 * DekEncryptedData. buildAsJson forces the PIN into the output and encodes it with
 * NativeByteArrayTransformer. If setNewMobilePin was not called first, SuppressNullTransformer
 * drops the null PIN and the body carries no PIN at all.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.json.NativeByteArrayTransformer;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONSerializer;

public class SetMobilePinRequestEncrypted extends CmsDApiRequestEncrypted {
    @JSON(name = "newMobilePin")
    private byte[] newMobilePin;
    @JSON(name = "taskId")
    private String taskId;
    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;

    public SetMobilePinRequestEncrypted(String requestId, String tokenUniqueReference, String taskId) {
        super(requestId);
        this.tokenUniqueReference = tokenUniqueReference;
        this.taskId = taskId;
    }

    public String buildAsJson() {
        JSONSerializer jsonSerializer = new JSONSerializer();
        jsonSerializer.exclude("*.class");
        // flexjson serializes shallowly by default and leaves arrays out, so without this include
        // the PIN bytes would be missing from the body.
        jsonSerializer.include("newMobilePin");
        jsonSerializer.transform(new NativeByteArrayTransformer(), byte[].class);
        jsonSerializer.transform(new SuppressNullTransformer(), Void.TYPE);
        String toJson = jsonSerializer.serialize(this);
        // The logged JSON includes the encoded encrypted PIN.
        this.mLogUtils.debugLog("SetMobilePinRequestEncrypted= " + toJson);
        return toJson;
    }

    public byte[] getNewMobilePin() {
        return this.newMobilePin;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public String getTokenUniqueReference() {
        return this.tokenUniqueReference;
    }

    public SetMobilePinRequestEncrypted setNewMobilePin(DekEncryptedData newMobilePin) {
        // Only the encrypted bytes are kept, not the DekEncryptedData wrapper. A null argument
        // throws NullPointerException here.
        this.newMobilePin = newMobilePin.getEncryptedData();
        return this;
    }

    public SetMobilePinRequestEncrypted setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public SetMobilePinRequestEncrypted setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
        return this;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SetMobilePinRequestEncrypted{requestId='");
        sb.append(this.requestId);
        sb.append('\'');
        sb.append(", tokenUniqueReference='");
        sb.append(this.tokenUniqueReference);
        sb.append('\'');
        sb.append(", newMobilePin=");
        // Hex form only when the PIN is set, otherwise the literal text "null".
        sb.append(this.newMobilePin != null ? ByteArray.of(this.newMobilePin).toHexString() : "null");
        sb.append(", taskId='");
        sb.append(this.taskId);
        sb.append('\'');
        sb.append('}');
        this.mLogUtils.debugLog(sb.toString());
        // The field dump goes only to the debug log; the caller gets the class name.
        return getClass().getSimpleName();
    }
}
