/*
 * Converts objects of one class to and from JSON with flexjson, pairing each custom writer with a
 * matching reader. toJsonString excludes the class property at every depth, writes ByteArray and
 * byte values through their transformers, and registers SuppressNullTransformer for void.class.
 * valueOf reads the bytes as text in the platform default charset and deserializes them into the
 * class given to the constructor, using the two matching factories.
 */
package com.sylatix.upgrade.utils.json;

import com.sylatix.mpsdk.utils.bytes.ByteArray;

import flexjson.JSONDeserializer;
import flexjson.JSONSerializer;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class JsonUtils<T> {

    private Class classType;

    public JsonUtils(Class classType) {

        this.classType = classType;
    }

    public String toJsonString(T object) {
        JSONSerializer jsonSerializer = new JSONSerializer();
        jsonSerializer.exclude("*.class");
        jsonSerializer.transform(new ByteArrayTransformer(), ByteArray.class);
        jsonSerializer.transform(new ByteTransformer(), byte.class);
        jsonSerializer.transform(new SuppressNullTransformer(), void.class);
        return jsonSerializer.serialize(object);
    }

    public T valueOf(byte[] source) {
        InputStream inputStream = new ByteArrayInputStream(source);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        return new JSONDeserializer<T>()
                .use(ByteArray.class, new ByteArrayObjectFactory())
                .use(byte.class, new ByteObjectFactory())
                .deserialize(inputStreamReader, classType);

    }
}
