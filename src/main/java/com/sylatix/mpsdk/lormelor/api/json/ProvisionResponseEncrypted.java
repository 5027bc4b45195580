/*
 * Carries a provisioning response: the base response fields plus a digitized card profile and an
 * iccKek string, converted to and from JSON with flexjson. valueOf picks the concrete profile
 * class by looking at the raw text. If the word "version" appears anywhere, cardProfile.version
 * must equal V2 (trimmed, case-insensitive), or the call returns null. Otherwise the V1 class is
 * used. toJsonString writes the object back out without class hints.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.card.profile.DigitizedCardProfile;
import com.sylatix.mpsdk.card.profile.v1.DigitizedCardProfileV1Json;
import com.sylatix.mpsdk.card.profile.v2.DigitizedCardProfileV2Json;
import com.sylatix.mpsdk.componentinterface.ProfileVersion;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;
import com.sylatix.mpsdk.utils.log.McbpLoggerInstance;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public class ProvisionResponseEncrypted extends CmsDApiResponseEncrypted {
    /**
     * Declared as the interface type, so the deserializer cannot build it alone; valueOf names the
     * concrete V1 or V2 class for this path with use("cardProfile", ...).
     */
    @JSON(name = "cardProfile")
    public DigitizedCardProfile cardProfile;
    @JSON(name = "iccKek")
    public String iccKek;

    public ProvisionResponseEncrypted() {
    }

    public ProvisionResponseEncrypted(String requestId, String responseId, String responseHost, String status, DigitizedCardProfile digitizedCardProfile, String iccKek) {
        super(requestId, responseId, responseHost, status);
        this.cardProfile = digitizedCardProfile;
        this.iccKek = iccKek;
    }

    public DigitizedCardProfile getCardProfile() {
        return this.cardProfile;
    }

    public String getIccKek() {
        return this.iccKek;
    }

    public void setCardProfile(DigitizedCardProfile digitizedCardProfile) {
        this.cardProfile = digitizedCardProfile;
    }

    public void setIccKek(String iccKek) {
        this.iccKek = iccKek;
    }

    public String toJsonString() {
        JSONSerializer jsonSerializer = new JSONSerializer();
        jsonSerializer.exclude("*.class");
        // Registers SuppressNullTransformer for flexjson's null type (Void.TYPE), so null fields
        // are not written as null entries.
        jsonSerializer.transform(new SuppressNullTransformer(), Void.TYPE);
        return jsonSerializer.serialize(this);
    }

    public String toString() {
        // The profile goes only to the debug log; the returned string is just the class name, so
        // callers that print this object never see profile contents.
        this.mLogUtils.debugLog("ProvisionResponse{cardProfile=" + this.cardProfile + '}');
        return ProvisionResponseEncrypted.class.getSimpleName();
    }

    public static ProvisionResponseEncrypted valueOf(byte[] json) {
        // Built once before the version check and read by whichever deserialize branch runs. Both
        // this reader and new String(json) use the platform default charset.
        InputStreamReader inputStreamReader = new InputStreamReader(new ByteArrayInputStream(json));
        String stringjson = new String(json);
        try {
            // This is a plain substring test on the whole payload, so "version" in any key or
            // value, anywhere, sends the payload down the versioned path; a payload with no such
            // text at all is treated as V1.
            if (stringjson.contains("version")) {
                if (new JSONObject(stringjson).getJSONObject("cardProfile").getString("version").trim().equalsIgnoreCase(ProfileVersion.V2.toString())) {
                    return (ProvisionResponseEncrypted) new JSONDeserializer().use("cardProfile", DigitizedCardProfileV2Json.class).deserialize(inputStreamReader, ProvisionResponseEncrypted.class);
                }
                // Any other version text, including an explicit "V1", lands here and ends in the
                // catch below, which returns null.
                throw new JSONException("Profile version not supported");
            }
            return (ProvisionResponseEncrypted) new JSONDeserializer().use("cardProfile", DigitizedCardProfileV1Json.class).deserialize(inputStreamReader, ProvisionResponseEncrypted.class);
        } catch (JSONException e) {
            // Also reached when the versioned path finds no cardProfile object or no version key,
            // since org.json throws JSONException for those. Callers must therefore handle a null
            // result.
            McbpLoggerInstance.getInstance().e("Error in parsing Provision Response " + (e.getMessage() != null ? e.getMessage() : ""), e);
            return null;
        }
    }
}
