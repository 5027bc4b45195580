package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONSerializer;

/**
 * Provision (and re-provision) request naming the token whose profile is asked for.
 */
public class ProvisionRequestEncrypted extends CmsDApiRequestEncrypted {

    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;

    public ProvisionRequestEncrypted(String requestId, String tokenUniqueReference) {
        super(requestId);
        this.tokenUniqueReference = tokenUniqueReference;
    }

    /** Null fields are left out; the JSON goes to the debug log. */
    public String buildAsJson() {
        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");
        serializer.transform(new SuppressNullTransformer(), void.class);
        String jsonString = serializer.serialize(this);
        mLogUtils.debugLog("ProvisionRequestEncrypted= " + jsonString);
        return jsonString;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    /** Field values go to the debug log only; callers get the simple class name. */
    @Override
    public String toString() {
        mLogUtils.debugLog("ProvisionRequestEncrypted {requestId='" + requestId + "', tokenUniqueReference='" + tokenUniqueReference + "'}");
        return getClass().getSimpleName();
    }
}
