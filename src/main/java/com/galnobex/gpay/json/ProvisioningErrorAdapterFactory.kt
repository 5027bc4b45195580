package com.galnobex.gpay.json

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.galnobex.gpay.internal.data.network.contract.QuariVoDomainAPIError

/**
 * Gson factory that supplies ProvisioningErrorAdapter for QuariVoDomainAPIError and its subtypes,
 * and returns null for other types so Gson tries other factories.
 */
internal class ProvisioningErrorAdapterFactory : TypeAdapterFactory {

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Subtypes such as NotAuthorized also match, so they decode through the same code lookup.
        if(!QuariVoDomainAPIError::class.java.isAssignableFrom(type.rawType)) return null
        // Taken from the same Gson, so the body is parsed with its settings.
        val jsonElementAdapter = gson.getAdapter(JsonElement::class.java)

        return ProvisioningErrorAdapter(jsonElementAdapter) as TypeAdapter<T>
    }
}
