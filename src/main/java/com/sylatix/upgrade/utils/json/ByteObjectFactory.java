/*
 * Passes a JSON value's string form to Utils.fromHexStringToByteArray and keeps element 0. Any
 * exception, such as from a null value or an empty result, returns null.
 */
package com.sylatix.upgrade.utils.json;

import com.sylatix.mpsdk.utils.Utils;

import flexjson.ObjectBinder;
import flexjson.ObjectFactory;

import java.lang.reflect.Type;

public class ByteObjectFactory implements ObjectFactory {

    @Override
    public Object instantiate(ObjectBinder context, Object value, Type targetType, Class targetClass) {
        try {
            return Utils.fromHexStringToByteArray(value.toString())[0];
        } catch (Exception e) {
            return null;
        }
    }
}
