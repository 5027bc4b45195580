/*
 * Flattens the `body` object of an ErrorMarker-annotated type into its parent. The next adapter in
 * Gson's chain then builds the object from that tree.
 */
package com.galnobex.communication.network.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import errors.ErrorMarker
import com.google.gson.reflect.TypeToken

/**
 * The factory to handle custom errors deserialization: for types annotated with [ErrorMarker]
 * the members of the `body` object are moved up into the enclosing object.
 */

internal class InvalidAttributesBodyUnwrapTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val annotated = type.rawType.annotations.any {
            it is ErrorMarker
        }

        if (!annotated) {
            return null
        }

        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // Delegating past this factory stops Gson from handing back this same adapter, which would
        // recurse forever.
        val adapter = gson.getDelegateAdapter(this, type) // inner adapter

        return object : TypeAdapter<(T)?>() {
            override fun write(writer: JsonWriter, payload: T?) {
                throw UnsupportedOperationException("Serializing `${ErrorMarker::class.simpleName} annotated classes is not supported.}`")
            }

            override fun read(reader: JsonReader): T? {
                val errorJson = elementAdapter.read(reader).asJsonObject
                // A missing or non-object `body` throws here; the copy is taken before `body` is
                // removed from errorJson.
                val body = errorJson.get("body").asJsonObject.deepCopy()

                errorJson.remove("body")

                // Body members overwrite same-named outer members; e.g.
                // {"code":"X","body":{"a":1}} becomes {"code":"X","a":1}.
                body.entrySet().forEach { errorJson.add(it.key, it.value) }

                return adapter.fromJsonTree(errorJson)
            }
        } as TypeAdapter<T>
    }
}
