/*
 * Provision notification response that holds only the common fields of CmsDApiResponseEncrypted.
 * valueOf parses raw JSON bytes into it, and toJsonString writes it back without the class
 * property or null values. toString logs a fixed marker and returns the class name.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.upgrade.utils.json.SuppressNullTransformer;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

public class NotifyProvisionResponseEncrypted extends CmsDApiResponseEncrypted {

    public NotifyProvisionResponseEncrypted() {
    }

    public NotifyProvisionResponseEncrypted(String rqRetMaterialCode, String retCode, String retDescription, String moreInfo) {
        super(rqRetMaterialCode, retCode, retDescription, moreInfo);
    }

    @Override
    public String toJsonString() {

        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");

        serializer.transform(new SuppressNullTransformer(), void.class);

        String jsonString = serializer.serialize(this);

        mLogUtils.debugLog("NotifyProvisionResponseEncrypted= " + jsonString);

        return jsonString;
    }

    /**
     * Decodes the bytes with the platform default charset. It relies on the public no-argument
     * constructor above, which flexjson uses to create the instance before filling its properties.
     */
    public static NotifyProvisionResponseEncrypted valueOf(byte[] jsonResponse) {

        return new JSONDeserializer<NotifyProvisionResponseEncrypted>().deserialize(
                new InputStreamReader(new ByteArrayInputStream(jsonResponse))
                , NotifyProvisionResponseEncrypted.class ) ;
    }

    @Override
    public String toString() {
        mLogUtils.debugLog("NotifyProvisionResponseEncrypted{}");
        return "NotifyProvisionResponseEncrypted";
    }
}
