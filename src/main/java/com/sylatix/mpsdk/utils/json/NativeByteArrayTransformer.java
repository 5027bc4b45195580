package com.sylatix.mpsdk.utils.json;

import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

import flexjson.transformer.AbstractTransformer;

/**
 * Writes a plain byte array as a quoted hex string.
 */
public class NativeByteArrayTransformer extends AbstractTransformer {

    @Override
    public Boolean isInline() {
        return false;
    }

    @Override
    public void transform(Object o) {
        this.getContext().writeQuoted(ByteArrayUtils.byteArrayToHexString((byte[]) o));
    }
}
