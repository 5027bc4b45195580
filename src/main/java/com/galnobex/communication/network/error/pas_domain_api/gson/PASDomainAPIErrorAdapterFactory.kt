/*
 * Supplies PASDomainAPIErrorAdapter to Gson for AccountErrorSource and every subtype of it,
 * handing it Gson's JsonElement adapter for raw parsing; any other type gets null, so Gson moves
 * on to the next factory.
 */
package com.galnobex.communication.network.error.pas_domain_api.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import errors.AccountErrorSource
import com.google.gson.reflect.TypeToken

internal class PASDomainAPIErrorAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (!AccountErrorSource::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        return PASDomainAPIErrorAdapter(elementAdapter) as TypeAdapter<T>
    }
}
