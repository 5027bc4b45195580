/*
 * Gson serializer that writes a LocalDate as an ISO date string, or JSON null when the value is
 * null.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ISOLocalDateSerializer : JsonSerializer<Any?> {
  private val dateFormatter = DateTimeFormatter.ISO_DATE

  override fun serialize(src: Any?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    // A src that is not a LocalDate throws on this cast, and formatting a LocalDate yields only
    // the date, with no offset.
    return (src as LocalDate?)?.let { date ->
      JsonPrimitive(dateFormatter.format(date))
    }?: JsonNull.INSTANCE
  }
}
