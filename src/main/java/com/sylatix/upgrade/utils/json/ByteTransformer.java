/*
 * Writes one byte as a quoted string: it wraps the byte in a one-element array, converts it with
 * Utils.fromByteArrayToHexString and upper-cases the result with Locale.ENGLISH, independent of
 * device locale.
 */
package com.sylatix.upgrade.utils.json;

import com.sylatix.mpsdk.utils.Utils;

import flexjson.transformer.AbstractTransformer;

import java.util.Locale;

public class ByteTransformer extends AbstractTransformer {

    @Override
    public Boolean isInline() {
        return false;
    }

    @Override
    public void transform(Object o) {
        String hexString = Utils.fromByteArrayToHexString(new byte[]{(Byte) o}).toUpperCase(Locale.ENGLISH);
        this.getContext().writeQuoted(hexString);
    }


}
