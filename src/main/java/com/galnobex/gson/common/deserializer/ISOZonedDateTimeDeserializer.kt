/*
 * Gson deserializer that parses a ZonedDateTime from a string carrying an offset, and a null
 * element gives null.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ISOZonedDateTimeDeserializer : JsonDeserializer<Any?> {
  /**
   * A string with no offset, or with a bracketed zone ID after the offset, fails to parse with
   * this formatter.
   */
  private val dateFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
  override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
    return json
      ?.asString
      ?.let { jsonString ->
        ZonedDateTime.parse(jsonString, dateFormatter)
      }
  }
}
