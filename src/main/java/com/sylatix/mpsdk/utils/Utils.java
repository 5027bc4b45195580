package com.sylatix.mpsdk.utils;

import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

/**
 * General helpers of the SDK.
 */
public final class Utils {

    private Utils() {
    }

    public static String fromByteArrayToHexString(byte[] data) {
        return ByteArrayUtils.byteArrayToHexString(data);
    }

    public static byte[] fromHexStringToByteArray(String hex) {
        return hex == null ? null : ByteArrayUtils.hexStringToByteArray(hex);
    }

    public static byte[] decodeBase64(byte[] data) {
        return java.util.Base64.getMimeDecoder().decode(data);
    }

    public static void clearByteArray(byte[] data) {
        ByteArrayUtils.clearByteArray(data);
    }

    public static void clearByteArray(ByteArray data) {
        ByteArray.wipe(data);
    }

    /**
     * The digitized card id starts with the device PAN, padded with 'F' to 19 digits; the PAN is
     * those digits without the padding.
     */
    public static String retrieveDevicePanFromDigitizedCardId(String digitizedCardId) {
        String pan = digitizedCardId.length() > 19 ? digitizedCardId.substring(0, 19) : digitizedCardId;
        int end = pan.length();
        while (end > 0 && (pan.charAt(end - 1) == 'F' || pan.charAt(end - 1) == 'f')) {
            end--;
        }
        return pan.substring(0, end);
    }
}
