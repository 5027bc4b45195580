package com.galnobex.gpay.json

import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.galnobex.gpay.internal.data.network.contract.InvalidClientId
import com.galnobex.gpay.internal.data.network.contract.NotAuthorized
import com.galnobex.gpay.internal.data.network.contract.QuariVoDomainAPIError

/**
 * Gson adapter that turns a JSON error body into a QuariVoDomainAPIError and refuses to write one.
 * It parses the value as a JsonElement, reads its code field and maps known codes to the matching
 * singleton.
 */
internal class ProvisioningErrorAdapter(private val jsonElementAdapter: TypeAdapter<JsonElement>) : TypeAdapter<QuariVoDomainAPIError>() {

    override fun write(out: JsonWriter, value: QuariVoDomainAPIError?) {
        throw UnsupportedOperationException("Serializing ${QuariVoDomainAPIError::class.simpleName} is not supported.")
    }

    override fun read(reader: JsonReader): QuariVoDomainAPIError? {
        val errorCodeKey = "code"
        val jsonElement = jsonElementAdapter.read(reader)
        // Throws if the body is not an object or code is missing or not a primitive; {"code":"X"}
        // yields "X".
        val errorCode = jsonElement.asJsonObject.get(errorCodeKey).asString
        // Unknown codes give null instead of valueOf's exception; "INVALID_CLIENT_ID" yields
        // InvalidClientId, "OTHER" yields null.
        return if(QuariVoDomainAPIError.Code.hasValue(errorCode)) {
            when(QuariVoDomainAPIError.Code.valueOf(errorCode)) {
                QuariVoDomainAPIError.Code.INVALID_CLIENT_ID -> InvalidClientId
                QuariVoDomainAPIError.Code.PROVISIONING_NOT_AUTHORIZED -> NotAuthorized
            }
        } else null
    }
}
