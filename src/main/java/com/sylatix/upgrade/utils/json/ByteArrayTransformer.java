/*
 * Writes a ByteArray as a quoted JSON string of its toHexString output, which is the text
 * ByteArrayObjectFactory later passes to ByteArray.of.
 */
package com.sylatix.upgrade.utils.json;

import com.sylatix.mpsdk.utils.bytes.ByteArray;

import flexjson.transformer.AbstractTransformer;

public class ByteArrayTransformer extends AbstractTransformer {

    @Override
    public Boolean isInline() {
        return false;
    }

    @Override
    public void transform(Object o) {
        String hexString = ((ByteArray) o).toHexString();
        this.getContext().writeQuoted(hexString);
    }


}
