/*
 * Serializes a LocalDateTime as a JSON number of epoch milliseconds, reading the local time as
 * UTC; for example, 1970-01-01T00:00:01 becomes 1000, and a null value yields null.
 */
package com.galnobex.json_schema_validator.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneOffset

class JsonValidatorLocalDateTimeSerializer : JsonSerializer<LocalDateTime> {
    override fun serialize(
        src: LocalDateTime?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement? {
        return src?.let { JsonPrimitive(it.toInstant(ZoneOffset.UTC).toEpochMilli()) }
    }
}
