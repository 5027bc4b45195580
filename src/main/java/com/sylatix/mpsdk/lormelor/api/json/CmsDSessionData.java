/*
 * Holds a remote-management session record and converts it to and from JSON. valueOf builds an
 * instance from raw JSON bytes, the getters expose it through SessionData, and toJsonString writes
 * it back out. Byte arrays use a matching pair of helpers: NativeByteArrayObjectFactory on the
 * sessionCode path when reading, and NativeByteArrayTransformer for every byte[] when writing.
 * That way the session code keeps the same encoding across a round trip.
 */
package com.sylatix.mpsdk.lormelor.api.json;

import com.sylatix.mpsdk.componentinterface.crypto.SessionData;
import com.sylatix.mpsdk.utils.json.NativeByteArrayObjectFactory;
import com.sylatix.mpsdk.utils.json.NativeByteArrayTransformer;
import com.sylatix.upgrade.utils.json.SuppressNullTransformer;
import com.sylatix.mpsdk.utils.log.LogUtils;

import flexjson.JSON;
import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * Class to hold CMS-D session data.
 */
public class CmsDSessionData implements SessionData {

    private final LogUtils mLogUtils = LogUtils.getInstance("REMOTE MANAGEMENT" + " |");

    @JSON(name = "version")
    private String version;
    @JSON(name = "sessionCode")
    private byte[] sessionCode;
    @JSON(name = "expiryTimestamp")
    private String expiryTimestamp;
    @JSON(name = "validForSeconds")
    private int validForSeconds;
    @JSON(name = "pendingAction")
    private String pendingAction;
    @JSON(name = "tokenUniqueReference")
    private String tokenUniqueReference;

    /**
     * When the key is missing from incoming JSON this stays false, which matches toJsonString
     * leaving the key out when false, so a round trip keeps the value.
     */
    @JSON(name = "isRedigitization")
    private boolean isRedigitization;

    private String mobileKeysetId;

    /**
     * Reads the bytes through InputStreamReader without a charset, so the platform default decodes
     * them. Only the sessionCode path uses the byte-array factory, and a missing primitive such as
     * validForSeconds stays 0.
     */
    public static CmsDSessionData valueOf(byte[] sessionData) {
        //de-serialize json string
        return new JSONDeserializer<CmsDSessionData>()
                .use(new NativeByteArrayObjectFactory(), "sessionCode").deserialize(
                        new InputStreamReader(new ByteArrayInputStream(sessionData)),
                        CmsDSessionData.class);
    }

    @Override
    public final String getExpiryTimestamp() {
        return this.expiryTimestamp;
    }

    @Override
    public boolean getIsRedigitization() {
        return this.isRedigitization;
    }

    public String getMobileKeysetId() {
        return mobileKeysetId;
    }

    @Override
    public final String getPendingAction() {
        return this.pendingAction;
    }

    @Override
    public final byte[] getSessionCode() {
        return this.sessionCode;
    }

    @Override
    public final String getTokenUniqueReference() {
        return this.tokenUniqueReference;
    }

    @Override
    public final int getValidForSeconds() {
        return this.validForSeconds;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    public final void setExpiryTimestamp(final String expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    public void setIsRedigitization(boolean isRedigitization) {
        this.isRedigitization = isRedigitization;
    }

    public void setMobileKeysetId(String mobileKeysetId) {
        this.mobileKeysetId = mobileKeysetId;
    }

    public final void setPendingAction(final String pendingAction) {
        this.pendingAction = pendingAction;
    }

    public final void setSessionCode(final byte[] sessionCode) {
        this.sessionCode = sessionCode;
    }

    public final void setTokenUniqueReference(final String tokenUniqueReference) {
        this.tokenUniqueReference = tokenUniqueReference;
    }

    public final void setValidForSeconds(final int validForSeconds) {
        this.validForSeconds = validForSeconds;
    }

    public final void setVersion(final String version) {
        this.version = version;
    }

    public final String toJsonString() {

        JSONSerializer serializer = new JSONSerializer();
        serializer.exclude("*.class");

        // A normal session serializes without the isRedigitization key, and only a redigitization
        // session carries it, always as true.
        if (!isRedigitization) {
            serializer.exclude("isRedigitization");
        }
        serializer.transform(new NativeByteArrayTransformer(), byte[].class);
        // flexjson types null values as void.class, so this transformer handles every null field,
        // for example a session with no pendingAction.
        serializer.transform(new SuppressNullTransformer(), void.class);

        String jsonString = serializer.serialize(this);

        // The serialized form carries the session code, so it is not logged
        mLogUtils.debugLog("CmsDSessionData serialized");

        return jsonString;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CmsDSessionData{");
        sb.append("version=\'").append(this.version).append('\'');
        sb.append(", sessionCode=").append("****");
        sb.append(", expiryTimestamp=\'").append(this.expiryTimestamp).append('\'');
        sb.append(", validForSeconds=").append(this.validForSeconds);
        sb.append(", pendingAction=\'").append(this.pendingAction).append('\'');
        sb.append(", tokenUniqueReference=\'").append(this.tokenUniqueReference).append('\'');
        sb.append('}');

        // The field values go only to the debug log with the session code masked. Callers that
        // print the object get just the fixed class name.
        mLogUtils.debugLog(sb.toString());

        return "CmsDSessionData";
    }
}
