/*
 * Reads an enum from JSON, replacing any string that matches no constant name with a single
 * default constant, and writes values through the delegate adapter unchanged.
 */
package com.galnobex.gson.common.type_adapter

import app.annotation.JsonField
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

internal class EnumTypeAdapter<T>(
    private val defaultValue: Enum<*>?,
    defaultAnnotation: JsonField?,
    private val delegate: TypeAdapter<T>,
    private val names: Set<String>
) : TypeAdapter<T>() {
    @Throws(IOException::class)
    override fun read(input: JsonReader): T? {
        // An exhausted reader and an explicit JSON null both give a null name, so neither falls
        // back to the default constant.
        val name = if (input.hasNext()) {
            if (input.peek() != JsonToken.NULL) {
                input.nextString()
            } else {
                input.nextNull()
                null
            }
        } else null
        // Only known names reach the delegate; for example, with names {A, B} the string "C"
        // returns the default constant instead.
        return if (name != null && name in names)
            delegate.fromJsonTree(JsonPrimitive(name))
        else
            @Suppress("UNCHECKED_CAST")
            if (name != null) defaultValue as T? else null
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: T?) {
        val defaultValueName = defaultValue?.name
        if (value != null) {
            (value as Enum<*>).name == defaultValueName
            delegate.write(out, value)
        } else {
            out.nullValue()
        }
    }
}
