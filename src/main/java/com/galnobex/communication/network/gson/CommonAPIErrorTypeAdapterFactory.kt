/*
 * Builds, for CommonAPIError and its subtypes, an adapter that reads the whole response object,
 * takes `error.code` and the top-level `statusCode`, and picks a CommonAPIError case from them.
 * The status code only shapes the message text. For INTERNAL_SERVER_ERROR it is paired with a
 * reason phrase from errorStatusCodeAsString, and for unknown codes it is paired with the raw
 * code.
 */
package com.galnobex.communication.network.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.galnobex.communication.network.error.CommonAPIError
import com.galnobex.communication.network.error.CommonAPIError.Type
import errors.ErrorDetailsMessage
import com.google.gson.reflect.TypeToken

/**
 * Maps the `error.code` of a response to a [CommonAPIError]; codes that are not known become
 * [CommonAPIError.UnknownError]. Serializing throws an exception. For other types this factory
 * returns null, and the deserializers chain will continue its work.
 */
internal class CommonAPIErrorTypeAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!CommonAPIError::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        val elementAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<CommonAPIError?>() {
            override fun write(writer: JsonWriter, payload: CommonAPIError?) {
                throw UnsupportedOperationException("Serializing ${CommonAPIError::class.simpleName} is not supported.")
            }

            override fun read(reader: JsonReader): CommonAPIError {
                val element = elementAdapter.read(reader).asJsonObject
                // Both `error.code` and `statusCode` must be present; if one is missing, the
                // chained call fails and the exception leaves read, since nothing here catches it.
                val errorCode = element.getAsJsonObject("error").get("code").asString
                val statusCode = element.get("statusCode").asInt

                // Checking valuesSet before valueOf keeps unlisted codes from reaching valueOf;
                // e.g. "RATE_LIMITED" with status 429 becomes UnknownError("HTTP 429 -
                // RATE_LIMITED").
                val errorType = errorCode
                    .takeIf { it in Type.valuesSet }
                    ?.let { Type.valueOf(it) }
                    ?: Type.UNKNOWN

                // The when covers every Type value without an else, so adding a Type requires a
                // new branch here.
                return when (errorType) {
                    Type.NOT_AUTHENTICATED -> CommonAPIError.SilentError
                    Type.NOT_FOUND -> CommonAPIError.EmptyError
                    // For status 503 the message is "HTTP 503 - Service Unavailable"; a status
                    // outside the table, such as 509 or 404, gives "Unknown 5XX error.".
                    Type.INTERNAL_SERVER_ERROR -> CommonAPIError.GenericError(
                        ErrorDetailsMessage("HTTP $statusCode - ${statusCode.errorStatusCodeAsString}")
                    )
                    Type.INSUFFICIENT_PERMISSIONS -> CommonAPIError.PlainError
                    Type.UNKNOWN -> CommonAPIError.UnknownError("HTTP $statusCode - $errorCode")
                }
            }
        } as TypeAdapter<T>
    }

    /**
     * Reason phrase for a 5XX status code.
     */
    private val Int.errorStatusCodeAsString: String
        get() = when (this) {
            500 -> "Internal Server Error"
            501 -> "Not Implemented"
            502 -> "Bad Gateway"
            503 -> "Service Unavailable"
            504 -> "Gateway Timeout"
            505 -> "HTTP Version Not Supported"
            506 -> "506 Variant Also Negotiates (RFC 2295)"
            507 -> "Insufficient Storage (WebDAV; RFC 4918)"
            508 -> "Loop Detected (WebDAV; RFC 5842)"
            510 -> "Not Extended (RFC 2774)"
            511 -> "Network Authentication Required (RFC 6585)"
            else -> "Unknown 5XX error."
        }
}
