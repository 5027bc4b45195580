/*
 * Rebuilds a ByteArray during flexjson deserialization by passing the value's string form to
 * ByteArray.of. Any exception, including one from a null value, returns null instead.
 */
package com.sylatix.upgrade.utils.json;

import com.sylatix.mpsdk.utils.bytes.ByteArray;

import flexjson.ObjectBinder;
import flexjson.ObjectFactory;

import java.lang.reflect.Type;

public class ByteArrayObjectFactory implements ObjectFactory {

    @Override
    public Object instantiate(ObjectBinder context, Object value, Type targetType, Class targetClass) {
        try {
            return ByteArray.of(value.toString());
        } catch (Exception e) {
            return null;
        }
    }
}
