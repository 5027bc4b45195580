/*
 * Presents a 1.0 profile's parsed JSON field map as the oneone DigitizedCardProfile interfaces by
 * wrapping it in dynamic proxies. Each getter call looks up its field in the map at that moment
 * and converts the value to the getter's return type; nested maps and lists of maps become further
 * proxies the same way, so the whole tree is read lazily from the one map.
 */
package com.sylatix.upgrade.builder;

import com.sylatix.mpsdk.utils.bytes.ByteArray;
import com.sylatix.upgrade.mcbp.componentinterface.oneone.cardprofile.DigitizedCardProfile;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

/**
 * Reads a 1.0 series profile through the oneone DigitizedCardProfile interfaces. Each getter
 * answers the JSON field of the same name (getMppLiteModule reads "mppLiteModule"): hex strings
 * become bytes, nested objects become the getter's interface, a missing field gives null, 0 or
 * false.
 */
public final class DomainProfileBuilderFromOneZeroSixA {

    private DomainProfileBuilderFromOneZeroSixA() {
    }

    public static DigitizedCardProfile build(com.sylatix.upgrade.profile.DigitizedCardProfile profile) {
        return (DigitizedCardProfile) view(DigitizedCardProfile.class, profile.getFields());
    }

    private static Object view(Class<?> type, Map<?, ?> fields) {
        // The map is captured, not copied: each call reads it afresh, so later changes to it show
        // through the proxy.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? objectMethod(proxy, method, args)
                        : convert(method.getReturnType(), fields.get(fieldName(method))));
    }

    /**
     * equals and hashCode go by proxy identity; toString, the only other Object method a proxy
     * passes here, gives a fixed label.
     */
    private static Object objectMethod(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            default:
                return "1.0 profile part";
        }
    }

    /**
     * Drops the first three characters and lowercases the next: getCvmResetTimeout reads
     * "cvmResetTimeout". Every interface method must be named like a getter, since a name shorter
     * than four characters throws.
     */
    private static String fieldName(Method method) {
        String name = method.getName().substring(3);
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Primitive types are handled before the null check because a proxy must not return null for
     * them.
     */
    private static Object convert(Class<?> type, Object value) {
        if (type == int.class) {
            // A Number is truncated (30.0 gives 30), a String is parsed ("30" gives 30), and
            // anything else, null included, gives 0.
            return value instanceof Number ? ((Number) value).intValue()
                    : value instanceof String ? Integer.parseInt((String) value) : 0;
        }
        if (type == boolean.class) {
            // A non-Boolean value is judged by its text, so null, via "null", gives false.
            return value instanceof Boolean ? value : Boolean.parseBoolean(String.valueOf(value));
        }
        if (type == byte.class) {
            // The text is read as hex and its first byte taken; null gives 0.
            return value == null ? (byte) 0 : ByteArray.of(String.valueOf(value)).getBytes()[0];
        }
        if (value == null) {
            return null;
        }
        if (type == byte[].class) {
            return ByteArray.of(String.valueOf(value)).getBytes();
        }
        if (type == String.class) {
            return String.valueOf(value);
        }
        // Entries are either plain names or maps whose "cardholderValidators" value is taken.
        if (type == String[].class) {
            List<?> list = (List<?>) value;
            String[] strings = new String[list.size()];
            for (int i = 0; i < strings.length; i++) {
                Object item = list.get(i);
                // An entry is either a plain name or a CardholderValidators object.
                strings[i] = String.valueOf(item instanceof Map ? ((Map<?, ?>) item).get("cardholderValidators") : item);
            }
            return strings;
        }
        // Other array types expect a list of maps, each turned into a proxy of the component type;
        // a value of any other shape fails its cast.
        if (type.isArray()) {
            List<?> list = (List<?>) value;
            Object array = Array.newInstance(type.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, view(type.getComponentType(), (Map<?, ?>) list.get(i)));
            }
            return array;
        }
        return view(type, (Map<?, ?>) value);
    }
}
