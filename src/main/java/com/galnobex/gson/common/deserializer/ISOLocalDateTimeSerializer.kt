/*
 * Gson serializer that writes a LocalDateTime with ISO_DATE_TIME, or JSON null for a null value.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ISOLocalDateTimeSerializer : JsonSerializer<Any?> {
  private val dateFormatter = DateTimeFormatter.ISO_DATE_TIME

  override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    // A LocalDateTime has no offset or zone, so the output holds only the date and time, and a src
    // of any other type throws on the cast.
    return (src as LocalDateTime?)?.let { date ->
      JsonPrimitive(dateFormatter.format(date))
    }?: JsonNull.INSTANCE
  }
}
