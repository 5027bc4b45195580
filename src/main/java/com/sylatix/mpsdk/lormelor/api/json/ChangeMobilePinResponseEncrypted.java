/*
 * Models the decrypted CMS-D reply to a change-mobile-PIN call, adding a result string and the
 * number of PIN tries left to the common response ids. valueOf parses decrypted bytes into it,
 * while toJsonString and toString write its content to the debug log.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class ChangeMobilePinResponseEncrypted extends CmsDApiResponseEncrypted {

    @JSON(name = "result")
    private String result;

    /**
     * A primitive, so when the reply has no mobilePinTriesRemaining field the value stays 0 rather
     * than null.
     */
    @JSON(name = "mobilePinTriesRemaining")
    private int mobilePinTriesRemaining;

    /**
     * valueOf relies on this no-argument constructor, because the deserializer creates the object
     * first and then sets its fields.
     */
    public ChangeMobilePinResponseEncrypted() {
    }

    public ChangeMobilePinResponseEncrypted(String requestId, String responseId,
                                            String correlationId, String sessionId, String result,
                                            int mobilePinTriesRemaining) {

        super(requestId, responseId, correlationId, sessionId);
        this.result = result;
        this.mobilePinTriesRemaining = mobilePinTriesRemaining;
    }

    public static ChangeMobilePinResponseEncrypted valueOf(byte[] json) {
        // The bytes are read through an InputStreamReader with the platform default charset.
        return new JSONDeserializer<ChangeMobilePinResponseEncrypted>()
                .deserialize(
                        new InputStreamReader(new ByteArrayInputStream(json)),
                        ChangeMobilePinResponseEncrypted.class);
    }

    public int getMobilePinTriesRemaining() {
        return mobilePinTriesRemaining;
    }

    public String getResult() {
        return result;
    }

    public void setMobilePinTriesRemaining(int mobilePinTriesRemaining) {
        this.mobilePinTriesRemaining = mobilePinTriesRemaining;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toJsonString() {

        JSONSerializer serializer = new JSONSerializer();

        //exclude all the classes
        serializer.exclude("*.class");

        //suppress null values
        serializer.transform(new SuppressNullTransformer(), void.class);

        // Unlike the request, no include is needed here, because the declared fields are a string
        // and an int; nulls are dropped by the transformer above.
        final String requestJsonString = serializer.serialize(this);

        mLogUtils.debugLog("ChangeMobilePinResponse= " + requestJsonString);
        return requestJsonString;
    }

    @Override
    public String toString() {
        mLogUtils.debugLog("ChangeMobilePinResponseEncrypted{" +
                "result='" + result + '\'' +
                ", mobilePinTriesRemaining=" + mobilePinTriesRemaining +
                '}');
        return "ChangeMobilePinResponseEncrypted";
    }
}
