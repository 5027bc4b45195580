/*
 * Static helpers for plain byte arrays: hex conversion, copying, random filling, zeroing and
 * big-endian decoding. A null array gives null from the hex encoder and the copy, and zeroing does
 * nothing on null.
 */
package com.sylatix.mpsdk.utils.bytes;

import java.security.SecureRandom;
import java.util.Arrays;

/**
 * Helpers on plain byte arrays.
 */
public final class ByteArrayUtils {

    /**
     * Upper-case digits, so every hex string produced here is upper case.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private static final SecureRandom RANDOM = new SecureRandom();

    private ByteArrayUtils() {
    }

    public static String byteArrayToHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The shift and mask take the high nibble, and the mask removes sign extension from
            // negative bytes. Byte 0xA5 gives 'A' then '5'.
            out[2 * i] = HEX[data[i] >>> 4 & 0xf];
            out[2 * i + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    public static byte[] hexStringToByteArray(String hex) {
        // Reads pairs of digits, and with an odd length the last digit is ignored. Null throws
        // NullPointerException, and a non-hex pair throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] out = new byte[len];
        for (int i = 0; i < len; i++) {
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /** A copy of the array (null stays null). */
    public static byte[] arrayCopy(byte[] src) {
        return src == null ? null : Arrays.copyOf(src, src.length);
    }

    public static byte[] getRandomByteArray(int length) {
        byte[] out = new byte[length];
        // Every call draws from the one shared SecureRandom.
        RANDOM.nextBytes(out);
        return out;
    }

    public static void clearByteArray(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }

    /** Big-endian value of up to eight bytes. */
    public static long longFromByteArray(byte[] data) {
        long result = 0;
        for (byte b : data) {
            // Each byte shifts the running value left by eight bits, so {0x01, 0x02} gives 258. An
            // empty array gives 0, and with more than eight bytes the leading ones shift out.
            result = (result << 8) | (b & 0xff);
        }
        return result;
    }
}
