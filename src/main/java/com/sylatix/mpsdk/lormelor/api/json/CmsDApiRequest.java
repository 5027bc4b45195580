/*
 * Holds the three fields of the outer request and turns them into JSON. The constructor
 * hex-encodes the authentication code bytes once, and the getters return the stored strings.
 * buildAsJson serializes the object with flexjson under the names given in the @JSON annotations.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

import flexjson.JSON;
import flexjson.JSONSerializer;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

/**
 * The outer CMS-D request: the mobile key set id, the authentication code (hex) and the encrypted
 * payload (base64).
 */
public class CmsDApiRequest {

    @JSON(name = "mobileKeysetId")
    private String mobileKeysetId;
    @JSON(name = "authenticationCode")
    private String authenticationCode;
    @JSON(name = "encryptedData")
    private String encryptedData;

    public CmsDApiRequest(String mobileKeysetId, byte[] authenticationCode, String encryptedData) {
        this.mobileKeysetId = mobileKeysetId;
        // A null code stays null instead of failing. Otherwise each byte becomes two upper-case
        // hex digits, so a 16-byte code gives 32 characters.
        this.authenticationCode = authenticationCode == null ? null : ByteArrayUtils.byteArrayToHexString(authenticationCode);
        this.encryptedData = encryptedData;
    }

    public String getMobileKeysetId() {
        return mobileKeysetId;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public String getEncryptedData() {
        return encryptedData;
    }

    public String buildAsJson() {
        JSONSerializer serializer = new JSONSerializer();
        // Keeps flexjson from writing the class property of each object.
        serializer.exclude("*.class");
        // flexjson applies transformers registered for void.class to null values, so this
        // transformer decides how null fields are written.
        serializer.transform(new SuppressNullTransformer(), void.class);
        return serializer.serialize(this);
    }
}
