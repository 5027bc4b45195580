/*
 * Reads an error response into an ApiError. First the raw object is normalized so that
 * `errorDetails` is merged into `error`. Then either the domain payload adapter or
 * NetworkErrorParser builds the result. Codes listed in CommonAPIError.Type skip the payload
 * adapter. A null payload also falls through to NetworkErrorParser, which gets this adapter and
 * the normalized object. Any exception during reading is returned as NetworkError.GenericError2
 * instead of being thrown.
 */
package com.galnobex.communication.network.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.galnobex.communication.network.error.CommonAPIError
import errors.ApiError
import errors.DomainApiError
import errors.NetworkError
import app.network.error.NetworkErrorParser

internal class PhyreNetworkErrorAdapter<ErrorT : Any>(
    private val elementAdapter: TypeAdapter<JsonElement>,
    val commonErrorAdapter: TypeAdapter<CommonAPIError>,
    private val payloadAdapter: TypeAdapter<ErrorT>,
) : TypeAdapter<ApiError<ErrorT>?>() {
    override fun write(writer: JsonWriter, apiError: ApiError<ErrorT>?) {
        TODO()
    }

    override fun read(reader: JsonReader): ApiError<ErrorT> {
        try {
            val element = elementAdapter.read(reader).asJsonObject
            try {
                // The copy is edited and then swapped in for the original `error` at the end;
                // errorCode is taken before any merge.
                val errorObject = element.getAsJsonObject("error").deepCopy()
                val errorCode = errorObject.get("code").asString

                if (element.has("errorDetails")) {
                    val errorDetails = element.get("errorDetails").asJsonObject

                    if (errorDetails.has("invalidFields")) {
                        val invalidFields = errorDetails
                            .get("invalidFields")
                            .asJsonArray
                            .asSequence()
                            .map { it.asJsonObject }

                        val invalidAttributes = JsonObject()
                        val invalidAttributesBody = JsonObject()

                        // Each invalidFields entry becomes a key under invalidAttributes.body,
                        // named by its fieldName and holding its other members; e.g.
                        // [{"fieldName":"email","reason":"r"}] gives
                        // {"body":{"email":{"reason":"r"}}}. A repeated fieldName keeps the last
                        // entry, and a missing fieldName throws.
                        invalidFields.forEach { invalidField ->
                            val fieldName = invalidField.get("fieldName")
                                .asString

                            val fieldValue = JsonObject()

                            invalidField
                                .keySet() // get keys in set
                                .asSequence()
                                .filterNot { it == "fieldName" }// filter keys you need
                                .forEach { key -> // transfer them to another JSON
                                    fieldValue.add(key, invalidField.get(key))
                                }

                            invalidAttributesBody.add(fieldName, fieldValue)
                        }

                        invalidAttributes.add("body", invalidAttributesBody)
                        errorObject.add("invalidAttributes", invalidAttributes)
                    }

                    // Every other errorDetails member is copied into the error object, replacing
                    // same-named members already there.
                    errorDetails
                        .entrySet()
                        .asSequence()
                        .filterNot { it.key == "invalidFields" }
                        .forEach { entry ->
                            errorObject.add(entry.key, entry.value)
                        }

                    element.remove("errorDetails")
                    element.remove("error")

                    element.add("error", errorObject)
                }

                // The payload adapter gets the whole response object, not only `error`.
                val payload = payloadAdapter.takeUnless {
                    errorCode in CommonAPIError.Type.valuesSet
                }?.fromJsonTree(element)?.let {
                    DomainApiError<ErrorT>(it)
                }

                return payload ?: NetworkErrorParser<ErrorT>(this, element).invoke()
            } catch (e: Throwable) {
                return NetworkError.GenericError2(e, null)
            }
        } catch (t: Throwable) {
            // The outer catch covers failures of the raw read itself, such as a response that is
            // not a JSON object.
            return NetworkError.GenericError2(t, null)
        }
    }
}
