package com.sylatix.mpsdk.implementation;

import com.sylatix.mpsdk.componentinterface.SingleUseKey;
import com.sylatix.mpsdk.utils.Utils;
import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;
import com.sylatix.upgrade.utils.json.JsonUtils;
import com.sylatix.mpsdk.utils.log.LogUtils;

import android.support.v4.media.b_2;
import android.support.v4.media.c_2;
import flexjson.JSONDeserializer;

/**
 * Implements {@link SingleUseKey}
 *
 */
public class SingleUseKeyImpl implements SingleUseKey {

    private LogUtils mLogUtils = c_2.d(SingleUseKeyImpl.class, "SDK | ");

    private final String mId;
    private final byte[] mSukInfo;
    private final byte[] mSukContactlessUmd;
    private final byte[] mSukRemotePaymentUmd;
    private final byte[] mSessionKeyContactlessMd;
    private final byte[] mSessionKeyRemotePaymentMd;
    private final byte[] mSessionKeyContactlessUmd;
    private final byte[] mSessionKeyRemotePaymentUmd;
    private final byte[] mIdn;
    private final int mAtc;
    private final byte[] mHash;

    public SingleUseKeyImpl(String id, byte[] sukInfo, byte[] sukContactlessUmd, byte[] sukRemotePaymentUmd,
                               byte[] sessionKeyContactlessMdFromFirstTap, byte[] sessionKeyRemoteMdFromFirstTap,
                               byte[] sessionKeyContactlessUmdFromFirstTap, byte[] sessionKeyRemoteUmdFromFirstTap, byte[] idn,
											int atc, byte[] hash) {
        // mId and mAtc are kept as given. Every array is stored as whatever
        // ByteArrayUtils.arrayCopy returns, and those stored arrays are what wipe() later
        // overwrites.
        mId = id;
        mSukInfo = ByteArrayUtils.arrayCopy(sukInfo);
        mSukContactlessUmd = ByteArrayUtils.arrayCopy(sukContactlessUmd);
        mSukRemotePaymentUmd = ByteArrayUtils.arrayCopy(sukRemotePaymentUmd);
        mSessionKeyContactlessMd = ByteArrayUtils.arrayCopy(sessionKeyContactlessMdFromFirstTap);
        mSessionKeyRemotePaymentMd = ByteArrayUtils.arrayCopy(sessionKeyRemoteMdFromFirstTap);
        mSessionKeyContactlessUmd = ByteArrayUtils.arrayCopy(sessionKeyContactlessUmdFromFirstTap);
        mSessionKeyRemotePaymentUmd = ByteArrayUtils.arrayCopy(sessionKeyRemoteUmdFromFirstTap);
        mIdn = ByteArrayUtils.arrayCopy(idn);
        mAtc = atc;
        mHash = ByteArrayUtils.arrayCopy(hash);
    }

    public static SingleUseKey fromValue(byte[] value) {
            // Decodes with the platform default charset, as serialize() encodes with plain
            // getBytes(). Both ends must use the same charset, or non-ASCII text in a stored
            // payload would not come back the same.
            String sukJson = new String(value);
            SingleUseKeyJson jsonPayload = new JSONDeserializer<SingleUseKeyJson>().deserialize(sukJson,SingleUseKeyJson.class);
            // The six session key and UMD fields are optional. A value missing from the JSON stays
            // null rather than going to ByteArray.of, and the matching getter then returns null.
            byte[] sessionKeyContactlessMdFromFirstTap = jsonPayload.getSessionKeyContactlessMd()!=null?ByteArray.of(jsonPayload.getSessionKeyContactlessMd()).getBytes():null;
            byte[] sessionKeyRemoteMdFromFirstTap = jsonPayload.getSessionKeyRemotePaymentMd()!=null?ByteArray.of(jsonPayload.getSessionKeyRemotePaymentMd()).getBytes():null;
            byte[] sukContactlessUmd = jsonPayload.getSukContactlessUmd()!=null?ByteArray.of(jsonPayload.getSukContactlessUmd()).getBytes():null;
            byte[] sukRemotePaymentUmd = jsonPayload.getSukRemotePaymentUmd()!=null?ByteArray.of(jsonPayload.getSukRemotePaymentUmd()).getBytes():null;
            byte[] sessionKeyContactlessUmdFromFirstTap = jsonPayload.getSessionKeyContactlessUmd()!=null?ByteArray.of(jsonPayload.getSessionKeyContactlessUmd()).getBytes():null;
            byte[] sessionKeyRemoteUmdFromFirstTap = jsonPayload.getSessionKeyRemotePaymentUmd()!=null?ByteArray.of(jsonPayload.getSessionKeyRemotePaymentUmd()).getBytes():null;
            // sukInfo, idn and hash go to ByteArray.of with no null check, so the payload must
            // carry them. The arguments follow the constructor order, with the two SUK UMD values
            // before the four session keys.
            return new SingleUseKeyImpl(jsonPayload.getId(),
                    ByteArray.of(jsonPayload.getSukInfo()).getBytes(),
                    sukContactlessUmd,sukRemotePaymentUmd,sessionKeyContactlessMdFromFirstTap, sessionKeyRemoteMdFromFirstTap,
                    sessionKeyContactlessUmdFromFirstTap,sessionKeyRemoteUmdFromFirstTap,
                    ByteArray.of(jsonPayload.getIdn()).getBytes(),
                    jsonPayload.getAtc(),
                    ByteArray.of(jsonPayload.getHash()).getBytes());
        }

    public static byte[] serialize(SingleUseKey key) {
            // Reads only through the SingleUseKey interface, so any implementation can be stored.
            // The argument order must match the SingleUseKeyJson constructor, and fromValue() must
            // read the same fields back. On this class each getter called here also writes a debug
            // log entry.
            SingleUseKeyJson jsonPayload = new SingleUseKeyJson(key.getId(),key.getInfo(),key.getSukContactlessUmd(),key.getSukRemotePaymentUmd(),
                    key.getSessionKeyContactlessMd(), key.getSessionKeyRemotePaymentMd(),key.getSessionKeyContactlessUmd(), key.getSessionKeyRemotePaymentUmd(),key.getIdn(),
                    key.getAtc(),key.getHash());
            // Uses the platform default charset; fromValue() must decode with the same one.
            return new JsonUtils<>(SingleUseKeyJson.class).toJsonString(jsonPayload).getBytes();
        }

    /**
     * Retrieves the ATC (Application Transaction Counter) information from the MDK
     * @return the ATC value
     */
    @Override
    public int getAtc() {
        mLogUtils.beginLog("getAtc");
        mLogUtils.debugLog("Atc= " + mAtc);
        mLogUtils.endLog("getAtc");
        return mAtc;
    }

    /**
     * Retrieves the hash value of the MDK
     * @return a byte array containing the MDK hash value
     */
    @Override
    public byte[] getHash() {
        mLogUtils.beginLog("getHash");
        mLogUtils.debugLog(b_2.d(mHash, new StringBuilder("mHash= ")));
        mLogUtils.endLog("getHash");
        // Returns the stored array itself, as every array getter here does. A caller that changes
        // it changes this key, and a later wipe() also clears what the caller holds.
        return mHash;
    }

    /**
     * Retrieves the identifier assigned to the MDK on the server side
     * @return a string containing the MDK identifier
     */
    @Override
    public String getId() {
        mLogUtils.beginLog("getId");
        mLogUtils.debugLog("Id= " + mId);
        mLogUtils.endLog("getId");
        return mId;
    }

    /**
     * Retrieves the IDn information from the MDK
     * @return a byte array containing the IDn information
     */
    @Override
    public byte[] getIdn() {
        mLogUtils.beginLog("getIdn");
        mLogUtils.debugLog(b_2.d(mIdn, new StringBuilder("Idn= ")));
        mLogUtils.endLog("getIdn");
        return mIdn;
    }

    /**
     * Retrieves information about the MDK from the EMV data
     * @return a byte array that contains information about the MDK
     */
    @Override
    public byte[] getInfo() {
        mLogUtils.beginLog("getInfo");
        mLogUtils.debugLog(b_2.d(mSukInfo, new StringBuilder("SukInfo= ")));
        mLogUtils.endLog("getInfo");
        return mSukInfo;
    }

    /**
     * Retrieves the limited use MDK for the Contactless payment method
     * @return a byte array containing the limited use MDK for the Contactless payment method
     */
    @Override
    public byte[] getSessionKeyContactlessMd() {
        mLogUtils.beginLog("getSessionKeyContactlessMd");
        mLogUtils.debugLog("SessionKeyContactlessMd present= " + (mSessionKeyContactlessMd != null));
        mLogUtils.endLog("getSessionKeyContactlessMd");
        return mSessionKeyContactlessMd;
    }

    /**
     * Retrieves the UKD from the limited use key for the Contactless payment method
     * @return a byte array containing the UKD from the limited use key for the Contactless payment method
     */
    @Override
    public byte[] getSessionKeyContactlessUmd() {
        mLogUtils.beginLog("getSessionKeyContactlessUmd");
        mLogUtils.debugLog("SessionKeyContactlessUmd present= " + (mSessionKeyContactlessUmd != null));
        mLogUtils.endLog("getSessionKeyContactlessUmd");
        return mSessionKeyContactlessUmd;
    }

    /**
     * Retrieves the limited use MDK for the Remote payment method
     * @return a byte array containing the limited use MDK for the Remote payment method
     */
    @Override
    public byte[] getSessionKeyRemotePaymentMd() {
        mLogUtils.beginLog("getSessionKeyRemotePaymentMd");
        mLogUtils.debugLog("SessionKeyRemotePaymentMd present= " + (mSessionKeyRemotePaymentMd != null));
        mLogUtils.endLog("getSessionKeyRemotePaymentMd");
        return mSessionKeyRemotePaymentMd;
    }

    /**
     * Retrieves the UKD from the limited use key for the Remote payment method
     * @return a byte array containing the UKD from the limited use key for the Remote payment method
     */
    @Override
    public byte[] getSessionKeyRemotePaymentUmd() {
        mLogUtils.beginLog("getSessionKeyRemotePaymentUmd");
        mLogUtils.debugLog("mSessionKeyRemotePaymentUmd present= " + (mSessionKeyRemotePaymentUmd != null));
        mLogUtils.endLog("getSessionKeyRemotePaymentUmd");
        return mSessionKeyRemotePaymentUmd;
    }

    /**
     * Retrieves the UKD for the Contactless payment method
     * @return a byte array containing the UKD for the Contactless payment method
     */
    @Override
    public byte[] getSukContactlessUmd() {
        mLogUtils.beginLog("getSukContactlessUmd");
        mLogUtils.debugLog("SukContactlessUmd present= " + (mSukContactlessUmd != null));
        mLogUtils.endLog("getSukContactlessUmd");
        return mSukContactlessUmd;
    }


    /**
     * Retrieves the UKD for the Remote payment method
     * @return a byte array containing the UKD for the Remote payment method
     */
    @Override
    public byte[] getSukRemotePaymentUmd() {
        mLogUtils.beginLog("getSukRemotePaymentUmd");
        mLogUtils.debugLog("SukRemotePaymentUmd present= " + (mSukRemotePaymentUmd != null));
        mLogUtils.endLog("getSukRemotePaymentUmd");
        return mSukRemotePaymentUmd;
    }

    /**
     * The creation timestamp is not kept by this implementation
     * @return always null
     */

    @Override
    public String getTimestamp() {
        return null;
    }

    /**
     * The status is not kept by this implementation; the call has no effect
     * @param statusFromSession the MDK status
     */
    @Override
    public void setStatus(
            int statusFromSession) {

    }
    /**
     * Overwrites the contents of key fields in memory MDK, deletes them from
     * memory.<br>
     * After this call completes, the mdk part cannot be used anymore
     */
    @Override
    public void wipe() {
        mLogUtils.beginLog("wipe");
        // The arrays are cleared in place because the fields are final and cannot be dropped or
        // replaced. mId and mAtc are left untouched. The getters keep returning these same arrays
        // after the call.
        Utils.clearByteArray(mSukInfo);
        Utils.clearByteArray(mSukContactlessUmd);
        Utils.clearByteArray(mSukRemotePaymentUmd);
        Utils.clearByteArray(mSessionKeyContactlessMd);
        Utils.clearByteArray(mSessionKeyRemotePaymentMd);
        Utils.clearByteArray(mSessionKeyContactlessUmd);
        Utils.clearByteArray(mSessionKeyRemotePaymentUmd);
        Utils.clearByteArray(mIdn);
        Utils.clearByteArray(mHash);
        mLogUtils.endLog("wipe");
    }
}
