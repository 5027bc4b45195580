/*
 * Serializes a Money as a JSON object whose value and currency fields are both strings built from
 * string templates, so the amount keeps its text form. A null Money becomes JSON null.
 */
package com.galnobex.network.gson.adapters.money

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galnobex.domain.money.Money
import java.lang.reflect.Type

internal class MoneySerializer : JsonSerializer<Money> {
    override fun serialize(
        src: Money?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return if (src != null) {
            JsonObject().apply {
                add("value", JsonPrimitive("${src.value}"))
                add("currency", JsonPrimitive("${src.currency}"))
            }
        } else {
            JsonNull.INSTANCE
        }
    }
}
