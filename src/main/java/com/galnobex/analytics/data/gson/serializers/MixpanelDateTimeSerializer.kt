/*
 * Gson serializer writing an EventDate as a UTC timestamp string without offset, or JSON null when
 * absent.
 */
package com.galnobex.analytics.data.gson.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import analytics.events.EventDate
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MixpanelDateTimeSerializer : JsonSerializer<EventDate> {
    override fun serialize(src: EventDate?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE
        } else {
            // A new formatter is made per call, since SimpleDateFormat is not thread-safe and must
            // not be shared.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val timestamp = try {
                dateFormat.format(src)
            } catch (e: Exception) {
                // If the formatter rejects the value, its toString is written instead.
                src.toString()
            }
            JsonPrimitive(timestamp)
        }
    }
}
