/*
 * Delete-card response that passes its four result strings to the CmsDApiResponseEncrypted base.
 * It serializes itself to JSON without the class property or null values and logs the full JSON at
 * debug level, while toString logs a fixed marker and returns the class name.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSONSerializer;

public class DeleteCardResponseEncrypted extends CmsDApiResponseEncrypted {

    public DeleteCardResponseEncrypted() {
    }

    public DeleteCardResponseEncrypted(String rqRetMaterialCode, String retCode, String retDescription, String moreInfo) {
        super(rqRetMaterialCode, retCode, retDescription, moreInfo);
    }

    @Override
    public String toJsonString() {

        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");

        serializer.transform(new SuppressNullTransformer(), void.class);

        String jsonString = serializer.serialize(this);

        mLogUtils.debugLog("DeleteCardResponseEncrypted= " + jsonString);

        return jsonString;
    }

    @Override
    public String toString() {
        mLogUtils.debugLog("DeleteCardResponseEncrypted{}");
        return "DeleteCardResponseEncrypted";
    }
}
