/*
 * Converts between byte arrays and hex strings through ByteArrayUtils, and joins byte arrays, for
 * rows of an earlier SDK version.
 */
package com.sylatix.upgrade.utils;

import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Conversions used when database rows of an earlier SDK version are upgraded.
 */
public final class DatabaseUtils {

    private DatabaseUtils() {
    }

    public static String byteArrayToHexString(byte[] data) {
        return ByteArrayUtils.byteArrayToHexString(data);
    }

    public static byte[] byteArrayFromHexString(String hex) {
        // A null string gives null without reaching ByteArrayUtils.
        return hex == null ? null : ByteArrayUtils.hexStringToByteArray(hex);
    }

    /**
     * Joins in list order, e.g. {01 02} and {03} give 01 02 03. An empty list gives an empty
     * array, and a null element throws NullPointerException.
     */
    public static byte[] concatenateArrays(List<byte[]> arrays) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] array : arrays) {
            out.write(array, 0, array.length);
        }
        return out.toByteArray();
    }
}
