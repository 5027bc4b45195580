package com.sylatix.mpsdk.lormelor.api.json;

import flexjson.JSONDeserializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Set-PIN response: the same result and tries-remaining fields as the change-PIN response.
 */
public class SetMobilePinResponseEncrypted extends ChangeMobilePinResponseEncrypted {

    public SetMobilePinResponseEncrypted() {
    }

    public static SetMobilePinResponseEncrypted valueOf(byte[] json) {
        return new JSONDeserializer<SetMobilePinResponseEncrypted>()
                .deserialize(new InputStreamReader(new ByteArrayInputStream(json)), SetMobilePinResponseEncrypted.class);
    }
}
