/*
 * Builds a replenish request: a token reference and an array of single-use key statuses on top of
 * the base request id. The object is serialized by flexjson without class hints or null fields.
 * The setters return this, so fields can be chained after the constructor. buildAsJson and
 * toString both send the content to the debug log under the "REMOTE MANAGEMENT |" tag.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;
import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONSerializer;

import java.util.Arrays;

public class ReplenishRequestEncrypted extends CmsDApiRequestEncrypted {
    /**
     * Logger used by buildAsJson and toString; one instance is fetched per request object.
     */
    private final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT |");
    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;
    @JSON(name = "transactionCredentialsStatus")
    private SingleUseKeyStatus[] transactionCredentialsStatus;

    public ReplenishRequestEncrypted(String requestId, String tokenUniqueReference, SingleUseKeyStatus[] transactionCredentialsStatus) {
        super(requestId);
        this.tokenUniqueReference = tokenUniqueReference;
        this.transactionCredentialsStatus = transactionCredentialsStatus;
    }

    public String buildAsJson() {
        JSONSerializer jsonSerializer = new JSONSerializer();
        // Keeps flexjson's "class" type hints out of the body.
        jsonSerializer.exclude("*.class");
        jsonSerializer.transform(new SuppressNullTransformer(), Void.TYPE);
        String toJson = jsonSerializer.serialize(this);
        // The complete JSON is logged at debug level before it is returned, so the log holds the
        // same text that is sent.
        this.mLogUtils.debugLog("ReplenishRequest= " + toJson);
        return toJson;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getTokenUniqueReference() {
        return this.tokenUniqueReference;
    }

    public SingleUseKeyStatus[] getTransactionCredentialsStatus() {
        return this.transactionCredentialsStatus;
    }

    public ReplenishRequestEncrypted setTokenUniqueReference(String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
        return this;
    }

    public ReplenishRequestEncrypted setTransactionCredentialsStatus(SingleUseKeyStatus[] transactionCredentialsStatus) {
        this.transactionCredentialsStatus = transactionCredentialsStatus;
        return this;
    }

    /**
     * Builds a full dump only for the debug log. Arrays.toString prints "null" for a null status
     * array, so there is no exception on an unset array. The method returns just the simple class
     * name.
     */
    public String toString() {
        LogUtils logUtils = this.mLogUtils;
        StringBuilder sb = new StringBuilder();
        sb.append("ReplenishRequest{requestId='");
        sb.append(this.requestId);
        sb.append('\'');
        sb.append(", tokenUniqueReference='");
        sb.append(this.tokenUniqueReference);
        sb.append('\'');
        sb.append(", transactionCredentialsStatus=");
        sb.append(Arrays.toString(this.transactionCredentialsStatus));
        sb.append('}');
        logUtils.debugLog(sb.toString());
        return getClass().getSimpleName();
    }
}
