package com.galnobex.mpsdk.api.io.transaction;

import com.galnobex.network_2.model.ContactModelResponse;

import java.util.function.Function;

/**
 * Kind 1 (the only one used) keys a registered contact by its phone number hash.
 */
public final class MappingFunction implements Function<Object, Object> {
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        return ((ContactModelResponse) value).getPhoneNumberHash();
    }
}
