/*
 * Registration result carrying the mobile keys, their keyset id and a URL, with getters for those
 * three.
 */
package com.galnobex.mpsdk.pasapi.legacy;

import java.util.List;
import java.util.UUID;

public final class RegistrationDetails {
    private List<String> errors;
    private MobileKeys mobileKeys;
    private UUID mobileKeysetId;
    private String lormeLorUrl;
    private String responseHost;
    private String responseId;

    public MobileKeys getMobileKeys() {
        return this.mobileKeys;
    }

    public UUID getMobileKeysetId() {
        return this.mobileKeysetId;
    }

    public String getLormeLorUrl() {
        return this.lormeLorUrl;
    }

    @Override
    public String toString() {
        // Prints only the keyset id, the keys and the URL; the other fields are left out.
        StringBuilder sbAppend = new StringBuilder("MPARegistrationDetails{mobileKeysetId=").append(this.mobileKeysetId);
        sbAppend.append(", mobileKeys=");
        sbAppend.append(this.mobileKeys);
        sbAppend.append(", lormeLorUrl='");
        return sbAppend.append(this.lormeLorUrl).append("'}").toString();
    }
}
