package com.sylatix.upgrade.profile;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import flexjson.JSONDeserializer;

/**
 * A card profile as the 1.0 SDK series stored it: the profile's JSON (byte values as hex
 * strings), kept as read.
 */
public final class DigitizedCardProfile {

    private final Map<String, Object> mFields;

    private DigitizedCardProfile(Map<String, Object> fields) {
        mFields = fields;
    }

    public static DigitizedCardProfile valueOf(byte[] content) {
        Map<String, Object> fields =
                new JSONDeserializer<Map<String, Object>>().deserialize(new String(content, StandardCharsets.UTF_8));
        return new DigitizedCardProfile(fields);
    }

    /** The profile's fields by their JSON names; nested parts are maps, lists stay lists. */
    public Map<String, Object> getFields() {
        return mFields;
    }
}
