package com.sylatix.upgrade.utils.json;

import flexjson.transformer.AbstractTransformer;

/**
 * Transformer not implemented in order to suppress output
 */
public class SuppressNullTransformer extends AbstractTransformer {

    @Override
    public Boolean isInline() {
        // Returning true means flexjson does not write the property name itself. Because transform
        // writes nothing, a null property is left out entirely.
        return true;
    }

    @Override
    public void transform(Object o) {
        // suppress output
    }
}
