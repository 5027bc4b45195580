/*
 * Task-status response that adds a status string to the common response fields of
 * CmsDApiResponseEncrypted. valueOf parses raw JSON bytes into it, and toJsonString writes it back
 * out and logs the JSON at debug level.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class GetTaskStatusResponseEncrypted extends CmsDApiResponseEncrypted {
    /**
     * toJsonString leaves a null status out, and a response without a status key leaves this null
     * after valueOf.
     */
    @JSON(name = "status")
    private String status;
    public GetTaskStatusResponseEncrypted() {
    }

    public GetTaskStatusResponseEncrypted(String rqRetMaterialCode, String retCode, String retDescription, String moreInfo, String status) {
        super(rqRetMaterialCode, retCode, retDescription, moreInfo);
        this.status = status;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    @Override
    public String toJsonString() {

        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");

        serializer.transform(new SuppressNullTransformer(), void.class);

        String jsonString = serializer.serialize(this);

        mLogUtils.debugLog("GetTaskStatusResponse= " + jsonString);

        return jsonString;
    }

    /**
     * flexjson creates the instance through the public no-argument constructor and fills it
     * through the setters. The bytes are decoded with the platform default charset because none is
     * given.
     */
    public static GetTaskStatusResponseEncrypted valueOf(byte[] jsonResponse) {
        return new JSONDeserializer<GetTaskStatusResponseEncrypted>().deserialize(
                new InputStreamReader(new ByteArrayInputStream(jsonResponse)),
                GetTaskStatusResponseEncrypted.class);
    }

    @Override
    public String toString() {
        mLogUtils.debugLog("GetTaskStatusResponseEncrypted{" + "status='" + status + '\'' + '}');

        return "GetTaskStatusResponseEncrypted";
    }
}
