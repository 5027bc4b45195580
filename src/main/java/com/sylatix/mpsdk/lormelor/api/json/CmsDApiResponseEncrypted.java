/*
 * Base bean for the decrypted payload of a remote management response. It can be filled from JSON
 * by valueOf or built directly with the four-argument constructor. It can be written back out with
 * toJsonString. isSuccess looks only at the error code, so subclasses inherit the same success
 * rule.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Base of the decrypted CMS-D response payloads: the response id and host, and the error code and
 * description when the operation failed.
 */
public class CmsDApiResponseEncrypted {

    /**
     * Each instance creates its own logger with the remote-management tag, for subclasses to log
     * through.
     */
    protected final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT |");

    @JSON(name = "responseHost")
    protected String responseHost;
    @JSON(name = "responseId")
    protected String responseId;
    @JSON(name = "errorCode")
    protected String errorCode;
    @JSON(name = "errorDescription")
    protected String errorDescription;

    public CmsDApiResponseEncrypted() {
    }

    /**
     * Always produces this base type, not a subclass. Subclasses declare their own valueOf with
     * their own target class, as the set-PIN response does.
     */
    public static CmsDApiResponseEncrypted valueOf(byte[] json) {
        return new JSONDeserializer<CmsDApiResponseEncrypted>()
                .deserialize(new InputStreamReader(new ByteArrayInputStream(json)), CmsDApiResponseEncrypted.class);
    }

    /**
     * Fills all four fields directly, for building a response in code rather than parsing one from
     * JSON.
     */
    public CmsDApiResponseEncrypted(String responseHost, String responseId, String errorCode, String errorDescription) {
        this.responseHost = responseHost;
        this.responseId = responseId;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getResponseHost() {
        return responseHost;
    }

    public void setResponseHost(String responseHost) {
        this.responseHost = responseHost;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    /** No error code means the operation succeeded. */
    public boolean isSuccess() {
        // An empty string is treated the same as null.
        return errorCode == null || errorCode.isEmpty();
    }

    public String toJsonString() {
        JSONSerializer serializer = new JSONSerializer();
        // No null-suppressing transformer is registered here, unlike the request builders, so
        // flexjson writes null fields as null.
        serializer.exclude("*.class");
        return serializer.serialize(this);
    }
}
