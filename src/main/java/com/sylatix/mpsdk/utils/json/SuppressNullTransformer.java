package com.sylatix.mpsdk.utils.json;

import flexjson.transformer.AbstractTransformer;

/**
 * flexjson transformer for null values (registered for void): writes nothing, not even the field
 * name, so null fields are left out of the JSON.
 */
public final class SuppressNullTransformer extends AbstractTransformer {
    @Override
    public Boolean isInline() {
        return true;
    }

    @Override
    public void transform(Object object) {
    }
}
