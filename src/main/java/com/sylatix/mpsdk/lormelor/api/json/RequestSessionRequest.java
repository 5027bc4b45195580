/*
 * Request to open a session, with payment app instance and provider ids on top of the base
 * request's id, signature and mobile keyset id. The full constructor sets everything. The short
 * one passes null for the signature and keyset id. The private no-argument constructor gives
 * valueOf's flexjson deserializer an instance to fill. buildAsJson serializes without class hints
 * or nulls and logs the result.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;
import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

public class RequestSessionRequest extends CmsDApiRequest {
    private final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT |");
    @JSON(name = "paymentAppInstanceId")
    private String paymentAppInstanceId;
    @JSON(name = "paymentAppProviderId")
    private String paymentAppProviderId;

    public RequestSessionRequest(String requestId, byte[] signature, String mobileKeysetId, String paymentAppInstanceId, String paymentAppProviderId) {
        super(requestId, signature, mobileKeysetId);
        this.paymentAppInstanceId = paymentAppInstanceId;
        this.paymentAppProviderId = paymentAppProviderId;
    }

    /**
     * The argument order differs from the five-argument constructor: provider id comes before
     * instance id. For example, ("r1", "prov", "inst") sets the provider to "prov" and the
     * instance to "inst".
     */
    public RequestSessionRequest(String requestId, String paymentAppProviderId, String paymentAppInstanceId) {
        super(requestId, null, null);
        this.paymentAppProviderId = paymentAppProviderId;
        this.paymentAppInstanceId = paymentAppInstanceId;
    }

    private RequestSessionRequest() {
        // Delegates to the short constructor, so every field starts null until the deserializer
        // sets it from the JSON.
        this((String) null, null, null);
    }

    public static RequestSessionRequest valueOf(String json) {
        // Fields are matched by their JSON names; keys that are absent leave the field null.
        return (RequestSessionRequest) new JSONDeserializer().deserialize(json, RequestSessionRequest.class);
    }

    public String buildAsJson() {
        JSONSerializer jsonSerializer = new JSONSerializer();
        jsonSerializer.exclude("*.class");
        // Null fields, such as those the short constructor leaves null, are skipped instead of
        // written as null.
        jsonSerializer.transform(new SuppressNullTransformer(), Void.TYPE);
        String toJson = jsonSerializer.serialize(this);
        this.mLogUtils.debugLog("RequestSessionRequest= " + toJson);
        return toJson;
    }

    public String getPaymentAppInstanceId() {
        return this.paymentAppInstanceId;
    }

    public String getPaymentAppProviderId() {
        return this.paymentAppProviderId;
    }

    public RequestSessionRequest setPaymentAppInstanceId(String paymentAppInstanceId) {
        this.paymentAppInstanceId = paymentAppInstanceId;
        return this;
    }

    public RequestSessionRequest setPaymentAppProviderId(String paymentAppProviderId) {
        this.paymentAppProviderId = paymentAppProviderId;
        return this;
    }

    /**
     * Logs both ids and the keyset id from the base getter, leaving out the request id and
     * signature. It returns only the class name.
     */
    public String toString() {
        LogUtils logUtils = this.mLogUtils;
        StringBuilder sb = new StringBuilder();
        sb.append("RequestSessionRequest{paymentAppInstanceId='");
        sb.append(this.paymentAppInstanceId);
        sb.append('\'');
        sb.append(", paymentAppProviderId='");
        sb.append(this.paymentAppProviderId);
        sb.append('\'');
        sb.append(", mobileKeysetId='");
        sb.append(super.getMobileKeysetId());
        sb.append('\'');
        sb.append('}');
        logUtils.debugLog(sb.toString());
        return getClass().getSimpleName();
    }
}
