package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.componentinterface.SingleUseKeyStatus;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONSerializer;

/**
 * Delete-card request naming the token and the status of each single-use key it still holds.
 */
public class DeleteCardRequestEncrypted extends CmsDApiRequestEncrypted {

    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;
    @JSON(name = "transactionCredentialsStatus")
    private SingleUseKeyStatus[] transactionCredentialsStatus;

    public DeleteCardRequestEncrypted(String requestId, String tokenUniqueReference, SingleUseKeyStatus[] transactionCredentialsStatus) {
        super(requestId);
        this.tokenUniqueReference = tokenUniqueReference;
        this.transactionCredentialsStatus = transactionCredentialsStatus;
    }

    /** Null fields are left out; the JSON goes to the debug log. */
    public String buildAsJson() {
        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");
        serializer.transform(new SuppressNullTransformer(), void.class);
        String jsonString = serializer.serialize(this);
        mLogUtils.debugLog("DeleteCardRequestEncrypted= " + jsonString);
        return jsonString;
    }

    public String getTokenUniqueReference() {
        return tokenUniqueReference;
    }

    public SingleUseKeyStatus[] getTransactionCredentialsStatus() {
        return transactionCredentialsStatus;
    }

    /** Field values go to the debug log only; callers get the simple class name. */
    @Override
    public String toString() {
        mLogUtils.debugLog("DeleteCardRequestEncrypted {requestId='" + requestId + "', tokenUniqueReference='" + tokenUniqueReference + "'}");
        return getClass().getSimpleName();
    }
}
