/*
 * Base for the plain request bodies that are encrypted before being sent to CMS-D, holding the
 * request id and a shared logger.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class CmsDApiRequestEncrypted {

    protected final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT |");

    @JSON(name = "requestId")
    protected String requestId;

    /**
     * Lets subclasses build an instance without a request id.
     */
    protected CmsDApiRequestEncrypted() {
    }

    public CmsDApiRequestEncrypted(String requestId) {
        this.requestId = requestId;
    }

    public static CmsDApiRequestEncrypted valueOf(byte[] json) {
        return new JSONDeserializer<CmsDApiRequestEncrypted>()
                .deserialize(new InputStreamReader(new ByteArrayInputStream(json)),
                        CmsDApiRequestEncrypted.class);
    }

    public String getRequestId() {
        return requestId;
    }

    public CmsDApiRequestEncrypted setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }


    /**
     * Final, so subclasses such as ChangeMobilePinRequestEncrypted add their own rules through
     * buildAsJson instead. Nothing suppresses nulls here, so a null requestId is written out as
     * null.
     */
    public final String toJsonString() {

        final JSONSerializer serializer = new JSONSerializer();

        //exclude all the classes
        serializer.exclude("*.class");

        return serializer.serialize(this);
    }

}
