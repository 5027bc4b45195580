/*
 * Provision notification request whose constructor stores the token reference, result and error
 * details next to the request material code held by CmsDApiRequestEncrypted. The fluent setters
 * can change them afterwards, and buildAsJson produces the JSON body. Serialization leaves out the
 * class property and any null field, and both the JSON and the field values are written to the
 * debug log.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONSerializer;

public class NotifyProvisionRequestEncrypted extends CmsDApiRequestEncrypted {

    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;

    @JSON(name = "errorCode")
    private String errorCode;

    @JSON(name = "errorDescription")
    private String errorDescription;

    @JSON(name = "result")
    private String result;

    /**
     * The argument order is material code, token reference, result, then error code and
     * description, which differs from the field order above. Swapping two String arguments still
     * compiles but sends the wrong values.
     */
    public NotifyProvisionRequestEncrypted(String reqMaterialCode, String tokenUniqueReference, String result, String errorCode, String errorDescription) {
        super(reqMaterialCode);

        this.tokenUniqueReference = tokenUniqueReference;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.result = result;
    }

    public String buildAsJson() {
        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");

        // With nulls suppressed, new NotifyProvisionRequestEncrypted(code, tur, result, null,
        // null) yields JSON with only the non-null keys, so an error-free notification carries no
        // errorCode or errorDescription.
        serializer.transform(new SuppressNullTransformer(), void.class);

        String jsonString = serializer.serialize(this);

        mLogUtils.debugLog("NotifyProvisionRequest= " + jsonString);

        return jsonString;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public String getResult() {
        return result;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    /**
     * Each setter returns this, so several can be chained before buildAsJson.
     */
    public NotifyProvisionRequestEncrypted setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public NotifyProvisionRequestEncrypted setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
        return this;
    }

    public NotifyProvisionRequestEncrypted setResult(String result) {
        this.result = result;
        return this;
    }

    public NotifyProvisionRequestEncrypted setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
        return this;
    }

    @Override
    public String toString() {
        mLogUtils.debugLog("NotifyProvisionRequestEncrypted{" + "tokenUniqueReference='"
                + tokenUniqueReference + '\'' + ", result='" + result + '\'' + ", errorCode='"
                + errorCode + '\'' + ", errorDescription='" + errorDescription + '\''
                + ", requestId='" + requestId + '\'' + '}');

        return this.getClass().getSimpleName();

    }
}
