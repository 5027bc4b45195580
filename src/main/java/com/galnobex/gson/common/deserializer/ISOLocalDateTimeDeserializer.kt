/*
 * Gson deserializer that produces a LocalDateTime from either a date-only string or a full ISO
 * date-time string, with a regex choosing the path.
 */
package com.galnobex.gson.common.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import kotlin.text.Regex as f_2
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ISOLocalDateTimeDeserializer : JsonDeserializer<Any?>{
  private val isoDateFormatter = DateTimeFormatter.ISO_DATE
  private val isoDateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

  private val dateOnlyPattern = f_2("^\\d{4}-\\d{2}-\\d{2}$")

  // Date-only strings use ISO_DATE; anything else is parsed as an ISO date-time.
  override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
    return json?.asString?.let {
      if (dateOnlyPattern.matches(it)) {
        // A date-only string becomes midnight of that day through atStartOfDay.
        LocalDate.parse(it, isoDateFormatter).atStartOfDay()
      } else {
        // ISO_DATE_TIME also accepts an optional offset or zone, and LocalDateTime keeps only the
        // local date and time fields from the parsed result.
        LocalDateTime.parse(it, isoDateTimeFormatter)
      }
    }
  }
}
