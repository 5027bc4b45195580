/*
 * Searches a list of key-to-TLV maps for a key given as a hex string, visiting lists and entries
 * in iteration order.
 */
package com.sylatix.mpsdk.implementation;

import com.sylatix.mchipengine.ellatec.TlvObject;
import com.sylatix.mpsdk.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ck.BinaryNumber;

public final class TlvValueFinder {
    public static final LogUtils LOG = android.support.v4.media.c_2.d(TlvValueFinder.class, "SDK | ");

    // Returns the value bytes of the first entry whose key matches, or null if none does.
    public static byte[] findValueByKey(String key, ArrayList records) {
        // An element that is not such a map fails with ClassCastException when reached.
        for (LinkedHashMap<BinaryNumber, TlvObject> map : (ArrayList<LinkedHashMap<BinaryNumber, TlvObject>>) records) {
            for (Map.Entry<BinaryNumber, TlvObject> entry : (map).entrySet()) {
                // String.equals is case-sensitive, so key must match the letter case of
                // toHexString exactly.
                if (entry.getKey().toHexString().equals(key)) {
                    return entry.getValue().getValue().bytes;
                }
            }
        }
        return null;
    }
}
