package com.sylatix.mpsdk.utils.json;

import com.sylatix.mpsdk.utils.bytes.ByteArrayUtils;

import flexjson.ObjectBinder;
import flexjson.ObjectFactory;

import java.lang.reflect.Type;

/**
 * Reads a JSON hex string into a plain byte array (the counterpart of NativeByteArrayTransformer).
 */
public class NativeByteArrayObjectFactory implements ObjectFactory {

    @Override
    public Object instantiate(ObjectBinder context, Object value, Type targetType, Class targetClass) {
        try {
            return ByteArrayUtils.hexStringToByteArray(value.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
