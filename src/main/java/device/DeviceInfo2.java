/*
 * Holds a device description: name, form factor, OS, identifiers and NFC capability, in mutable
 * fields set and read through plain accessors. Equality uses only deviceName, formFactor, osName,
 * msisdn and nfcCapable, so two objects that differ only in osVersion, imei or serialNumber are
 * equal. flexjson writes osName and nfcCapable under the names given in their annotations.
 */
package device;

import android.support.v4.media.c_2;

import flexjson.JSON;

public final class DeviceInfo2 {
    private String deviceName;
    private FormFactor2 formFactor;
    @JSON(name = "osName")
    private OsName osName;
    private String osVersion;
    private String imei;
    private String msisdn;
    @JSON(name = "nfcCapable")
    private Boolean nfcCapable;
    private String serialNumber;

    @Override
    public boolean equals(final Object pObj) {
        boolean result = false;
        // Identical references are equal immediately. Otherwise the exact runtime class must
        // match, and the five fields are compared in turn, each nested check running only when the
        // previous one held.
        if (this == pObj) {
            result = true;
        } else if ((pObj != null) && (DeviceInfo2.class == pObj.getClass())) {

            final DeviceInfo2 other = (DeviceInfo2) pObj;
            // deviceName, msisdn and nfcCapable may be null on either object; a null value
            // equals only another null value.
            if (deviceName == null ? other.deviceName == null : deviceName.equals(other.deviceName)) {
                // formFactor and osName are enums, so == compares them and also treats two nulls
                // as equal.
                if (formFactor == other.formFactor) {
                    if (osName == other.osName) {
                        if (msisdn == null ? other.msisdn == null : msisdn.equals(other.msisdn)) {
                            result = nfcCapable == null ? other.nfcCapable == null
                                    : nfcCapable.equals(other.nfcCapable);
                        }
                    }
                }
            }
        }
        return result;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public FormFactor2 getFormFactor() {
        return formFactor;
    }

    public String getIMEI() {
        return imei;
    }

    public String getMSISDN() {
        return msisdn;
    }

    public Boolean getNFCCapable() {
        return nfcCapable;
    }

    public OsName getOSName() {
        return osName;
    }

    public String getOSVersion() {
        return osVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public int hashCode() {
        // Draws on the same five fields that equals compares, multiplying the running value by 31
        // between them.
        int result = deviceName.hashCode();
        result = (31 * result) + formFactor.hashCode();
        result = (31 * result) + osName.hashCode();
        result = 31 * result;
        result = c_2.c(msisdn, result, 31);
        return result + nfcCapable.hashCode();
    }

    public void setDeviceName(final String pDeviceName) {
        deviceName = pDeviceName;
    }

    public void setFormFactor(final FormFactor2 pFormFactor) {
        formFactor = pFormFactor;
    }

    public void setIMEI(String pIMEI) {
        imei = pIMEI;
    }

    public void setMSISDN(String pMSISDN) {
        msisdn = pMSISDN;
    }

    public void setNFCCapable(Boolean pNFCCapable) {
        nfcCapable = pNFCCapable;
    }

    public void setOSName(final OsName pOSName) {
        osName = pOSName;
    }

    public void setOSVersion(final String pOSVersion) {
        osVersion = pOSVersion;
    }

    public void setSerialNumber(String pSerialNumber) {
        serialNumber = pSerialNumber;
    }

    @Override
    public String toString() {
        // Omits serialNumber from the output. String fields are wrapped in single quotes, and null
        // fields print as null.
        return "DeviceInfo{"
                    + "deviceName='" + deviceName + "', "
                    + "formFactor=" + formFactor + ", "
                    + "osName=" + osName + ", "
                    + "osVersion='" + osVersion + "', "
                    + "imei='" + imei + "', "
                    + "msisdn='" + msisdn + "', "
                    + "nfcCapable=" + nfcCapable + '}';
    }
}
