/*
 * Parses the outer response JSON into a bean and reports whether it carries an error. flexjson
 * builds the object through the no-argument constructor and fills it through the setters, matching
 * the names in the @JSON annotations.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import flexjson.JSON;
import flexjson.JSONDeserializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * The outer CMS-D response: the encrypted payload (base64), or an error code and description.
 */
public class CmsDApiResponse {

    @JSON(name = "encryptedData")
    private String encryptedData;
    @JSON(name = "errorCode")
    private String errorCode;
    @JSON(name = "errorDescription")
    private String errorDescription;

    /**
     * flexjson needs this constructor to create the object before it sets the fields.
     */
    public CmsDApiResponse() {
    }

    public static CmsDApiResponse valueOf(byte[] json) {
        // The InputStreamReader has no charset given, so the bytes are read with the platform
        // default charset.
        return new JSONDeserializer<CmsDApiResponse>()
                .deserialize(new InputStreamReader(new ByteArrayInputStream(json)), CmsDApiResponse.class);
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public void setEncryptedData(String encryptedData) {
        this.encryptedData = encryptedData;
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

    public boolean isSuccess() {
        // An empty error code counts as success just as an absent one does. errorDescription is
        // not consulted.
        return errorCode == null || errorCode.isEmpty();
    }
}
