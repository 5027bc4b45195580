/*
 * Holds the body of a change-mobile-PIN request before encryption: the token reference, the task
 * id and the current and new PINs, each kept as DEK-encrypted bytes. Callers fill it through the
 * chained setters and call buildAsJson to get the JSON text that is then encrypted.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.componentinterface.crypto.keys.DekEncryptedData;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.json.NativeByteArrayTransformer;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;
import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONSerializer;

public class ChangeMobilePinRequestEncrypted extends CmsDApiRequestEncrypted {

    private LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT |");

    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;

    @JSON(name = "currentMobilePin")
    private byte[] currentMobilePin;

    @JSON(name = "newMobilePin")
    private byte[] newMobilePin;

    @JSON(name = "taskId")
    private String taskId;

    public ChangeMobilePinRequestEncrypted(String requestId,
                                           String tokenUniqueReference, String taskId) {
        super(requestId);
        this.tokenUniqueReference = tokenUniqueReference;
        this.taskId = taskId;
    }

    public String buildAsJson() {

        final JSONSerializer serializer = new JSONSerializer();

        //exclude all the classes
        serializer.exclude("*.class");

        //include properties
        serializer.include("currentMobilePin");
        // Byte arrays are arrays, and flexjson leaves arrays out of a shallow serialization unless
        // they are named with include. The string fields are written without this step.
        serializer.include("newMobilePin");

        // transform nulls and bytes arrays
        serializer.transform(new NativeByteArrayTransformer(), byte[].class);
        // void.class is the type flexjson matches null values against, so null fields such as an
        // unset PIN are dropped rather than written as null.
        serializer.transform(new SuppressNullTransformer(), void.class);

        return serializer.serialize(this);
    }

    public byte[] getCurrentMobilePin() {
        return currentMobilePin;
    }

    public byte[] getNewMobilePin() {
        return newMobilePin;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public ChangeMobilePinRequestEncrypted setCurrentMobilePin(
            DekEncryptedData currentMobilePin) {
        // Keeps only the encrypted bytes of the DekEncryptedData; passing null throws a
        // NullPointerException here.
        this.currentMobilePin = currentMobilePin.getEncryptedData();
        return this;
    }

    public ChangeMobilePinRequestEncrypted setNewMobilePin(DekEncryptedData newMobilePin) {
        this.newMobilePin = newMobilePin.getEncryptedData();
        return this;
    }

    public ChangeMobilePinRequestEncrypted setTaskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public ChangeMobilePinRequestEncrypted setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
        return this;
    }

    @Override
    public String toString() {

        mLogUtils.debugLog(
                "ChangeMobilePinRequestEncrypted{" + "requestId='" + requestId + '\'' +
                        ", tokenUniqueReference='" + tokenUniqueReference + '\'' +
                                ", taskId='" + taskId + '\'' + '}'
                );

        // The field values go only to the debug log, and the returned text is just the class name,
        // so string concatenation elsewhere never shows the token reference.
        return getClass().getSimpleName();
    }

}
