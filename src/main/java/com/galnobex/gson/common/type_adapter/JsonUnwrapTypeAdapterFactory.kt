/*
 * Unwraps a nested property during deserialization for types annotated with PropertyBinding. An
 * incoming object is buffered as a tree. When it holds the bound property, only that property's
 * value goes to Gson's next adapter for the type; otherwise the whole object does. Writing is
 * refused.
 */
package com.galnobex.gson.common.type_adapter

import app.annotation.PropertyBinding
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

internal class JsonUnwrapTypeAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Types without the annotation get null so that Gson tries its other factories.
        if (!type.rawType.annotations.any { it is PropertyBinding })
            return null

        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val delegate = gson.getDelegateAdapter(this@JsonUnwrapTypeAdapterFactory, type)
        val propertyName =
            (type.rawType.getAnnotation(PropertyBinding::class.java) ?: return null).propertyName

        return object : TypeAdapter<T>() {

            override fun read(input: JsonReader): T? {
                return when {
                    input.peek() == JsonToken.BEGIN_OBJECT -> {
                        // The object must be buffered because the property has to be found before
                        // deciding what the delegate sees; for example, with propertyName "data",
                        // {"data":{"id":1}} is deserialized from {"id":1}.
                        val jsonObject = elementAdapter.read(input) as JsonElement
                        val property = jsonObject.asJsonObject
                        if (property.has(propertyName)) {
                            val unwrappedElement = property.get(propertyName)
                            delegate.fromJsonTree(unwrappedElement)
                        } else {
                            delegate.fromJsonTree(property)
                        }
                    }

                    else -> delegate.read(input)
                }
            }

            override fun write(out: JsonWriter, value: T) =
                throw UnsupportedOperationException(
                    "Cannot unwrap property `$propertyName` of class `${type.rawType.name}`." +
                            " Unwrapping during serialization is not available."
                )
        }

    }
}
