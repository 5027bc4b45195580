/*
 * Gson serializer that reads a LocalDateTime as device-local time and writes it as a UTC timestamp
 * string, or JSON null for null.
 */
package com.galnobex.analytics.data.gson.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale

class MixpanelLocalDateTimeSerializer : JsonSerializer<LocalDateTime> {
    /**
     * Reused across calls, which is sound because DateTimeFormatter is immutable.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())

    override fun serialize(src: LocalDateTime?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE
        } else {
            // Example: with the system zone at UTC+2, 14:30:00 becomes 12:30:00, and the output
            // carries no offset marker.
            val timestamp = src
                .atZone(ZoneId.systemDefault())
                .withZoneSameInstant(ZoneOffset.UTC)
                .toLocalDateTime()
                .format(formatter)

            JsonPrimitive(timestamp)
        }
    }
}
