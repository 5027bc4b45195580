package com.galnobex.communication.network.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.galnobex.communication.network.error.CommonAPIError
import errors.ApiError
import java.lang.reflect.ParameterizedType
import com.google.gson.reflect.TypeToken

/**
 * Creates the adapter for [ApiError] types; domain error payloads are parsed with the adapter of the
 * type argument. For other types this factory returns null, and the
 * deserializers chain will continue its work
 */
internal class PhyreNetworkErrorAdapterFactory : TypeAdapterFactory {
    @Suppress("UNCHECKED_CAST")
    override fun <ApiErrorT : Any> create(gson: Gson, type: TypeToken<ApiErrorT>): TypeAdapter<ApiErrorT>? {
        if (!ApiError::class.java.isAssignableFrom(type.rawType)) {
            return null
        }

        // The requested type must be parameterized, because a raw ApiError makes this cast throw.
        // The first type argument selects the payload adapter.
        val genericType = (type.type as ParameterizedType).actualTypeArguments[0]
        val commonAPIErrorAdapter = gson.getAdapter(CommonAPIError::class.java)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val payloadAdapter = gson.getAdapter(TypeToken.get(genericType))

        // The adapter is built with Any as the payload type. The casts only satisfy the generic
        // signatures.
        return PhyreNetworkErrorAdapter<Any>(
            elementAdapter,
            commonAPIErrorAdapter,
            payloadAdapter as TypeAdapter<Any>
        ) as TypeAdapter<ApiErrorT>
    }
}
