/*
 * Reads the response once into a JsonObject, looks up a decoder in the error map by the nested
 * `error.code`, and hands that decoder the whole object. Reading happens in two guarded stages, so
 * the MappingException message carries whatever statusCode and errorCode were known when it
 * failed.
 */
package com.galnobex.communication.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.galnobex.domain.data_types.union.Union
import app.network.error.MappingException

/**
 * Deserializes error responses into [Union] types, choosing the decoder by the `error.code` value.
 * Failures are rethrown as [MappingException]. Serializing throws an exception.
 */
internal class UnionDomainAPIErrorTypeAdapter<UnionT : Union?>(
    errorTypeAdapter: TypeAdapter<JsonElement>,
    errorMap: Map<String, (JsonObject) -> UnionT>,
) : TypeAdapter<UnionT>() {

    private val elementAdapter = errorTypeAdapter
    private val unionDecoders: Map<String, (JsonObject) -> UnionT> = errorMap

    override fun write(out: JsonWriter, value: UnionT) {
        throw UnsupportedOperationException("Serializing ${Union::class.qualifiedName} to json is not supported.")
    }

    override fun read(input: JsonReader): UnionT {
        var statusCode: String? = null
        var errorCode: String? = null

        val element: JsonObject = try {
            val peek = input.peek()
            // Only a JSON object is accepted; an array, primitive or null token ends in the
            // exception below, wrapped in a MappingException whose statusCode and errorCode are
            // both null.
            val parsed = (if ((peek != null) && (peek == JsonToken.BEGIN_OBJECT)) {
                elementAdapter.read(input).asJsonObject
            } else {
                null
            }) ?: throw UnsupportedOperationException("Unable to parse the response.")

            // A missing statusCode leaves it null rather than failing.
            statusCode = parsed.get("statusCode")?.asString
            parsed
        } catch (exception: Throwable) {
            throw MappingException(
                exception = exception,
                message = "Request failed: (statusCode=$statusCode, errorCode=$errorCode).",
            )
        }

        return try {
            // If `error` or its `code` is missing, errorCode stays null in the message; if the
            // decoder itself throws, the message shows the code that was found.
            errorCode = element
                .get("error")
                .asJsonObject
                .get("code")
                .asString

            // A code with no registered decoder gives null, so the caller reads it as a common error.
            unionDecoders[errorCode]?.invoke(element) as UnionT
        } catch (exception: Throwable) {
            throw MappingException(
                exception = exception,
                message = "Request failed: (statusCode=$statusCode, errorCode=$errorCode).",
            )
        }
    }
}
