package com.galnobex.communication.network.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import errors.ErrorCodesSource
import errors.ErrorLabels
import com.google.gson.reflect.TypeToken

/**
 * Unwraps the `error` object of responses whose target type is annotated with [ErrorLabels] or
 * [ErrorCodesSource]. Serializing such types throws an exception. For other types this factory
 * returns null, and the deserializers chain will continue its work.
 */
internal class APIErrorCodesAnnotatedAdapterFactory : TypeAdapterFactory {

    @Suppress("UNCHECKED_CAST")
    override fun <ErrorT : Any> create(gson: Gson, type: TypeToken<ErrorT>): TypeAdapter<ErrorT>? {
        // Only annotations on the raw class count. Type arguments play no part in the match.
        val annotated = type.rawType.annotations.any {
            it is ErrorLabels || it is ErrorCodesSource
        }

        if (!annotated) {
            return null
        }

        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        // The delegate skips this factory, so parsing the unwrapped object does not come back into
        // this adapter.
        val adapter = gson.getDelegateAdapter(this, type) // inner adapter

        return object : TypeAdapter<ErrorT?>() {
            override fun write(writer: JsonWriter, payload: ErrorT?) {
                throw UnsupportedOperationException(
                    "Serializing `${ErrorLabels::class.simpleName}` annotated and " +
                            "`${ErrorCodesSource::class.simpleName}` annotated objects is not supported."
                )
            }

            override fun read(reader: JsonReader): ErrorT? {
                // Only the "error" member reaches the delegate. Other top-level members, such as
                // "statusCode", are dropped.
                val errorJson = elementAdapter.read(reader).asJsonObject.get("error")
                return adapter.fromJsonTree(errorJson)
            }
        } as TypeAdapter<ErrorT>?
    }
}
